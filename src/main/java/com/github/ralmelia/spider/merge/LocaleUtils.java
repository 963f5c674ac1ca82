package com.github.ralmelia.spider.merge;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LocaleUtils {
    static {
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }

    public static Locale resolveLocale(Locale locale) {
        if (locale == null) {
            return Locale.getDefault();
        }
        return locale;
    }
}
