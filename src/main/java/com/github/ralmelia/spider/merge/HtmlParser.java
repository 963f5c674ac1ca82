/*
 * Wraps jsoup parsing: parse turns page text into an HtmlDocument.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;

/** Parses a page into an HtmlDocument. */
public class HtmlParser {

    public final Settings settings;

    public HtmlParser(Settings settings) {
        this.settings = settings;
    }

    /**
     * Static, so the settings field plays no part; jsoup's default parsing applies.
     */
    public static HtmlDocument parse(String html) {
        return new HtmlDocument(Jsoup.parse(html));
    }
}
