package com.github.ralmelia.spider.merge;

import java.util.HashMap;
import java.util.Map;

/** Map helpers. */
public class MapUtil {

    public static HashMap<String, String> of(String key, String value) {
        return HeaderBuilder.of(key, value);
    }

    /** The map kept under key, made (keyed by identity) and kept where there is none yet. */
    public static Object getOrCreate(Map map, Object key) {
        return map.computeIfAbsent(key, MapFunctions.DEFAULT);
    }
}
