/*
 * Single-argument transform that ignores its argument, removes the stored callback from the view's
 * handler and returns the unit value.
 */
package com.github.ralmelia.spider.merge;

public final class HandlerCancelAction extends Lambda implements Transform {
    public final HandlerView handlerView;
    public final Callback runnable;

    public HandlerCancelAction(HandlerView handlerView, Callback callback) {
        super(1);
        this.handlerView = handlerView;
        this.runnable = callback;
    }

    @Override
    public final Object invoke(Object it) {
        this.handlerView.handler.removeCallbacks(this.runnable);
        return UnitValue.VALUE;
    }
}
