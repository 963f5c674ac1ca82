/*
 * Posts two delayed callbacks on the main looper under Robolectric and cancels one through
 * HandlerCancelAction. It then moves the looper clock forward to check that only the other runs
 * and that invoke returns UnitValue.VALUE.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerCancelActionTest {

    @Test
    public void invokeRemovesOnlyItsPendingCallback() {
        Handler handler = new Handler(Looper.getMainLooper());
        List<String> ran = new ArrayList<>();
        Callback cancelled = () -> ran.add("cancelled");
        handler.postDelayed(cancelled, 1000);
        handler.postDelayed(() -> ran.add("kept"), 1000);
        // invoke takes null as its argument and removes only the callback it was built with.
        assertSame(UnitValue.VALUE, new HandlerCancelAction(new HandlerView(handler), cancelled).invoke(null));
        // Idling two seconds passes the 1000 ms delay, so any callback still pending runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("kept"), ran);
    }
}
