/*
 * Formats one numeric calendar field into a StringBuilder, choosing its behaviour by an integer
 * rule code. Code 0 writes the 1-based month through DigitAppender. Code 1 writes the last two
 * digits of the year. Any other code writes the month, with a single digit written as a bare
 * character.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;

public final class DateFieldRule implements NumberFieldRule {
    /**
     * Selects the branch in every method: 0, 1, or any other value for the month rule.
     */
    public final int ruleType;

    @Override
    public final void appendTo(StringBuilder stringBuilder, Calendar calendar) {
        switch (this.ruleType) {
            case 0:
                // Calendar.MONTH counts from 0, so adding 1 gives the usual month number: a MONTH
                // value of 2 becomes 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                DigitAppender.appendDigits(stringBuilder, month);
                break;
            case 1:
                // A year value of 1234 gives 1234 % 100 = 34; the second % 100 in appendValue
                // leaves 34 unchanged.
                this.appendValue(stringBuilder, calendar.get(Calendar.YEAR) % 100);
                break;
            default:
                this.appendValue(stringBuilder, calendar.get(Calendar.MONTH) + 1);
                break;
        }
    }

    @Override
    public final void appendValue(StringBuilder stringBuilder, int n) {
        switch (this.ruleType) {
            case 0:
                DigitAppender.appendDigits(stringBuilder, n);
                break;
            case 1:
                int lastTwoDigits = n % 100;
                DigitAppender.appendDigits(stringBuilder, lastTwoDigits);
                break;
            default:
                // Single digits are written as one character without padding
                if (n < 10) {
                    // Adding the code of '0' maps 0 to 9 onto the matching digit character, so 7
                    // becomes '7'.
                    stringBuilder.append((char) (n + '0'));
                    break;
                }
                DigitAppender.appendDigits(stringBuilder, n);
                break;
        }
    }

    @Override
    public final int getMaxLength() {
        // Every rule code reports a maximum of two characters.
        switch (this.ruleType) {
            case 0:
                return 2;
            case 1:
                return 2;
            default:
                return 2;
        }
    }

    public DateFieldRule(int n) {
        this.ruleType = n;
    }

    public static final DateFieldRule MONTH = new DateFieldRule(2);
    public static final DateFieldRule TWO_DIGIT_YEAR = new DateFieldRule(1);
    public static final DateFieldRule TWO_DIGIT_MONTH = new DateFieldRule(0);
}
