/*
 * Converts an AtomicIntegerArray to and from a JSON array of integers through the package's
 * JsonTypeAdapter contract: read collects the elements into a growable list and then builds the
 * fixed-size atomic array, and write emits the elements in index order.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        // The element count is only known at endArray, and an AtomicIntegerArray's length is fixed
        // when it is built, so values are buffered here first; an empty JSON array yields a
        // zero-length array.
        ArrayList<Integer> arrayList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                arrayList.add(Integer.valueOf(reader.nextInt()));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        reader.endArray();
        int size = arrayList.size();
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(size);
        for (int i = 0; i < size; ++i) atomicIntegerArray.set(i, arrayList.get(i));
        return atomicIntegerArray;
    }

    @Override
    public final void write(JsonWriter writer, Object source) throws IOException {
        AtomicIntegerArray atomicIntegerArray = (AtomicIntegerArray) source;
        writer.beginArray();
        int length = atomicIntegerArray.length();
        for (int i = 0; i < length; ++i) {
            writer.value(atomicIntegerArray.get(i));
        }
        writer.endArray();
    }
}
