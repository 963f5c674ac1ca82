package com.github.ralmelia.spider.merge;

/** The states a walk over a network goes back to when rules end, each with what comes after it (parentAt). */
public abstract class Value {
    /** Nothing to go back to: the walk is in its first rule. */
    public static final Value EMPTY = Scope.enter(null, Integer.MAX_VALUE);

    public abstract int size();

    /** The number of the i-th state to go back to. */
    public abstract int get(int i);

    public abstract Value parentAt(int i);

    /** Whether this is EMPTY. */
    public final boolean isEmpty() {
        return this == EMPTY;
    }
}
