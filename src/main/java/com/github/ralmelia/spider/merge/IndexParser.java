package com.github.ralmelia.spider.merge;

/** Finds where the parts of a URL begin and tidies a URL's path: what resolving a link against a base URL rests on. */
public final class IndexParser {

    /**
     * Where the URL's parts begin: {the scheme's ':' (-1 where there is no scheme), the path, the '?' of the query,
     * the '#' of the fragment}. A part that is missing begins where the next one does (the URL's length at the end).
     */
    public static int[] findSlashes(String url) {
        int fragment = url.indexOf('#');
        if (fragment == -1) {
            fragment = url.length();
        }
        int query = url.indexOf('?');
        if (query == -1 || query > fragment) {
            query = fragment;
        }
        // a scheme ends at a ':' that comes before any '/', '?' or '#'
        int schemeLimit = url.indexOf('/');
        if (schemeLimit == -1 || schemeLimit > query) {
            schemeLimit = query;
        }
        int scheme = url.indexOf(':');
        if (scheme > schemeLimit) {
            scheme = -1;
        }
        int path = scheme + 1;
        // "//" begins an authority (the host), which runs to the path's first '/'
        if (path + 1 < query && url.charAt(path) == '/' && url.charAt(path + 1) == '/') {
            path = url.indexOf('/', path + 2);
            if (path == -1 || path > query) {
                path = query;
            }
        }
        return new int[] {scheme, path, query, fragment};
    }

    /**
     * Takes the "." and ".." segments out of the path that runs from start to end in url, as RFC 3986 (5.2.4) has it
     * (a ".." above the path's first segment is dropped), and gives the url's text back.
     */
    public static String replaceSegment(StringBuilder url, int start, int end) {
        if (start < end && url.charAt(start) == '/') {
            start++;
        }
        int segment = start;
        while (segment < end) {
            int slash = url.indexOf("/", segment);
            int segmentEnd = slash == -1 || slash >= end ? end : slash;
            int next = segmentEnd == end ? end : segmentEnd + 1;
            int length = segmentEnd - segment;
            if (length == 1 && url.charAt(segment) == '.') {
                url.delete(segment, next);
                end -= next - segment;
            } else if (length == 2 && url.charAt(segment) == '.' && url.charAt(segment + 1) == '.') {
                int previous = segment > start ? Math.max(start, url.lastIndexOf("/", segment - 2) + 1) : start;
                url.delete(previous, next);
                end -= next - previous;
                segment = previous;
            } else {
                segment = next;
            }
        }
        return url.toString();
    }
}
