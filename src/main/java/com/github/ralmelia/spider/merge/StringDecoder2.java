package com.github.ralmelia.spider.merge;

/**
 * Stand-in for the string decoder: it decodes nothing and gives its argument back unchanged.
 * The project's own strings stay hidden.
 */
public class StringDecoder2 {

    public static String decode(String text) {
        return text;
    }

    public static String d(String text) {
        return decode(text);
    }
}
