package com.github.ralmelia.spider.merge;

/** The reflection support in use (Reflections.SUPPORT): nothing reads more than that it is there. */
public final class ReflectionSupport {
}
