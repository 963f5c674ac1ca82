package com.github.ralmelia.spider.merge;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class CoroutineExceptions {

    public static final void handleException(ScopeContext scopeContext, Throwable th) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) scopeContext.get(HandlerKeys.KEY);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(scopeContext, th);
                return;
            }
        } catch (Throwable th2) {
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException(Jlo.d(""), th2);
                Throwables.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            CoroutineUtils.handleUncaught(scopeContext, th);
            return;
        }
        CoroutineUtils.handleUncaught(scopeContext, th);
    }
}
