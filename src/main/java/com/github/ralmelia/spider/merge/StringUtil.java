package com.github.ralmelia.spider.merge;

/** String helpers. */
public class StringUtil {

    /** The builder's text; the builder is left empty. */
    public static String flush(StringBuilder builder) {
        String text = builder.toString();
        builder.setLength(0);
        return text;
    }

    /** Appends the text with each run of whitespace as one space (none at its start where stripLeading): jsoup's. */
    public static void appendNormalised(StringBuilder accum, String text, boolean stripLeading) {
        org.jsoup.internal.StringUtil.appendNormalisedWhitespace(accum, text, stripLeading);
    }
}
