/*
 * Checks the adapters that turn JSON streams into values and back. A tree adapter reads any JSON
 * value and writes it out unchanged, and it refuses a token that starts no plain value or an
 * element of unknown kind. An integer adapter takes whole numbers or null, and an atomic int array
 * adapter round-trips a list. A JsonContext asks its factories in turn for an adapter that fits a
 * type, covering enums, timestamps and a date factory defined in the test.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class JsonAdaptersTest {
    /**
     * Wraps a string in a fresh reader for one read.
     */
    private static JsonReader in(String json) {
        return new JsonReader(new StringReader(json));
    }

    /**
     * Writes one value through the adapter and returns the JSON text produced.
     */
    private static String out(JsonTypeAdapter adapter, Object value) throws IOException {
        StringWriter writer = new StringWriter();
        adapter.write(new JsonWriter(writer), value);
        return writer.toString();
    }

    @Test
    public void jsonTreeReadAndWrittenBackUnchanged() throws IOException {
        JsonElementAdapter adapter = new JsonElementAdapter();
        // Nested objects and arrays, the trailing zero in 2.50, the exponent in -3e2 and the
        // literals are all expected back exactly, so numbers keep their written form.
        String json = "{\"a\":[1,2.50,\"x\",true,null,{\"b\":{},\"c\":[]}],\"d\":-3e2,\"e\":false}";
        assertEquals(json, out(adapter, adapter.read(in(json))));
        assertEquals("\"s\"", out(adapter, adapter.read(in("\"s\""))));
        // A null value writes as the literal null.
        assertEquals("null", out(adapter, null));
    }

    @Test
    public void jsonTreeRejectsWhatIsNoValue() {
        JsonReader reader = in("[1]");
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> JsonElementAdapter.readElementValue(reader, reader.peek()));
        assertTrue(e.getMessage().endsWith("BEGIN_ARRAY"));
        assertThrows(IllegalArgumentException.class,
                () -> JsonElementAdapter.writeElement(new JsonWriter(new StringWriter()), new JsonElement() {}));
    }

    @Test
    public void integerAdapterReadsNumbersAndNullAndRejectsTheRest() throws IOException {
        IntegerAdapter adapter = new IntegerAdapter();
        // read returns an Integer; text and a fractional number throw JsonSyntaxException, and
        // write accepts a Long.
        assertEquals(12, adapter.read(in("12")));
        assertNull(adapter.read(in("null")));
        assertThrows(JsonSyntaxException.class, () -> adapter.read(in("\"x\"")));
        assertThrows(JsonSyntaxException.class, () -> adapter.read(in("1.5")));
        assertEquals("7", out(adapter, 7L));
        assertEquals("null", out(adapter, null));
    }

    @Test
    public void atomicIntegerArrayRoundTripAndNonNumber() throws IOException {
        AtomicIntegerArrayAdapter adapter = new AtomicIntegerArrayAdapter();
        // Spaces in the input are not kept in the output, and -2 survives the round trip; a text
        // item throws JsonSyntaxException.
        assertEquals("[1,-2,3]", out(adapter, adapter.read(in("[1, -2, 3]"))));
        assertThrows(JsonSyntaxException.class, () -> adapter.read(in("[1,\"a\"]")));
    }

    /**
     * PLUS has a body, so its class is an anonymous subclass of Op, and the context is later asked
     * with that class.
     */
    enum Op { PLUS { }, MINUS }

    @Test
    public void factoriesGiveTheirAdapterOrNull() throws IOException {
        // Returns an adapter only for Date and null for any other type, so the context can move on
        // to other factories; the adapter keeps a date as its millisecond count in a JSON string.
        AdapterFactory dates = (context, type) -> type.rawType != Date.class ? null : new JsonTypeAdapter() {
            public Object read(JsonReader reader) {
                return new Date(Long.parseLong(reader.nextString()));
            }

            public void write(JsonWriter writer, Object obj) throws IOException {
                writer.value(String.valueOf(((Date) obj).getTime()));
            }
        };
        JsonContext context = new JsonContext(Arrays.asList(new EnumAdapterFactory(), new TimestampAdapterFactory(), dates));
        // No factory takes String, and the enum factory gives nothing for Enum itself, so both
        // lookups return null.
        assertNull(context.getAdapter(new TypeHolder<>(String.class)));
        assertNull(context.getAdapter(new TypeHolder<>(Enum.class)));

        // Built from the subclass of PLUS, the enum adapter reads a name to its constant, gives
        // null for an unknown name or a JSON null, and writes the name as a string.
        JsonTypeAdapter ops = context.getAdapter(new TypeHolder<>(Op.PLUS.getClass()));
        assertSame(Op.PLUS, ops.read(in("\"PLUS\"")));
        assertNull(ops.read(in("\"TIMES\"")));
        assertNull(ops.read(in("null")));
        assertEquals("\"MINUS\"", out(ops, Op.MINUS));

        // Timestamp gets an adapter that writes 1234 ms as the string "1234" and reads it back to
        // an equal Timestamp.
        JsonTypeAdapter stamps = context.getAdapter(new TypeHolder<>(Timestamp.class));
        assertEquals("\"1234\"", out(stamps, new Timestamp(1234)));
        assertEquals(new Timestamp(1234), stamps.read(in("\"1234\"")));
    }
}
