/*
 * Abstract Transform that keeps a fixed JobNode in completingJob; subclasses implement invokeCause
 * to take a Throwable.
 */
package com.github.ralmelia.spider.merge;

public abstract class CompletionNode implements Transform {
    public final JobNode completingJob;

    public abstract void invokeCause(Throwable cause);

    public CompletionNode(JobNode completingJob) {
        this.completingJob = completingJob;
    }
}
