package com.github.ralmelia.spider.merge;

import com.google.gson.GsonBuilder;

/** Builds an encoder from another one's settings, with or without HTML escaping. */
public class JsonCodec {
    public final JsonEncoder encoder;
    public boolean escapeHtml = true;

    public JsonCodec(JsonEncoder encoder) {
        this.encoder = encoder;
    }

    public JsonEncoder adapter() {
        GsonBuilder builder = encoder.gson.newBuilder();
        if (!escapeHtml) {
            builder.disableHtmlEscaping();
        }
        return new JsonEncoder(builder.create());
    }
}
