package com.github.ralmelia.spider.merge;

/** The options a MultiTypeHandler of kind 6 is made with; it reads none of them. */
public final class Options {
}
