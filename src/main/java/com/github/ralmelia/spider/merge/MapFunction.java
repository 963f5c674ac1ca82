package com.github.ralmelia.spider.merge;

import java.util.IdentityHashMap;
import java.util.function.Function;

/** Makes the map that a matcher's answers under one root are kept in, keyed by element identity. */
public final class MapFunction implements Function {

    @Override
    public Object apply(Object root) {
        return new IdentityHashMap();
    }
}
