package com.github.ralmelia.spider.merge;

import java.util.stream.Stream;

/** Walks the elements of a page. */
public final class HtmlSelect {

    /** The start element and the elements under it, in page order, that are of the type. */
    public static <T> Stream<T> descendants(HtmlElement start, Class<T> type) {
        return start.element.stream().map(HtmlElement::of).filter(type::isInstance).map(type::cast);
    }
}
