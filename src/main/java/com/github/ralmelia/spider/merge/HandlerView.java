/*
 * Wraps one Android Handler in a final field and adds no behaviour.
 */
package com.github.ralmelia.spider.merge;

import android.os.Handler;

public final class HandlerView {
    public final Handler handler;

    public HandlerView(Handler handler) {
        this.handler = handler;
    }
}
