/*
 * Checks how ParentCancelledJob reads its parentCancelled flag up the parent chain. No parent
 * gives false, and a chain whose root was built with true gives true, whether the parent is a
 * JobNode or another job. Once that root is cancelled with tryCancel, a new job under the chain
 * reads false.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParentCancelledJobTest {

    @Test
    public void flagComesFromTheFirstAncestorThatReportsTrue() {
        assertFalse(new ParentCancelledJob(null).parentCancelled);
        JobNode root = new JobNode(true);
        JobNode middle = new JobNode(false);
        middle.attachParent(root);
        ParentCancelledJob job = new ParentCancelledJob(middle);
        assertTrue(job.parentCancelled);
        assertTrue(new ParentCancelledJob(job).parentCancelled);

        // After tryCancel the root no longer reports true; the test builds a new job to observe
        // this.
        root.tryCancel(new Exception());
        assertFalse(new ParentCancelledJob(middle).parentCancelled);
    }
}
