package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;

/** Parses a page into an HtmlDocument. */
public class HtmlParser {

    public static HtmlDocument parse(String html) {
        return new HtmlDocument(Jsoup.parse(html));
    }
}
