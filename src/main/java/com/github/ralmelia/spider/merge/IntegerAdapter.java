/*
 * JSON adapter for Integer values that passes nulls through when reading and when writing.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class IntegerAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        // Peek code 9 is handled as a null token: it is consumed with nextNull and null is
        // returned.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        try {
            return Integer.valueOf(reader.nextInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // Any Number is narrowed with intValue, so a long or double can lose range or its
            // fraction.
            jsonWriter.value(number.intValue());
        }
    }
}
