/*
 * INSTANCE is the one shared JsonNull for JSON null.
 */
package com.github.ralmelia.spider.merge;

/** JSON null. */
public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();
}
