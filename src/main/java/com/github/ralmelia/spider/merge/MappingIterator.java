package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public final class MappingIterator implements Iterator, MappedMarker {
    public final MappedSequence sequence;
    public final Iterator iterator;

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException(StringDecoder2.d(""));
    }

    public MappingIterator(MappedSequence mappedSequence) {
        this.sequence = mappedSequence;
        this.iterator = mappedSequence.source.iterator();
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public Object next() {
        return this.sequence.transform.invoke(this.iterator.next());
    }
}
