/*
 * A Link built with both constructor arguments null that holds the given ParentJob in job.
 */
package com.github.ralmelia.spider.merge;

public final class ChildLink extends Link implements ParentHandle {
    public ChildLink(ParentJob job) {
        super(null, null);
        this.job = job;
    }
}
