/*
 * Six mutable boolean flags, all false on creation, with nothing in this class tying them
 * together.
 */
package com.github.ralmelia.spider.merge;

public final class FlagHolder {
    public boolean running;
    public boolean paused;
    public boolean ready;
    public boolean flushed;
    public boolean closed;
    public boolean failed;
}
