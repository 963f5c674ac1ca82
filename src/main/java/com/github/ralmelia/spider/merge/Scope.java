package com.github.ralmelia.spider.merge;

/**
 * One state to go back to (returnState), and what comes after it (parent, null where that is unknown).
 * As an emitter's scope, it holds the context the emitter runs in.
 */
public class Scope extends Value {
    public final Value parent;
    public final int returnState;
    public CoroutineContext context;

    public Scope(Value parent, int returnState) {
        this.parent = parent;
        this.returnState = returnState;
    }

    public static Scope enter(Value parent, int returnState) {
        return new Scope(parent, returnState);
    }

    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int get(int i) {
        return returnState;
    }

    @Override
    public Value parentAt(int i) {
        return parent;
    }
}
