/*
 * Checks DynamicValue's ordering and conversions. Numbers compare by value even against numeric
 * text, two texts compare as text, null sorts first, and booleans, or a number against non-numeric
 * text, throw. Conversions cover the truth of text, rounding to a long, dates kept only when they
 * already are dates, and text joined from lists or selected elements and trimmed.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class DynamicValueTest {

    @Test
    public void comparesNumbersAsNumbersTextsAsTextsAndFailsOnOtherValues() {
        // 2.0 against "10" compares as numbers (2 < 10), while "2" against "10" compares as text,
        // where '2' sorts after '1'.
        assertTrue(DynamicValue.of(2.0).compareTo(DynamicValue.of("10")) < 0);
        assertTrue(DynamicValue.of("2").compareTo(DynamicValue.of("10")) > 0);
        assertEquals(0, DynamicValue.of(3L).compareTo(DynamicValue.of(3L)));
        assertTrue(DynamicValue.of(null).compareTo(DynamicValue.of("a")) < 0);
        assertTrue(DynamicValue.of("a").compareTo(DynamicValue.of(null)) > 0);
        assertThrows(ValueException.class, () -> DynamicValue.of(true).compareTo(DynamicValue.of(false)));
        assertThrows(NumberFormatException.class, () -> DynamicValue.of(1).compareTo(DynamicValue.of("x")));
    }

    @Test
    public void convertsToBooleansNumbersDatesAndTexts() {
        // Blank text and null are false, but "0" is true, so truth here is not numeric.
        assertFalse(DynamicValue.of(" ").asBoolean());
        assertFalse(DynamicValue.of(null).asBoolean());
        assertTrue(DynamicValue.of("0").asBoolean());
        // "2.5" gives 3, so asLong rounds instead of cutting off the fraction.
        assertEquals(Long.valueOf(3), DynamicValue.of("2.5").asLong());
        assertEquals(Double.valueOf(7), DynamicValue.of(7).asDouble());
        assertThrows(ValueException.class, () -> DynamicValue.of(true).asDouble());
        Date date = new Date(0);
        assertSame(date, DynamicValue.of(date).asDate());
        // Only a Date instance converts; date text or a number throws ValueException.
        assertThrows(ValueException.class, () -> DynamicValue.of("2020-01-01").asDate());
        assertThrows(ValueException.class, () -> DynamicValue.of(1).asDate());
        // A list's items, and the texts of selected elements, are joined with nothing between
        // them.
        assertEquals("ab", DynamicValue.of(new ArrayList<>(Arrays.asList("a", "b"))).asString());
        ElementList cells = HtmlParser.parse("<i>x</i><i>y</i>").select("i");
        assertEquals("xy", DynamicValue.of(cells).asString());
        assertEquals("t", DynamicValue.of(" t ").asString());
    }
}
