/*
 * Checks how CoroutineExceptions.handleException delivers an exception. If the context has a
 * CoroutineExceptionHandler, that handler receives it. Otherwise, or if the handler itself throws,
 * the current thread's uncaught-exception handler receives it. A small adapter turns kotlin
 * coroutine contexts into the ScopeContext the method takes. The second test swaps the thread's
 * handler and restores it afterwards.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import org.junit.Test;

public class CoroutineExceptionsTest {

    /**
     * Forwards each of the four context operations unchanged to a wrapped kotlin CoroutineContext,
     * so tests can pass any context the coroutine library builds.
     */
    static final class Context implements ScopeContext {
        final CoroutineContext context;

        Context(CoroutineContext context) {
            this.context = context;
        }

        public <E extends Element> E get(Key<E> key) {
            return context.get(key);
        }

        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return context.fold(initial, operation);
        }

        public CoroutineContext plus(CoroutineContext other) {
            return context.plus(other);
        }

        public CoroutineContext minusKey(Key<?> key) {
            return context.minusKey(key);
        }
    }

    @Test
    public void contextHandlerTakesTheException() {
        Throwable[] seen = new Throwable[1];
        Throwable th = new IllegalStateException();
        // CoroutineExceptionHandler builds a context element around the lambda; the lambda stores
        // what it receives.
        CoroutineExceptions.handleException(new Context(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, t) -> {
            seen[0] = t;
            return Unit.INSTANCE;
        })), th);
        assertSame(th, seen[0]);
    }

    @Test
    public void missingOrFailingHandlerFallsBackToTheThreadHandler() {
        Thread thread = Thread.currentThread();
        // The thread's handler is replaced for this test and put back in finally, so later tests
        // on this thread see the original.
        Thread.UncaughtExceptionHandler saved = thread.getUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        thread.setUncaughtExceptionHandler((t, e) -> seen[0] = e);
        try {
            Throwable th = new IllegalStateException();
            // An empty context has no handler, so the exception goes to the thread's
            // uncaught-exception handler as is.
            CoroutineExceptions.handleException(new Context(EmptyCoroutineContext.INSTANCE), th);
            assertSame(th, seen[0]);

            Throwable failure = new IllegalArgumentException();
            CoroutineExceptions.handleException(new Context(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, t) -> {
                // The cast only lets the lambda rethrow the captured throwable as an unchecked
                // exception.
                throw (IllegalArgumentException) failure;
            })), th);
            // The thread handler receives a different throwable. It carries the handler's failure
            // as its cause and the original exception as its only suppressed one, so neither is
            // lost.
            assertSame(failure, seen[0].getCause());
            assertArrayEquals(new Throwable[]{th}, seen[0].getSuppressed());
        } finally {
            thread.setUncaughtExceptionHandler(saved);
        }
    }
}
