package com.github.ralmelia.spider.merge;

public abstract class DigitAppender {

    // Writes n (0 to 99) as two digits, zero-padded
    public static void appendDigits(StringBuilder stringBuilder, int n) {
        stringBuilder.append((char) (n / 10 + '0'));
        stringBuilder.append((char) (n % 10 + '0'));
    }
}
