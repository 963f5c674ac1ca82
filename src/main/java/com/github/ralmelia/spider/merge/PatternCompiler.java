package com.github.ralmelia.spider.merge;

import org.jsoup.internal.Normalizer;

/** Normalizes the names and values of selectors and attributes (jsoup's Normalizer). */
public final class PatternCompiler {

    /** Lower case and trimmed. */
    public static String normalize(String text) {
        return Normalizer.normalize(text);
    }

    /** Lower case only: a quoted literal keeps its spaces. */
    public static String normalizeLiteral(String text) {
        return Normalizer.lowerCase(text);
    }
}
