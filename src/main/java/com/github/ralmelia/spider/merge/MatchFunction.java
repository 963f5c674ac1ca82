package com.github.ralmelia.spider.merge;

import java.util.function.Function;

/** Matches an element under root against the matcher a CachingMatcher wraps: the answer its cache keeps. */
public final class MatchFunction implements Function {
    public final CachingMatcher matcher;
    public final HtmlElement root;

    public MatchFunction(CachingMatcher matcher, HtmlElement root) {
        this.matcher = matcher;
        this.root = root;
    }

    @Override
    public Object apply(Object element) {
        return ((MatcherBase) matcher.source).matches(root, (HtmlElement) element);
    }
}
