/*
 * Returns the given locale, or the JVM default locale when it is null.
 */
package com.github.ralmelia.spider.merge;

import java.util.Locale;

public abstract class LocaleUtils {
    public static Locale resolveLocale(Locale locale) {
        if (locale == null) {
            return Locale.getDefault();
        }
        return locale;
    }
}
