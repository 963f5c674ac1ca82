/*
 * Routes a coroutine failure to the exception handler stored in the scope context under
 * HandlerKeys.KEY. It falls back to CoroutineUtils.handleUncaught when no handler is registered or
 * when the handler itself throws.
 */
package com.github.ralmelia.spider.merge;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class CoroutineExceptions {

    public static final void handleException(ScopeContext scopeContext, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) scopeContext.get(HandlerKeys.KEY);
            // A registered handler takes over the exception, and returning here keeps it from also
            // reaching the uncaught path.
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(scopeContext, exception);
                return;
            }
        } catch (Throwable e) {
            // If the handler threw a new exception, it is wrapped and the original is attached as
            // suppressed, so neither is lost; if the handler rethrew the same object, no wrapping
            // is done.
            if (exception != e) {
                RuntimeException runtimeException = new RuntimeException(Jlo.d(""), e);
                Throwables.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            CoroutineUtils.handleUncaught(scopeContext, exception);
            return;
        }
        CoroutineUtils.handleUncaught(scopeContext, exception);
    }
}
