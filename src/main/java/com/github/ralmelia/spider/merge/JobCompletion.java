package com.github.ralmelia.spider.merge;

public abstract class JobCompletion {

    // Waits on job's completion; NoOpHandle.INSTANCE when job has completed already
    public static Object invokeOnCompletion(JobNode job, boolean onCancelling, CompletionNode handler, int mask) {
        if (job.completed) {
            return NoOpHandle.INSTANCE;
        }
        job.handlers.add(handler);
        return handler;
    }
}
