package com.github.ralmelia.spider.merge;

import java.util.List;

/** Finds the adapter for a type: the first of its factories that takes the type, or null. */
public class JsonContext {
    public final List<AdapterFactory> factories;

    public JsonContext(List<AdapterFactory> factories) {
        this.factories = factories;
    }

    public JsonTypeAdapter getAdapter(TypeHolder<?> type) {
        for (AdapterFactory factory : factories) {
            JsonTypeAdapter adapter = factory.create(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        return null;
    }
}
