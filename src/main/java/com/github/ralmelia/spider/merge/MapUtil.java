package com.github.ralmelia.spider.merge;

import java.util.HashMap;

/** Map helpers. */
public class MapUtil {

    public static HashMap<String, String> of(String key, String value) {
        return HeaderBuilder.of(key, value);
    }
}
