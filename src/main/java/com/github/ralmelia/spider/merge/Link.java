package com.github.ralmelia.spider.merge;

/**
 * An edge that calls the rule starting at its state; when that rule ends, the walk goes on at ref.
 * As a job's link (ChildLink), it holds the job it links to.
 */
public class Link extends Part {
    public final Rule ref;
    public ParentJob job;

    public Link(Rule rule, Rule ref) {
        super(rule, null);
        this.ref = ref;
    }
}
