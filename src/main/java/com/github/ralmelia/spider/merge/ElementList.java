package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** A list of HtmlElements; reading a list hands on to jsoup's Elements. */
public class ElementList extends ArrayList<HtmlElement> {

    public ElementList() {
    }

    public ElementList(HtmlElement... elements) {
        super(Arrays.asList(elements));
    }

    public static ElementList of(Elements elements) {
        ElementList list = new ElementList();
        for (Element element : elements) {
            list.add(HtmlElement.of(element));
        }
        return list;
    }

    public Elements elements() {
        Elements elements = new Elements();
        for (HtmlElement element : this) {
            elements.add(element.element);
        }
        return elements;
    }

    public ElementList select(String css) {
        return of(elements().select(css));
    }

    public String text() {
        return elements().text();
    }

    public String attr(String key) {
        return elements().attr(key);
    }

    public String html() {
        return elements().html();
    }

    public String outerHtml() {
        return elements().outerHtml();
    }

    /** A deep copy: each element is cloned with its subtree, so changes to the copy leave the page as it was. */
    @Override
    public ElementList clone() {
        ElementList copy = new ElementList();
        for (HtmlElement element : this) {
            copy.add(HtmlElement.of(element.element.clone()));
        }
        return copy;
    }
}
