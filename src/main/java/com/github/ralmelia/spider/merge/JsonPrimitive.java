/*
 * Wraps one string, number or boolean value, with getters that cast it back to the type asked for.
 */
package com.github.ralmelia.spider.merge;

/** A JSON string, number or boolean. */
public final class JsonPrimitive extends JsonElement {
    public final Object primitiveValue;

    public JsonPrimitive(String value) {
        this.primitiveValue = value;
    }

    public JsonPrimitive(Number value) {
        this.primitiveValue = value;
    }

    public JsonPrimitive(Boolean value) {
        this.primitiveValue = value;
    }

    /**
     * A plain cast, so a string or boolean value throws ClassCastException.
     */
    public Number getAsNumber() {
        return (Number) primitiveValue;
    }

    public boolean getAsBoolean() {
        return (Boolean) primitiveValue;
    }

    /**
     * Works for every kind of value, giving its toString form.
     */
    public String getAsString() {
        return primitiveValue.toString();
    }
}
