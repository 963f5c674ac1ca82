/*
 * Converts between a streaming JsonReader or JsonWriter and a tree of JsonElement values. Reading
 * classifies each peeked token with HeaderBuilder.kindOf. Kind 0 opens an array and kind 2 opens
 * an object. Kinds 5 to 8 become a string, a LazyNumber, a boolean or a null. Any other kind
 * throws. Nested containers are filled in a loop that uses an explicit stack instead of recursion.
 * Writing walks the tree recursively and emits values in the order the elements hold them.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class JsonElementAdapter extends JsonTypeAdapter {
    /**
     * Reads one scalar token whose peek code is i, keeping number text as a string inside
     * LazyNumber; any kind other than 5 to 8 reaches the exception, whose message includes
     * HeaderBuilder.nameOf(i).
     */
    public static JsonElement readElementValue(JsonReader jsonReader, int i) {
        int kindOf = HeaderBuilder.kindOf(i);
        if (kindOf == 5) {
            return new JsonPrimitive(jsonReader.nextString());
        }
        if (kindOf == 6) {
            return new JsonPrimitive(new LazyNumber(jsonReader.nextString()));
        }
        if (kindOf == 7) {
            return new JsonPrimitive(jsonReader.nextBoolean());
        }
        if (kindOf == 8) {
            jsonReader.nextNull();
            return JsonNull.INSTANCE;
        }
        throw new IllegalStateException(StringDecoder2.d("").concat(HeaderBuilder.nameOf(i)));
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        JsonElement jsonElement;
        int peek = jsonReader.peek();
        int kindOf = HeaderBuilder.kindOf(peek);
        // Only kind 0 opens an array and only kind 2 opens an object; any other kind leaves
        // jsonElement null and the whole value is read as one scalar.
        if (kindOf != 0) {
            if (kindOf == 2) {
                jsonReader.beginObject();
                jsonElement = new JsonObject();
            } else {
                jsonElement = null;
            }
        } else {
            jsonReader.beginArray();
            jsonElement = new JsonArray();
        }
        if (jsonElement == null) {
            return readElementValue(jsonReader, peek);
        }
        // Containers still being filled; avoids recursion on deep nesting
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (jsonReader.hasNext()) {
                // An object member's name must be read before its value, while array entries have
                // no name.
                String nextName = jsonElement instanceof JsonObject ? jsonReader.nextName() : null;
                int peek2 = jsonReader.peek();
                int kindOf2 = HeaderBuilder.kindOf(peek2);
                JsonElement jsonElement2;
                if (kindOf2 != 0) {
                    if (kindOf2 == 2) {
                        jsonReader.beginObject();
                        jsonElement2 = new JsonObject();
                    } else {
                        jsonElement2 = null;
                    }
                } else {
                    jsonReader.beginArray();
                    jsonElement2 = new JsonArray();
                }
                // This is recorded before the scalar read fills jsonElement2, because only a newly
                // opened container becomes the element being filled.
                boolean isContainer = jsonElement2 != null;
                if (jsonElement2 == null) {
                    jsonElement2 = readElementValue(jsonReader, peek2);
                }
                // The child is attached to its parent before it is filled, so the tree is already
                // linked when the loop descends.
                if (jsonElement instanceof JsonArray) {
                    ((JsonArray) jsonElement).elements.add(jsonElement2);
                } else {
                    ((JsonObject) jsonElement).members.put(nextName, jsonElement2);
                }
                // To descend, the parent is pushed and the new container receives the following
                // tokens. For example, with [1,[2]] the outer array is pushed when the inner one
                // opens, 2 goes into the inner array, and the inner array's end pops back to the
                // outer one.
                if (isContainer) {
                    arrayDeque.addLast(jsonElement);
                    jsonElement = jsonElement2;
                }
            } else {
                // When no entries remain, the current container is closed. An empty stack means it
                // is the root and it is returned; otherwise filling resumes in its parent.
                if (jsonElement instanceof JsonArray) {
                    jsonReader.endArray();
                } else {
                    jsonReader.endObject();
                }
                if (arrayDeque.isEmpty()) {
                    return jsonElement;
                }
                jsonElement = (JsonElement) arrayDeque.removeLast();
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        writeElement(jsonWriter, (JsonElement) obj);
    }

    public static void writeElement(JsonWriter jsonWriter, JsonElement jsonElement) throws IOException {
        // A Java null and JsonNull are both written as a JSON null.
        if (jsonElement == null || (jsonElement instanceof JsonNull)) {
            jsonWriter.nullValue();
        } else if (jsonElement instanceof JsonPrimitive) {
            if (!(jsonElement instanceof JsonPrimitive)) {
                throw new IllegalStateException(StringDecoder2.d("") + jsonElement);
            }
            JsonPrimitive asJsonPrimitive = (JsonPrimitive) jsonElement;
            // Numbers and booleans are written as native JSON types, and any other primitive value
            // is written as a string.
            if (asJsonPrimitive.primitiveValue instanceof Number) {
                jsonWriter.value(asJsonPrimitive.getAsNumber());
            } else if (asJsonPrimitive.primitiveValue instanceof Boolean) {
                jsonWriter.value(asJsonPrimitive.getAsBoolean());
            } else {
                jsonWriter.value(asJsonPrimitive.getAsString());
            }
        } else if (jsonElement instanceof JsonArray) {
            jsonWriter.beginArray();
            if (!(jsonElement instanceof JsonArray)) {
                throw new IllegalStateException(StringDecoder2.d("") + jsonElement);
            }
            // Array entries are written recursively in list order.
            for (JsonElement element : (ArrayList<JsonElement>) ((JsonArray) jsonElement).elements) {
                writeElement(jsonWriter, element);
            }
            jsonWriter.endArray();
        } else if (jsonElement instanceof JsonObject) {
            jsonWriter.beginObject();
            // Members are written in the map's iteration order, each name before its recursively
            // written value.
            Iterator members = jsonElement.getAsJsonObject().members.entrySet().iterator();
            while (members.hasNext()) {
                Map.Entry member = (Map.Entry) members.next();
                jsonWriter.name((String) member.getKey());
                writeElement(jsonWriter, (JsonElement) member.getValue());
            }
            jsonWriter.endObject();
        } else {
            // Any other JsonElement subclass is rejected, with its class in the message.
            throw new IllegalArgumentException(StringDecoder2.d("") + jsonElement.getClass());
        }
    }
}
