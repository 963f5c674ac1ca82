package com.github.ralmelia.spider.merge;

/** String helpers. */
public class StringUtil {

    /** The builder's text; the builder is left empty. */
    public static String flush(StringBuilder builder) {
        String text = builder.toString();
        builder.setLength(0);
        return text;
    }
}
