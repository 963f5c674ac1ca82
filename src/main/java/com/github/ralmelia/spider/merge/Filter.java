package com.github.ralmelia.spider.merge;

/** An edge that reads any one symbol outside its set. */
public final class Filter extends Part {

    public Filter(Rule rule, IntRangeSet set) {
        super(rule, set);
    }
}
