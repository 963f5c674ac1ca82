/*
 * Consumer that applies one fixed change to a FlagHolder's boolean flags, chosen by the action
 * code given at construction.
 */
package com.github.ralmelia.spider.merge;

import java.util.function.Consumer;

public final class FlagSetter implements Consumer {
    public final int action;

    public FlagSetter(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        FlagHolder holder = (FlagHolder) obj;
        // Codes 0 and 1 set running and paused together, codes 2 to 5 each set a single flag, and
        // any other code, including negative ones, sets failed.
        switch (this.action) {
            case 0:
                holder.running = true;
                holder.paused = true;
                return;
            case 1:
                holder.running = false;
                holder.paused = false;
                return;
            case 2:
                holder.ready = true;
                return;
            case 3:
                holder.paused = false;
                return;
            case 4:
                holder.flushed = true;
                return;
            case 5:
                holder.closed = true;
                return;
            default:
                holder.failed = true;
                return;
        }
    }
}
