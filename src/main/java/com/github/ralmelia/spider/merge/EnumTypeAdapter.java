/*
 * Maps enum constants to and from JSON strings by Enum.name(), compared exactly and
 * case-sensitively, so a renamed constant no longer reads old data.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

/** Reads and writes an enum constant as its name; an unknown name reads as null. */
public final class EnumTypeAdapter extends JsonTypeAdapter {
    public final Class<? extends Enum> type;

    public EnumTypeAdapter(Class<? extends Enum> type) {
        this.type = type;
    }

    @Override
    public Object read(JsonReader reader) {
        // A peek of 9 is answered with nextNull, which consumes that token before null is
        // returned.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String name = reader.nextString();
        // Linear scan over all constants on every read; the first equal name wins.
        for (Enum constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        // The unmatched string has already been consumed, so the reader carries on after it.
        return null;
    }

    @Override
    public void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
        } else {
            writer.value(((Enum) obj).name());
        }
    }
}
