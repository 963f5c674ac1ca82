package com.github.ralmelia.spider.merge;

/** The last page parsed and the text it was parsed from, so that the same page is parsed once. */
public final class ParserCache {
    public String source;
    public HtmlDocument document;
}
