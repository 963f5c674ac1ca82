/*
 * Checks how date field rules write a field: appendTo formats the field read from a Calendar, and
 * appendValue formats a number it is given.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateFieldRuleTest {

    /**
     * Writes the calendar's text and the given value's text into one string with '|' between them,
     * so a single assertEquals checks both methods.
     */
    private static String append(DateFieldRule rule, Calendar calendar, int value) {
        StringBuilder sb = new StringBuilder();
        rule.appendTo(sb, calendar);
        sb.append('|');
        rule.appendValue(sb, value);
        return sb.toString();
    }

    @Test
    public void writesMonthAndYearDigits() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and zone fields, so only the date set next counts.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5);
        // Calendar.MARCH is 2, so the expected "3" shows MONTH adds one; 1999 is cut to its last
        // two digits, 99, and the two-digit month pads 3 to 03.
        assertEquals("3|7", append(DateFieldRule.MONTH, calendar, 7));
        assertEquals("24|99", append(DateFieldRule.TWO_DIGIT_YEAR, calendar, 1999));
        assertEquals("03|11", append(DateFieldRule.TWO_DIGIT_MONTH, calendar, 11));
    }
}
