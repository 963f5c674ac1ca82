/*
 * A job to attach to: finalizeFinishingState stores the final state, then afterCompletion
 * notifies, and nextChild steps through the children.
 */
package com.github.ralmelia.spider.merge;

public interface ParentJob {
    Object finalizeFinishingState(FinishingState state, Object proposedUpdate);

    void afterCompletion(Object state);

    static ChildHandle nextChild(ChildHandle child) {
        return child.next;
    }
}
