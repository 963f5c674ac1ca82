/*
 * Thin static forwards: HTTP calls go through HtmlSelector to HttpClient, and selection calls go
 * straight to the jsoup Element, so exceptions and nulls pass through unchanged.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.util.Map;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** HTTP and selection helpers on jsoup's own types. */
public class HtmlUtil {

    /**
     * charset decodes the body bytes; an unknown charset name throws UnsupportedEncodingException,
     * which is an IOException.
     */
    public static String get(String url, String charset, Map<String, String> headers) throws IOException {
        return HtmlSelector.fetch(url, charset, headers);
    }

    public static String post(String url, Map<String, String> fields, Map<String, String> headers) throws IOException {
        return HtmlSelector.post(url, fields, headers);
    }

    /**
     * Takes css before the element, the reverse of selectAll, and gives null when nothing matches.
     */
    public static Element selectOne(String css, Element element) {
        return element.selectFirst(css);
    }

    public static Elements selectAll(Element element, String css) {
        return element.select(css);
    }

    /**
     * jsoup gives "" when the attribute is absent.
     */
    public static String attr(Element element, String key) {
        return element.attr(key);
    }
}
