/*
 * Iterator over a MappedSequence that applies the sequence's transform to each source element as
 * next is called; remove always throws.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public final class MappingIterator implements Iterator, MappedMarker {
    public final MappedSequence sequence;
    public final Iterator iterator;

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringDecoder2.d(""));
    }

    public MappingIterator(MappedSequence mappedSequence) {
        this.sequence = mappedSequence;
        // The source iterator is obtained once here, and hasNext just forwards to it.
        this.iterator = mappedSequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.sequence.transform.invoke(this.iterator.next());
    }
}
