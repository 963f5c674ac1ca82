/*
 * Stateless ParentHandle; INSTANCE stands for no parent, or for a job that has already completed.
 */
package com.github.ralmelia.spider.merge;

public final class NoOpHandle implements ParentHandle {
    public static final NoOpHandle INSTANCE = new NoOpHandle();
}
