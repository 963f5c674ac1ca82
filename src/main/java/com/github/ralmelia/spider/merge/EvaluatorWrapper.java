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
    public boolean matches2(HtmlElement htmlElement, HtmlElement htmlElement2) {
        switch (this.kind) {
            case 0:
                return ((MatcherBase) source).matches2(htmlElement, htmlElement2);
            case 1:
                return !cachedMatches(htmlElement, htmlElement2);
            default:
                if (htmlElement != htmlElement2) {
                    // walk up the ancestors of htmlElement2 until htmlElement is reached
                    Node node = htmlElement2.parentNode;
                    while (true) {
                        HtmlElement parent = (HtmlElement) node;
                        if (parent == null) {
                            return false;
                        }
                        if (cachedMatches(htmlElement, parent)) {
                            return true;
                        }
                        if (parent == htmlElement) {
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
