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
            list.add(new HtmlElement(element));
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
}
