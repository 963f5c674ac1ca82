/*
 * Pairs an Iterable with a Transform; it holds both and applies nothing itself.
 */
package com.github.ralmelia.spider.merge;

public final class MappedSequence {
    public final Iterable source;
    public final Transform transform;

    public MappedSequence(Iterable source, Transform transform) {
        this.source = source;
        this.transform = transform;
    }
}
