package com.github.ralmelia.spider.merge;

/** A part of a CSS selector: whether an element found under a root matches it. */
public abstract class MatcherBase {

    /** Whether the element, found under root, matches this part. */
    public abstract boolean matches(HtmlElement root, HtmlElement element);

    /** What matching costs, relative to other parts; 5 where a part says nothing else (jsoup's default). */
    public int cost() {
        return 5;
    }

    /** Drops what earlier matching kept. */
    public void reset() {
    }

    /** Readies the matcher for a new selection. */
    public void prepare() {
        reset();
    }
}
