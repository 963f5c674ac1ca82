package com.github.ralmelia.spider.merge;

import java.util.List;

public abstract class StringUtils {

    /** Whether the text reads as false: it is null or blank. */
    public static boolean isFalseString(String text) {
        return text == null || text.isBlank();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The values' texts, with separator between them. */
    public static String joinValues(List<Object> values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            sb.append(i > 0 ? separator : "").append(values.get(i));
        }
        return sb.toString();
    }

    /** The text without suffix at its end, where it ends with one. */
    public static String trimAffix(String text, String suffix) {
        if (isEmpty(text) || isEmpty(suffix) || !text.endsWith(suffix)) {
            return text;
        }
        return text.substring(0, text.length() - suffix.length());
    }
}
