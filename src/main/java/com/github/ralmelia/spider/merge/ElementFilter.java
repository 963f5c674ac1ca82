/*
 * A Predicate that asks the matcher, always against the same root, whether each element tested
 * matches.
 */
package com.github.ralmelia.spider.merge;

import java.util.function.Predicate;

/** Keeps the elements that the matcher matches under root. */
public final class ElementFilter implements Predicate {
    public final MatcherBase matcher;
    public final HtmlElement root;

    public ElementFilter(MatcherBase matcher, HtmlElement root) {
        this.matcher = matcher;
        this.root = root;
    }

    /**
     * The cast means test throws ClassCastException for anything that is not an HtmlElement.
     */
    @Override
    public boolean test(Object element) {
        return matcher.matches(root, (HtmlElement) element);
    }
}
