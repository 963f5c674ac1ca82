package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.internal.StringUtil;

/** Page fetches and URL and text helpers for the HTML spiders. */
public class HtmlSelector {

    /** GETs the page and reads it in the given charset. */
    public static String fetch(String url, String charset, Map<String, String> headers) throws IOException {
        return new String(HttpClient.bytes(HttpClient.buildRequest(url, null, headers)), charset);
    }

    /** POSTs the fields as a form and gives the page back. */
    public static String post(String url, Map<String, String> fields, Map<String, String> headers) throws IOException {
        return new String(HttpClient.bytes(HttpClient.buildRequest(url, fields, headers)), "UTF-8");
    }

    /** The link resolved against the base URL. */
    public static String resolveUrl(String baseUrl, String url) {
        return StringUtil.resolve(baseUrl, url);
    }

    public static String joinUrl(String baseUrl, String url) {
        return resolveUrl(baseUrl, url);
    }

    /** Every piece of text that stands between start and end, in order. */
    public static List<String> findBetween(String text, String start, String end) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(Pattern.quote(start) + "(.*?)" + Pattern.quote(end), Pattern.DOTALL).matcher(text);
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }
}
