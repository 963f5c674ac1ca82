package com.github.ralmelia.spider.merge;

public class Scope {
    public CoroutineContext context;

    public CoroutineContext getContext() {
        return this.context;
    }
}
