package com.github.ralmelia.spider.merge;

/** A ResultCallback that keeps the response it was handed. */
public abstract class AbstractCallback implements ResultCallback {

    private Object result;

    @Override
    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
