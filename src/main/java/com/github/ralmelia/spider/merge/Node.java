package com.github.ralmelia.spider.merge;

/** A node of a parsed page, as the page's walkers see it: an HtmlElement, a TextNode or another BaseNode. */
public interface Node {
}
