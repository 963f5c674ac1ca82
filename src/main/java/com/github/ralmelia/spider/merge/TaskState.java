/*
 * Base for runnable tasks with a state code fixed at construction. Its predicates read that code
 * as 1 starting, 2 waiting, 3 running, 4 paused, 5 finished and 6 failed.
 */
package com.github.ralmelia.spider.merge;

public abstract class TaskState {
    public final int state;

    public abstract void run();

    public TaskState(int state) {
        this.state = state;
    }

    /**
     * Empties the builder in place so it can be reused, and ignores a null builder.
     */
    public static void clearBuilder(StringBuilder sb) {
        if (sb != null) {
            sb.delete(0, sb.length());
        }
    }

    public final boolean isFinished() {
        return this.state == 5;
    }

    public final boolean isPaused() {
        return this.state == 4;
    }

    public final boolean isStarting() {
        return this.state == 1;
    }

    public final boolean isFailed() {
        return this.state == 6;
    }

    public final boolean isRunning() {
        return this.state == 3;
    }

    public final boolean isWaiting() {
        return this.state == 2;
    }
}
