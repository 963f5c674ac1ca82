package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Writes objects as JSON through gson, each field under the name its @JsonName gives. */
public class JsonEncoder {
    public final Gson gson;

    public JsonEncoder() {
        this(new GsonBuilder().setFieldNamingStrategy(field -> {
            JsonName name = field.getAnnotation(JsonName.class);
            return name == null ? field.getName() : name.value();
        }).create());
    }

    public JsonEncoder(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
