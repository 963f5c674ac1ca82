package com.github.ralmelia.spider.merge;

public abstract class Results {

    // A result that is a failure is thrown; any other value passes
    public static void throwOnFailure(Object result) {
        if (result instanceof RuntimeException) {
            throw (RuntimeException) result;
        }
        if (result instanceof Throwable) {
            throw new RuntimeException((Throwable) result);
        }
    }
}
