/*
 * A resumable step: it exposes its CoroutineContext and takes a result through resumeWith.
 */
package com.github.ralmelia.spider.merge;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
