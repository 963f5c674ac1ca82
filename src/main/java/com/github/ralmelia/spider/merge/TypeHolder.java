package com.github.ralmelia.spider.merge;

/** The type an adapter is asked for. */
public class TypeHolder<T> {
    public final Class<T> rawType;

    public TypeHolder(Class<T> rawType) {
        this.rawType = rawType;
    }
}
