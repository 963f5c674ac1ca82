package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

/** An element of a parsed page; selection and reading hand on to jsoup. */
public class HtmlElement {

    public final Element element;

    public HtmlElement(Element element) {
        this.element = element;
    }

    public ElementList select(String css) {
        return ElementList.of(element.select(css));
    }

    public HtmlElement selectFirst(String css) {
        Element first = element.selectFirst(css);
        return first == null ? null : new HtmlElement(first);
    }

    public String text() {
        return element.text();
    }

    public String ownText() {
        return element.ownText();
    }

    public String attr(String key) {
        return element.attr(key);
    }

    public String absUrl(String key) {
        return element.absUrl(key);
    }

    public String html() {
        return element.html();
    }
}
