/*
 * A CoroutineContext with nothing in it, shared through INSTANCE.
 */
package com.github.ralmelia.spider.merge;

public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
