/*
 * Subtype of Kotlin's CoroutineContext that adds no members of its own.
 */
package com.github.ralmelia.spider.merge;

import kotlin.coroutines.CoroutineContext;

public interface ScopeContext extends CoroutineContext {
}
