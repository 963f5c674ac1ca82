/*
 * Drives PathSequenceIterator with a hand-written continuation that plays the body of a sequence.
 * Each resume hands over the next path by setting path, state 3 and itself as the continuation,
 * and after the last path it resumes the iterator with UnitValue to end it. A second test checks
 * that a failure passed to resumeWith is thrown back and that asking for more with no body fails.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import okio.Path;
import org.junit.Test;

public class PathSequenceIteratorTest {

    @Test
    public void givesEachPathTheBodyHandsOverThenEnds() {
        PathSequenceIterator it = new PathSequenceIterator();
        Path[] paths = {Path.get("a"), Path.get("a/b")};
        it.continuation = new Continuation() {
            // Index of the next path to hand over.
            int next;

            public CoroutineContext getContext() {
                return EmptyContext.INSTANCE;
            }

            // Called each time the iterator needs another item; state 3 marks a path as ready, and
            // setting continuation again lets the next request resume this body.
            public void resumeWith(Object result) {
                if (next == paths.length) {
                    // Resuming the iterator with UnitValue ends the sequence, so hasNext turns
                    // false and next throws NoSuchElementException.
                    it.resumeWith(UnitValue.VALUE);
                    return;
                }
                it.path = paths[next++];
                it.state = 3;
                it.continuation = this;
            }
        };
        assertTrue(it.hasNext());
        assertSame(paths[0], it.next());
        assertSame(paths[1], it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void failuresAndMissingBodyAreThrown() {
        PathSequenceIterator it = new PathSequenceIterator();
        IllegalStateException failure = new IllegalStateException();
        // resumeWith rethrows the exception it was given and leaves state at 0.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> it.resumeWith(failure)));
        assertEquals(0, it.state);
        // With no continuation set, the first hasNext throws NullPointerException, and the second
        // throws IllegalStateException.
        assertThrows(NullPointerException.class, it::hasNext);
        assertThrows(IllegalStateException.class, it::hasNext);
    }
}
