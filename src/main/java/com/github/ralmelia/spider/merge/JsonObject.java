package com.github.ralmelia.spider.merge;

import java.util.LinkedHashMap;

/** A JSON object: its members by name, in the order they were put. */
public final class JsonObject extends JsonElement {
    public final LinkedHashMap<String, JsonElement> members = new LinkedHashMap<>();
}
