package com.github.ralmelia.spider.merge;

/** An edge that reads any one symbol; DEFAULT is the marker that belongs to no rule. */
public class Marker extends Part {
    public static final Marker DEFAULT = new Marker(null);

    public Marker(Rule rule) {
        super(rule, null);
    }

    @Override
    public boolean isEpsilon() {
        return false;
    }
}
