/*
 * Immutable pair of a message text and the EmitterBase it came from.
 */
package com.github.ralmelia.spider.merge;

public final class Event {
    public final String message;
    public final EmitterBase source;

    public Event(String message, EmitterBase source) {
        this.message = message;
        this.source = source;
    }
}
