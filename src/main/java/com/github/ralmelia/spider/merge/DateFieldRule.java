package com.github.ralmelia.spider.merge;

import java.util.Calendar;

public final class DateFieldRule implements NumberFieldRule {
    public final int ruleType;

    @Override
    public final void appendTo(StringBuilder stringBuilder, Calendar calendar) {
        switch (this.ruleType) {
            case 0:
                int i = calendar.get(2) + 1;
                DigitAppender.appendDigits(stringBuilder, i);
                break;
            case 1:
                this.appendValue(stringBuilder, calendar.get(1) % 100);
                break;
            default:
                this.appendValue(stringBuilder, calendar.get(2) + 1);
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
                int n2 = n % 100;
                DigitAppender.appendDigits(stringBuilder, n2);
                break;
            default:
                // Single digits are written as one character without padding
                if (n < 10) {
                    stringBuilder.append((char) (n + 48));
                    break;
                }
                DigitAppender.appendDigits(stringBuilder, n);
                break;
        }
    }

    @Override
    public final int getMaxLength() {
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
