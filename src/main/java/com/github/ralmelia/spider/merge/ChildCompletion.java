/*
 * A completion callback that finishes a parent job only after its children have completed. Each
 * instance watches one child's job. When it fires, it walks the child list from that child onward
 * and attaches a fresh instance to the first child that accepts one. If it runs out of children,
 * it finalizes the parent's state with the proposed update.
 */
package com.github.ralmelia.spider.merge;

public final class ChildCompletion extends CompletionNode {
    public final ParentJob job;
    public final FinishingState state;
    public final ChildHandle child;
    public final Object proposedUpdate;

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to Throwable, so anything else passed here throws
        // ClassCastException.
        this.invokeCause((Throwable) object);
        return UnitValue.VALUE;
    }

    @Override
    public final void invokeCause(Throwable throwable) {
        ChildHandle nextChild = ParentJob.nextChild(child);
        // Waits on the next unfinished child; completes the parent once none is left
        while (true) {
            if (nextChild == null) {
                job.afterCompletion(job.finalizeFinishingState(state, proposedUpdate));
                return;
            }
            // A NoOpHandle.INSTANCE result sends the loop on to the following child; any other
            // handle leaves the newly attached instance to resume the walk, so this call returns.
            if (JobCompletion.invokeOnCompletion(nextChild.childJob, false,
                    new ChildCompletion(job, state, nextChild, proposedUpdate), 1) != NoOpHandle.INSTANCE) {
                return;
            }
            nextChild = ParentJob.nextChild(nextChild);
        }
    }

    public ChildCompletion(ParentJob job, FinishingState state, ChildHandle child, Object proposedUpdate) {
        super(child.childJob);
        this.job = job;
        this.state = state;
        this.child = child;
        this.proposedUpdate = proposedUpdate;
    }
}
