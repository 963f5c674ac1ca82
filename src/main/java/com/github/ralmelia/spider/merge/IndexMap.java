package com.github.ralmelia.spider.merge;

import java.util.HashMap;

/** A map made with room for a given number of entries. */
public final class IndexMap extends HashMap {

    public IndexMap(int capacity) {
        super(capacity);
    }
}
