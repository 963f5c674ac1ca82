package com.github.ralmelia.spider.merge;

/** The text a joining collector builds; merging moves one accumulator's text into another. */
public final class Accumulator {
    public StringBuilder buffer;
}
