/*
 * Prepares the matcher first, then tests every HtmlElement descendant of the given element against
 * it and collects the matches into an ElementList.
 */
package com.github.ralmelia.spider.merge;

import java.util.stream.Collectors;

public abstract class SelectHelper {
    public static ElementList select(MatcherBase matcherBase, HtmlElement htmlElement) {
        matcherBase.prepare();
        return (ElementList) HtmlSelect.descendants(htmlElement, HtmlElement.class).filter(new ElementFilter(matcherBase, htmlElement)).collect(Collectors.toCollection(new CacheFactory(2)));
    }
}
