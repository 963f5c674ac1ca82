/*
 * Runs a DelayedEmitter built with a 1500 delay, then checks three things: the event it records
 * has the emitter as source and the delay in its message, the emitter takes the scope's context,
 * and describe names both the class and the delay.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DelayedEmitterTest {

    @Test
    public void runEmitsAnEventNamingTheDelay() {
        Scope scope = new Scope(Value.EMPTY, 0);
        // The context is set on the scope before the emitter is built, since the emitter is
        // expected to hold that same instance.
        scope.context = EmptyContext.INSTANCE;
        DelayedEmitter emitter = new DelayedEmitter(1500, scope);
        emitter.run();
        assertSame(emitter, emitter.event.source);
        assertTrue(emitter.event.message.contains("1500"));
        assertSame(EmptyContext.INSTANCE, emitter.context);
        assertTrue(emitter.describe().startsWith("DelayedEmitter") && emitter.describe().endsWith("1500"));
    }
}
