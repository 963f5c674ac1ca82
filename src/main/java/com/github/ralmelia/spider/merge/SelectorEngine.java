/*
 * Extracts text, HTML or attribute values from an HTML string by following a path of selector
 * steps. Each step may carry an index part and an exclusion list, and the path may end in an
 * attribute part. extract parses the input, normalizes the path with fixTrailingSlash, and passes
 * each step to applyStep, which narrows the running ElementList. Values of some attributes are
 * then cleaned with the regexes and resolved against a base URL. The parser cache is instance
 * state that extract reads and rewrites.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SelectorEngine {
    public final Pattern rootPattern = Pattern.compile(Jlo.d(""), Pattern.MULTILINE | Pattern.DOTALL);
    public final Pattern segmentPattern = Pattern.compile(Jlo.d(""));
    public final Pattern indexPattern = Pattern.compile(Jlo.d(""), Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    public final Pattern emptyPattern = Pattern.compile(Jlo.d(""), Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    /**
     * Holds the last input string and its parsed document; extract reparses only when a new input
     * differs by equals from the cached one.
     */
    public final ParserCache cache = new ParserCache();

    public static ElementList applyStep(HtmlDocument document, String step, ElementList current) {
        int index = 0;
        List<String> position = null;
        String selector = step;
        // The index part follows a marker, and an exclusion list may follow either the selector or
        // the index. The first entry of that split is the selector or the index itself, which is
        // why remove(0) drops it.
        if (step.contains(Jlo.d(""))) {
            int parsed;
            String filter = step.split(Jlo.d(""))[0];
            String indexPart = step.split(Jlo.d(""))[1];
            if (filter.contains(Jlo.d(""))) {
                String[] parts = filter.split(Jlo.d(""));
                position = new ArrayList<>(Arrays.asList(parts));
                position.remove(0);
                filter = parts[0];
            } else if (indexPart.contains(Jlo.d(""))) {
                String[] parts = indexPart.split(Jlo.d(""));
                position = new ArrayList<>(Arrays.asList(parts));
                position.remove(0);
                indexPart = parts[0];
            }
            try {
                // Marker characters are stripped before parsing, and an unparseable index falls
                // back to 0, which picks the first match.
                parsed = Integer.parseInt(indexPart.replace(Jlo.d(""), "").replace(Jlo.d(""), ""));
            } catch (Exception e) {
                parsed = 0;
            }
            selector = filter;
            index = parsed;
        } else if (step.contains(Jlo.d(""))) {
            String[] parts = step.split(Jlo.d(""));
            position = new ArrayList<>(Arrays.asList(parts));
            position.remove(0);
            selector = parts[0];
        }
        ElementList result;
        // An empty current list means this is the first step, because extract stops as soon as a
        // step yields nothing. So the first step searches the whole document and each later step
        // searches within the earlier matches.
        if (current.isEmpty()) {
            result = document.select(selector);
        } else {
            result = current.select(selector);
        }
        if (step.contains(Jlo.d(""))) {
            // a negative index counts from the end
            if (index < 0) {
                // With 5 results, index -1 picks slot 4, while -6 gives -1 and yields an empty
                // list; a non-negative index past the end also yields an empty list.
                int size = result.size() + index;
                if (size >= 0 && result.size() > size) {
                    HtmlElement[] elements = {result.get(size)};
                    result = new ElementList(elements);
                } else {
                    result = new ElementList();
                }
            } else if (result.size() > index) {
                HtmlElement[] elements = {result.get(index)};
                result = new ElementList(elements);
            } else {
                result = new ElementList();
            }
        }
        if (position != null && !result.isEmpty()) {
            // Exclusions work on a clone of the result, and every match of each exclusion selector
            // inside the clone has unwrap called on it.
            ElementList cloned = result.clone();
            for (int i = 0; i < position.size(); i++) {
                for (HtmlElement match : cloned.select(position.get(i))) {
                    match.unwrap();
                }
            }
            result = cloned;
        }
        return result;
    }

    public final String extract(String input, String path, String baseUrl) {
        String trimmedPath = path;
        ParserCache cache = this.cache;
        if (!input.equals(cache.source)) {
            cache.source = input;
            cache.document = HtmlParser.parse(input);
        }
        HtmlDocument document = this.cache.document;
        // Two special path values return the whole document's inner or outer HTML without walking
        // any steps.
        if (Jlo.d("").equals(path) || Jlo.d("").equals(path)) {
            return document.html();
        }
        if (Jlo.d("").equals(path) || Jlo.d("").equals(path)) {
            return document.outerHtml();
        }
        String attribute = null;
        // The last segment after the attribute marker names what to read, and the remaining
        // segments are joined back into the selector path.
        if (path.contains(Jlo.d(""))) {
            String[] parts = path.split(Jlo.d(""));
            attribute = parts[parts.length - 1];
            List<String> list = new ArrayList<>(Arrays.asList(parts));
            list.remove(parts.length - 1);
            trimmedPath = TextUtils.join(Jlo.d(""), list);
        }
        String[] steps = fixTrailingSlash(trimmedPath, true).split(Jlo.d(""));
        ElementList current = new ElementList();
        for (String step : steps) {
            current = applyStep(document, step, current);
            // Any step with no matches ends extraction with an empty string.
            if (current.isEmpty()) {
                return "";
            }
        }
        // Without an attribute part, the combined text of the final elements is returned; two
        // special attribute names return their inner or outer HTML instead.
        if (TextUtils.isEmpty(attribute)) {
            return current.text();
        }
        if (Jlo.d("").equals(attribute)) {
            return current.html();
        }
        if (Jlo.d("").equals(attribute)) {
            return current.outerHtml();
        }
        String result = "";
        // The attribute part may list alternatives, tried in order; the first non-empty value
        // wins, and if every value is empty the empty string is returned.
        for (String a : attribute.split(Jlo.d(""))) {
            result = current.attr(a);
            // For matching attribute names whose value contains the marker, rootPattern's first
            // group replaces the value when the pattern is found, and a replaceAll cleanup always
            // follows.
            if (a.toLowerCase().contains(Jlo.d("")) && result.contains(Jlo.d(""))) {
                Matcher matcher = rootPattern.matcher(result);
                if (matcher.find()) {
                    result = matcher.group(1);
                }
                result = result.replaceAll(Jlo.d(""), Jlo.d(""));
            }
            // resolve a relative link against baseUrl
            if (!result.isEmpty() && !baseUrl.isEmpty() && indexPattern.matcher(a).find() && !emptyPattern.matcher(result).find()) {
                // A value that contains the marker is cut to start at that marker. Otherwise, if
                // the value's first offset from IndexParser.findSlashes is not -1, baseUrl is
                // ignored and only replaceSegment is applied.
                if (result.contains(Jlo.d(""))) {
                    result = result.substring(result.indexOf(Jlo.d("")));
                } else {
                    StringBuilder url = new StringBuilder();
                    int[] resultSlashes = IndexParser.findSlashes(result);
                    if (resultSlashes[0] != -1) {
                        url.append(result);
                        IndexParser.replaceSegment(url, resultSlashes[1], resultSlashes[2]);
                        result = url.toString();
                    } else {
                        int[] baseSlashes = IndexParser.findSlashes(baseUrl);
                        // Zero checks on the value's offsets decide how much of baseUrl to keep:
                        // its prefix up to baseSlashes[3] or baseSlashes[2], or up to the last '/'
                        // before baseSlashes[2], or baseSlashes[1] if there is no such '/'.
                        if (resultSlashes[3] == 0) {
                            url.append(baseUrl, 0, baseSlashes[3]).append(result);
                            result = url.toString();
                        } else if (resultSlashes[2] == 0) {
                            url.append(baseUrl, 0, baseSlashes[2]).append(result);
                            result = url.toString();
                        } else if (resultSlashes[1] != 0) {
                            int base = baseSlashes[0] + 1;
                            result = IndexParser.replaceSegment(url.append(baseUrl, 0, base).append(result), resultSlashes[1] + base, base + resultSlashes[2]);
                        } else if (result.charAt(resultSlashes[1]) == '/') {
                            url.append(baseUrl, 0, baseSlashes[1]).append(result);
                            result = IndexParser.replaceSegment(url, baseSlashes[1], resultSlashes[2] + baseSlashes[1]);
                        } else if (baseSlashes[0] + 2 < baseSlashes[1] && baseSlashes[1] == baseSlashes[2]) {
                            url.append(baseUrl, 0, baseSlashes[1]).append('/').append(result);
                            result = IndexParser.replaceSegment(url, baseSlashes[1], resultSlashes[2] + baseSlashes[1] + 1);
                        } else {
                            int base = baseUrl.lastIndexOf('/', baseSlashes[2] - 1);
                            if (base == -1) {
                                base = baseSlashes[1];
                            } else {
                                base++;
                            }
                            url.append(baseUrl, 0, base).append(result);
                            result = IndexParser.replaceSegment(url, baseSlashes[1], resultSlashes[2] + base);
                        }
                    }
                }
            }
            if (!result.isEmpty()) {
                return result;
            }
        }
        return result;
    }

    public final String fixTrailingSlash(String path, boolean isLast) {
        // With several parts, each part whose last word fails segmentPattern gets the marker
        // appended. Earlier parts always get it, but the final part gets it only when isLast is
        // true, and extract always passes true.
        if (path.contains(Jlo.d(""))) {
            String[] parts = path.split(Jlo.d(""));
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                String[] words = parts[i].split(Jlo.d(""));
                String lastWord = words[words.length - 1];
                if (segmentPattern.matcher(lastWord).find()) {
                    result.add(parts[i]);
                } else if (isLast || i < parts.length - 1) {
                    result.add(parts[i] + Jlo.d(""));
                } else {
                    result.add(parts[i]);
                }
            }
            return TextUtils.join(Jlo.d(""), result);
        }
        // A single-part path follows the same rule as the final part above.
        String[] words = path.split(Jlo.d(""));
        String lastWord = words[words.length - 1];
        if (!segmentPattern.matcher(lastWord).find() && isLast) {
            return path + Jlo.d("");
        }
        return path;
    }
}
