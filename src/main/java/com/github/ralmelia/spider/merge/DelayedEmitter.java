/*
 * Emitter bound to a scope and that scope's context. When run, it emits one Event whose message
 * includes the delay and names this emitter as the source; describe appends the delay to the base
 * description.
 */
package com.github.ralmelia.spider.merge;

public final class DelayedEmitter extends EmitterBase implements Runnable {
    public final long delay;

    public DelayedEmitter(long delay, Scope nodeScope) {
        super(nodeScope.getContext(), nodeScope);
        this.delay = delay;
    }

    public final void run() {
        StringBuilder sb = new StringBuilder(Jlo.d(""));
        sb.append(delay);
        sb.append(Jlo.d(""));
        emit(new Event(sb.toString(), this));
    }

    @Override
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(Jlo.d(""));
        sb.append(delay);
        sb.append("");
        return super.describe() + sb.toString();
    }
}
