package com.github.ralmelia.spider.merge;

public final class ChildLink extends Link implements ParentHandle {
    public ChildLink(ParentJob job) {
        this.job = job;
    }
}
