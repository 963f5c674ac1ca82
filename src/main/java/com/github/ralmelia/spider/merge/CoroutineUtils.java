package com.github.ralmelia.spider.merge;

public abstract class CoroutineUtils {

    // No handler in the context: the current thread's uncaught-exception handler takes it
    public static void handleUncaught(ScopeContext scopeContext, Throwable e) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
