/*
 * Iterator whose values come from a stored continuation that it resumes on demand. It also serves
 * as that continuation's completion. The state field drives both sides: 0 means the producer must
 * be resumed, 3 means a path is waiting, 4 means the producer completed, and 5 means a resume is
 * in progress. hasNext keeps resuming while the state is 0. next returns the waiting path and
 * resets the state to 0.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.NoSuchElementException;

import okio.Path;

public final class PathSequenceIterator extends ResultContinuation implements Iterator, Continuation, MappedMarker {
    public Continuation continuation;
    public int state;
    public Path path;

    @Override
    public final void remove() {
        throw new UnsupportedOperationException(StringDecoder2.d(""));
    }

    /**
     * Chooses the exception for a state that cannot serve the call. State 4 gives
     * NoSuchElementException. State 5, reached when the iterator is called during its own resume,
     * gives one IllegalStateException. Any other state gives an IllegalStateException that carries
     * the number.
     */
    public final RuntimeException stateError() {
        if (this.state == 4) {
            return new NoSuchElementException();
        }
        if (this.state != 5) {
            return new IllegalStateException(StringDecoder2.d("") + this.state);
        }
        return new IllegalStateException(StringDecoder2.d(""));
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // Results.throwOnFailure runs first, then the state becomes 4, so hasNext returns false
        // from then on.
        Results.throwOnFailure(result);
        this.state = 4;
    }

    @Override
    public final boolean hasNext() {
        while (true) {
            int i = this.state;
            if (i != 0) {
                if (i == 1) {
                    Guard.check(null);
                    throw null;
                } else if (i == 2 || i == 3) {
                    return true;
                } else {
                    if (i != 4) {
                        throw stateError();
                    }
                    return false;
                }
            } else {
                // State 5 is set before resuming so a reentrant call fails, and the field is
                // cleared so that continuation is resumed only once. The loop then rechecks
                // whatever state the resumed code left.
                this.state = 5;
                Continuation resumed = this.continuation;
                Guard.check(resumed);
                this.continuation = null;
                resumed.resumeWith(UnitValue.VALUE);
            }
        }
    }

    @Override
    public final Object next() {
        int i = this.state;
        if (i == 0 || i == 1) {
            // States 0 and 1 defer to hasNext, which resumes the producer, and then next is
            // retried against the new state.
            if (hasNext()) {
                return next();
            }
            throw new NoSuchElementException();
        } else if (i == 2) {
            this.state = 1;
            Guard.check(null);
            throw null;
        } else if (i == 3) {
            // Clearing the path and returning to state 0 makes the next hasNext resume the
            // producer for another value.
            this.state = 0;
            Path next = this.path;
            this.path = null;
            return next;
        } else {
            throw stateError();
        }
    }
}
