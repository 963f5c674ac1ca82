package com.github.ralmelia.spider.merge;

public class Link {
    public ParentJob job;
}
