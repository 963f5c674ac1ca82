/*
 * Job node that attaches to a parent at construction and records whether any job up its chain of
 * ChildLink handles reports isActive. isActive then returns that stored answer, and tryCancel
 * returns false for every cause.
 */
package com.github.ralmelia.spider.merge;

public final class ParentCancelledJob extends JobNode {
    public final boolean parentCancelled;

    @Override
    public final boolean isActive() {
        return this.parentCancelled;
    }

    public ParentCancelledJob(ParentJob parentJob) {
        super(true);
        attachParent(parentJob);
        ParentHandle handle = getParentHandle();
        // Only a ChildLink handle leads to a parent job, and any other handle leaves the field
        // false.
        Link link = handle instanceof ChildLink ? (ChildLink) handle : null;
        if (link != null) {
            JobNode jobNode = (JobNode) link.job;
            if (jobNode != null) {
                // Walk up the chain of parent jobs until one reports true
                do {
                    if (jobNode.isActive()) {
                        this.parentCancelled = true;
                        return;
                    }
                    ParentHandle handle2 = jobNode.getParentHandle();
                    if (!(handle2 instanceof ChildLink)) {
                        handle2 = null;
                    }
                    Link link2 = (ChildLink) handle2;
                    if (link2 == null) {
                        break;
                    }
                    jobNode = (JobNode) link2.job;
                } while (jobNode != null);
            }
        }
        this.parentCancelled = false;
    }

    @Override
    public final boolean tryCancel(Throwable cause) {
        return false;
    }
}
