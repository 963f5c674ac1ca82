/*
 * Holds kotlinx's CoroutineExceptionHandler.Key as a static constant.
 */
package com.github.ralmelia.spider.merge;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class HandlerKeys {
    public static final CoroutineExceptionHandler.Key KEY = CoroutineExceptionHandler.Key;
}
