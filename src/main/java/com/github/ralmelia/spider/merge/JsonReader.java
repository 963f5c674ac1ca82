/*
 * Wraps gson's streaming JsonReader so that each read turns a checked IOException into an
 * UncheckedIOException, and callers read tokens without declaring IOException.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

/** Reads JSON tokens; hands on to gson's streaming reader. peek() gives the token's ordinal plus one. */
public class JsonReader {
    private final com.google.gson.stream.JsonReader in;

    public JsonReader(Reader reader) {
        this.in = new com.google.gson.stream.JsonReader(reader);
    }

    private interface Step<T> {
        T run() throws IOException;
    }

    /**
     * Runs one reader step and rethrows an IOException wrapped in an UncheckedIOException, with
     * the original kept as its cause.
     */
    private static <T> T call(Step<T> step) {
        try {
            return step.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Adds one to the JsonToken ordinal, so BEGIN_ARRAY, gson's first token kind, gives 1 and 0 is
     * never returned.
     */
    public int peek() {
        return call(() -> in.peek().ordinal() + 1);
    }

    public boolean hasNext() {
        return call(in::hasNext);
    }

    public void beginArray() {
        // The lambda returns null only to fit Step's return type.
        call(() -> { in.beginArray(); return null; });
    }

    public void endArray() {
        call(() -> { in.endArray(); return null; });
    }

    public void beginObject() {
        call(() -> { in.beginObject(); return null; });
    }

    public void endObject() {
        call(() -> { in.endObject(); return null; });
    }

    public String nextName() {
        return call(in::nextName);
    }

    public String nextString() {
        return call(in::nextString);
    }

    public boolean nextBoolean() {
        return call(in::nextBoolean);
    }

    public int nextInt() {
        return call(in::nextInt);
    }

    public void nextNull() {
        call(() -> { in.nextNull(); return null; });
    }
}
