package com.github.ralmelia.spider.merge;

/** A node of a JSON tree: JsonObject, JsonArray, JsonPrimitive or JsonNull. */
public abstract class JsonElement {
    public JsonObject getAsJsonObject() {
        return (JsonObject) this;
    }
}
