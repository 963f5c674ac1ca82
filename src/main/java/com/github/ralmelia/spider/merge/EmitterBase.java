/*
 * Abstract holder of a coroutine context and a scope that records the last Event passed to emit.
 */
package com.github.ralmelia.spider.merge;

public abstract class EmitterBase {
    public final CoroutineContext context;
    public final Scope scope;
    public Event event;

    public EmitterBase(CoroutineContext context, Scope scope) {
        this.context = context;
        this.scope = scope;
    }

    /**
     * Each call overwrites the previous event, so only the latest one is kept.
     */
    public final void emit(Event event) {
        this.event = event;
    }

    /**
     * The runtime subclass's simple name, not EmitterBase's own.
     */
    public String describe() {
        return getClass().getSimpleName();
    }
}
