package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Document;

/** A parsed page: the root HtmlElement. */
public class HtmlDocument extends HtmlElement {

    public HtmlDocument(Document document) {
        super(document);
    }
}
