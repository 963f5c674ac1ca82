package com.github.ralmelia.spider.merge;

import org.jsoup.helper.Validate;

/** Argument checks (jsoup's Validate): each throws an IllegalArgumentException where the argument fails. */
public final class Preconditions {

    public static void notNull(Object object) {
        Validate.notNull(object);
    }

    /** The text is neither null nor empty. */
    public static void validate(String text) {
        Validate.notEmpty(text);
    }
}
