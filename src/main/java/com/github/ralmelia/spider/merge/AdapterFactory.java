package com.github.ralmelia.spider.merge;

/** Gives the adapter for a type, or null when the type is not its own. */
public interface AdapterFactory {
    JsonTypeAdapter create(JsonContext context, TypeHolder<?> type);
}
