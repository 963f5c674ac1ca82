/*
 * Base class that keeps an arity, fixed when it is constructed.
 */
package com.github.ralmelia.spider.merge;

public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
