package com.github.ralmelia.spider.merge;

/** An edge of a state network, to a state (rule): it reads a symbol in set, or nothing where set is null. */
public class Part {
    public final Rule rule;
    public final IntRangeSet set;

    public Part(Rule rule, IntRangeSet set) {
        this.rule = rule;
        this.set = set;
    }

    /** Whether the edge is taken without reading a symbol. */
    public boolean isEpsilon() {
        return set == null;
    }

    public final IntRangeSet ranges() {
        return set;
    }
}
