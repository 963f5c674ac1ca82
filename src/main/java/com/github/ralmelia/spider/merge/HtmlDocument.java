package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Document;

/** A parsed page: the root HtmlElement. */
public class HtmlDocument extends HtmlElement {

    /** The parser that read the page: HTML's, with its default settings. */
    public final HtmlParser parser = new HtmlParser(new Settings());

    public HtmlDocument(Document document) {
        super(document);
    }
}
