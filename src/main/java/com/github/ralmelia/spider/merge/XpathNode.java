package com.github.ralmelia.spider.merge;

/** One result of an XPath (MultiTypeHandler.evaluate): an HtmlElement, a text, a number, a boolean or a date. */
public final class XpathNode {
    public final Object value;

    private XpathNode(Object value) {
        this.value = value;
    }

    public static XpathNode create(Object value) {
        return new XpathNode(value);
    }
}
