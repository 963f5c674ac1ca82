package com.github.ralmelia.spider.merge;

public abstract class Throwables {
    public static void addSuppressed(Throwable th, Throwable suppressed) {
        th.addSuppressed(suppressed);
    }
}
