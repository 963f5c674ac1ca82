package com.github.ralmelia.spider.merge;

/** The shared map makers. */
public final class MapFunctions {
    public static final MapFunction DEFAULT = new MapFunction();
}
