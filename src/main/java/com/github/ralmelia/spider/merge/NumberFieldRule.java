/*
 * Writes a numeric field of a Calendar, or a given int, into a StringBuilder.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;

public interface NumberFieldRule {
    void appendTo(StringBuilder stringBuilder, Calendar calendar);

    void appendValue(StringBuilder stringBuilder, int n);

    int getMaxLength();
}
