package com.github.ralmelia.spider.merge;

import java.util.IdentityHashMap;
import java.util.function.Supplier;

/** Makes an empty container: kind 2 an ElementList (a selection), else an identity map (a matcher's cache). */
public final class CacheFactory implements Supplier {
    public final int kind;

    public CacheFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 2 ? new ElementList() : new IdentityHashMap();
    }
}
