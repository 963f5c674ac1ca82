package com.github.ralmelia.spider.merge;

/** An edge taken where a predicate holds; walks over the network take it without reading a symbol. */
public final class Wrapper extends Part {

    public Wrapper(Rule rule) {
        super(rule, null);
    }
}
