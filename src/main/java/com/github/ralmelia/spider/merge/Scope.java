package com.github.ralmelia.spider.merge;

/** One state to go back to (returnState), and what comes after it (parent, null where that is unknown). */
public class Scope extends Value {
    public final Value parent;
    public final int returnState;

    public Scope(Value parent, int returnState) {
        this.parent = parent;
        this.returnState = returnState;
    }

    public static Scope enter(Value parent, int returnState) {
        return new Scope(parent, returnState);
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
