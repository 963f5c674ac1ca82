/*
 * Wraps another element matcher in one of three modes chosen by kind. Mode 0 delegates straight to
 * the source, mode 1 negates the inherited cachedMatches result, and any other kind matches when
 * some ancestor of the element, up to and including root, passes cachedMatches. cost adds 2 to the
 * source's cost in the first two modes and doubles it for the ancestor walk.
 */
package com.github.ralmelia.spider.merge;

public final class EvaluatorWrapper extends CachingMatcher {
    public final int kind;

    public EvaluatorWrapper(MatcherBase matcherBase, int i) {
        super(matcherBase);
        this.kind = i;
    }

    @Override
    public int cost() {
        switch (this.kind) {
            case 0:
                return ((MatcherBase) source).cost() + 2;
            case 1:
                return ((MatcherBase) source).cost() + 2;
            default:
                return ((MatcherBase) source).cost() * 2;
        }
    }

    @Override
    public boolean matches(HtmlElement root, HtmlElement element) {
        switch (this.kind) {
            case 0:
                return ((MatcherBase) source).matches(root, element);
            case 1:
                return !cachedMatches(root, element);
            default:
                // Root never counts as its own ancestor. The walk stops at root, so elements above
                // it are never tested, and a chain that runs out of parents returns false.
                if (root != element) {
                    // walk up the ancestors of element until root is reached
                    Node node = element.parentNode;
                    while (true) {
                        HtmlElement parent = (HtmlElement) node;
                        if (parent == null) {
                            return false;
                        }
                        if (cachedMatches(root, parent)) {
                            return true;
                        }
                        if (parent == root) {
                            return false;
                        }
                        node = parent.parentNode;
                    }
                }
                return false;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return String.format(Jlo.d(""), source);
            case 1:
                return String.format(Jlo.d(""), source);
            default:
                return String.format(Jlo.d(""), source);
        }
    }
}
