package com.github.ralmelia.spider.merge;

import java.util.function.Consumer;

public final class FlagSetter implements Consumer {
    public final int action;

    public FlagSetter(int i) {
        this.action = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.action;
        FlagHolder u = (FlagHolder) obj;
        switch (i) {
            case 0:
                u.running = true;
                u.paused = true;
                return;
            case 1:
                u.running = false;
                u.paused = false;
                return;
            case 2:
                u.ready = true;
                return;
            case 3:
                u.paused = false;
                return;
            case 4:
                u.flushed = true;
                return;
            case 5:
                u.closed = true;
                return;
            default:
                u.failed = true;
                return;
        }
    }
}
