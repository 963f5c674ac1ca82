/*
 * Checks that a ChildCompletion registered on one child of a parent job completes the parent only
 * after its last open child finishes. The test attaches three children, finishes one in advance,
 * and registers the completion on the head of the parent's child list. It then finishes the rest
 * one by one, watching the parent's completed flag and the state it is given.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChildCompletionTest {

    @Test
    public void parentCompletesOnceItsLastChildHas() {
        JobNode parent = new JobNode(true);
        JobNode done = new JobNode(true);
        JobNode first = new JobNode(true);
        JobNode second = new JobNode(true);
        done.attachParent(parent);
        first.attachParent(parent);
        second.attachParent(parent);
        // This child finishes before any completion handler exists, so it is already done when the
        // handler starts walking the list.
        done.tryCancel(new Exception());
        ChildHandle head = parent.children;
        // Registration must return a real handle, not the shared no-op one.
        assertNotSame(NoOpHandle.INSTANCE, JobCompletion.invokeOnCompletion(head.childJob, false,
                new ChildCompletion(parent, new FinishingState(), head, "result"), 1));

        head.childJob.tryCancel(new Exception());
        // One child is still open, so the parent must not have completed.
        assertFalse(parent.completed);
        // the last open child completes; the child that had finished already is passed over
        head.next.childJob.tryCancel(new Exception());
        assertTrue(parent.completed);
        // The result handed to ChildCompletion becomes the parent's state.
        assertEquals("result", parent.state);
    }
}
