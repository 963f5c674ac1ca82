/*
 * Singly linked list cell: one child JobNode plus the next cell, or null.
 */
package com.github.ralmelia.spider.merge;

public final class ChildHandle {
    public final JobNode childJob;
    public ChildHandle next;

    public ChildHandle(JobNode childJob) {
        this.childJob = childJob;
    }
}
