/*
 * Tracks one job's completion and its links to parent and children. tryCancel, while the job is
 * active, stores the cause as the final state through finalizeFinishingState and then runs
 * afterCompletion, which hands the cause to each waiting CompletionNode. attachParent pushes a
 * ChildHandle onto the parent's children list and keeps a ChildLink as this job's parent handle.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

public class JobNode implements ParentJob {
    public final boolean active;
    /**
     * Waiting CompletionNodes; JobCompletion.invokeOnCompletion adds to it only while completed is
     * false.
     */
    public final ArrayList handlers = new ArrayList();
    public ParentHandle parentHandle;
    public ChildHandle children;
    public boolean completed;
    public Object state;

    public JobNode(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active && !this.completed;
    }

    public boolean tryCancel(Throwable cause) {
        if (!isActive()) {
            return false;
        }
        afterCompletion(finalizeFinishingState(new FinishingState(), cause));
        return true;
    }

    public final void attachParent(ParentJob parentJob) {
        if (parentJob == null) {
            this.parentHandle = NoOpHandle.INSTANCE;
            return;
        }
        // The parent must be a JobNode; any other ParentJob throws ClassCastException here.
        JobNode parent = (JobNode) parentJob;
        ChildHandle child = new ChildHandle(this);
        // Pushes onto the front, so the newest child comes first.
        child.next = parent.children;
        parent.children = child;
        this.parentHandle = new ChildLink(parentJob);
    }

    public final ParentHandle getParentHandle() {
        return this.parentHandle;
    }

    @Override
    public Object finalizeFinishingState(FinishingState finishingState, Object proposedUpdate) {
        this.state = proposedUpdate;
        this.completed = true;
        return proposedUpdate;
    }

    // Tells everything waiting on this job that it has completed
    @Override
    public void afterCompletion(Object state) {
        // Only a Throwable state is passed on as a cause; any other state gives null.
        Throwable cause = state instanceof Throwable ? (Throwable) state : null;
        // The loop runs over a copy and the list is cleared first, so a handler that adds to
        // handlers cannot break the loop and no handler runs twice.
        ArrayList waiting = new ArrayList(this.handlers);
        this.handlers.clear();
        for (Object handler : waiting) {
            ((CompletionNode) handler).invokeCause(cause);
        }
    }
}
