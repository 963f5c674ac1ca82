/*
 * Passes each write straight to gson's streaming JsonWriter on the given Writer. IOException stays
 * checked, so callers must handle write failures.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON tokens; hands on to gson's streaming writer. */
public class JsonWriter {
    private final com.google.gson.stream.JsonWriter out;

    public JsonWriter(Writer writer) {
        this.out = new com.google.gson.stream.JsonWriter(writer);
    }

    public void beginArray() throws IOException {
        out.beginArray();
    }

    public void endArray() throws IOException {
        out.endArray();
    }

    public void beginObject() throws IOException {
        out.beginObject();
    }

    public void endObject() throws IOException {
        out.endObject();
    }

    public void name(String name) throws IOException {
        out.name(name);
    }

    public void value(String value) throws IOException {
        out.value(value);
    }

    public void value(boolean value) throws IOException {
        out.value(value);
    }

    /**
     * An int argument picks this overload through widening, before value(Number), which needs
     * boxing; other boxed numbers go through value(Number).
     */
    public void value(long value) throws IOException {
        out.value(value);
    }

    public void value(Number value) throws IOException {
        out.value(value);
    }

    /**
     * Writes a JSON null where a value is expected.
     */
    public void nullValue() throws IOException {
        out.nullValue();
    }
}
