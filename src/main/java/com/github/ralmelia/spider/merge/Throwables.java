/*
 * Attaches one throwable to another as suppressed, using Throwable.addSuppressed.
 */
package com.github.ralmelia.spider.merge;

public abstract class Throwables {
    public static void addSuppressed(Throwable e, Throwable suppressed) {
        e.addSuppressed(suppressed);
    }
}
