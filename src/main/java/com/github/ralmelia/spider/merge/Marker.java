package com.github.ralmelia.spider.merge;

/** An edge that reads any one symbol. */
public class Marker extends Part {

    public Marker(Rule rule) {
        super(rule, null);
    }

    @Override
    public boolean isRecursive() {
        return false;
    }
}
