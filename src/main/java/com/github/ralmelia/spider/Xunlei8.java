/*
 * Scrapes a site rooted at baseUrl into the JSON strings a Spider host asks for. init sets
 * baseUrl, and every later fetch depends on it through getHeaders and HtmlSelector.resolveUrl, so
 * init must run before the other calls. categoryContent and searchContent fetch a list page, parse
 * it with HtmlParser, and turn each matched element into one JSON entry. detailContent builds a
 * single entry whose play data is a joined string of name and link pairs. playerContent only wraps
 * the given id with a flag. Every public method catches its exceptions and returns an empty string
 * on failure.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.ElementList;
import com.github.ralmelia.spider.merge.HeaderUtil;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlSelector;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xunlei8 extends Spider {

    /**
     * Static, so one value is shared by every instance. It stays empty until init receives a
     * non-empty extend, and a later init with an empty extend keeps the earlier value.
     */
    public static String baseUrl = "";


    /**
     * Serializes a one-entry JSON object and appends it after a decoded prefix. If building it
     * throws, suffix stays empty and imageUrl is returned unchanged. For example, "a.jpg" becomes
     * "a.jpg" followed by the prefix and then "{...}".
     */
    public static String withJsonSuffix(String imageUrl) {
        String suffix = "";
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            suffix = StringDecoder.decode("") + params.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUrl + suffix;
    }


    /**
     * Builds a fresh map on each call with two entries. The second value is baseUrl with a decoded
     * string appended, so it reflects whatever baseUrl holds at call time.
     */
    public static HashMap getHeaders() {
        HashMap headers = HeaderUtil.of(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), baseUrl.concat(StringDecoder.decode("")));

        return headers;
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        if (!extend.isEmpty()) {
            baseUrl = extend;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        // Names and ids are split on the same separator and paired by position, so the i-th name
        // is stored with the i-th id. The loop count comes from names.
        String separator = StringDecoder.decode("");
        try {
            JSONArray classes = new JSONArray();
            String sortNames = StringDecoder.decode("");
            String sortIds = StringDecoder.decode("");
            String[] names = sortNames.split(separator);
            String[] ids = sortIds.split(separator);
            for (int i = 0; i < names.length; i++) {
                JSONObject type = new JSONObject();
                type.put(StringDecoder.decode(""), ids[i]);
                type.put(StringDecoder.decode(""), names[i]);
                classes.put(type);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);

            if (filter) {
                // The filter object is parsed from a fixed decoded JSON string and is added only
                // when filter is true.
                JSONObject filterObj = new JSONObject(StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), filterObj);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        final String ITEM_LINK_SELECTOR = StringDecoder.decode("");
        final String DEFAULT_SEGMENT = StringDecoder.decode("");
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();

            String path = StringDecoder.decode("");
            // There are six path slots. Slot 0 holds tid and slot 5 holds pg, slots 1 to 3 hold
            // DEFAULT_SEGMENT, and slot 4 holds another decoded default.
            String[] pathReplaces = {"", DEFAULT_SEGMENT, DEFAULT_SEGMENT, DEFAULT_SEGMENT, StringDecoder.decode(""), ""};
            pathReplaces[0] = tid;
            pathReplaces[5] = pg;
            // Each extend key is parsed as a slot index, so key "2" replaces slot 2. Because this
            // runs after tid and pg are placed, keys "0" or "5" override them. A non-numeric key,
            // or an index outside 0 to 5, throws and ends in an empty result.
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    pathReplaces[Integer.parseInt(key)] = value;
                }
            }
            // The final path is baseUrl, then the decoded prefix, then the six slots joined by a
            // decoded separator, then a decoded suffix.
            path = baseUrl + path + TextUtils.join(StringDecoder.decode(""), pathReplaces) + StringDecoder.decode("");
            // When tid lacks a decoded marker, the path goes through HtmlSelector.resolveUrl with
            // baseUrl. Otherwise the built path is used as it is.
            String url = !tid.contains(StringDecoder.decode("")) ? HtmlSelector.resolveUrl(baseUrl, path) : path;
            String page = HtmlSelector.fetch(url, StringDecoder.decode(""), getHeaders());
            HtmlElement doc = HtmlParser.parse(page);
            ElementList elements = doc.select(StringDecoder.decode(""));
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                // Title and id are read from the same link element but from different attributes.
                // The id keeps the raw attribute value rather than an absolute URL.
                String title = element.select(ITEM_LINK_SELECTOR).attr(StringDecoder.decode(""));
                String img = element.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));
                String remarks = element.select(StringDecoder.decode("")).text();
                String id = element.select(ITEM_LINK_SELECTOR).attr(StringDecoder.decode(""));

                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""), id);
                vod.put(StringDecoder.decode(""), title);
                vod.put(StringDecoder.decode(""), withJsonSuffix(img));
                vod.put(StringDecoder.decode(""), remarks);
                videos.put(vod);
            }
            result.put(StringDecoder.decode(""), pg);
            // The page's item count is videos.length(). The other two numeric fields are set to
            // Integer.MAX_VALUE rather than to values read from the page.
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos.length());
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String linkSelector = StringDecoder.decode("");
        try {
            // Only the first id is used. An empty list throws and yields an empty result.
            String id = ids.get(0);
            String page = HtmlSelector.fetch(HtmlSelector.resolveUrl(baseUrl, id), StringDecoder.decode(""), getHeaders());
            HtmlElement doc = HtmlParser.parse(page);

            // get(0) throws when nothing matches, and that aborts the whole method.
            String vod_pic = doc.select(StringDecoder.decode("")).get(0).absUrl(StringDecoder.decode(""));
            String vod_content = doc.select(StringDecoder.decode("")).text();

            List<String> from = new ArrayList<>();
            // This inner try isolates link parsing. A failure here is logged, the entries
            // collected so far are kept, and the detail is still returned.
            try {
                ElementList linkelements = doc.select(StringDecoder.decode(""));
                // The link elements are reversed before the loop, so the output lists them in the
                // opposite order to the page.
                Collections.reverse(linkelements);
                for (int j = 0; j < linkelements.size(); j++) {
                    HtmlElement linkelement = linkelements.get(j);
                    String href = linkelement.select(linkSelector).text();
                    String vod_play = linkelement.select(linkSelector).attr(StringDecoder.decode(""));
                    // Links that are empty or start with one decoded prefix are skipped. Their
                    // text is never added.
                    if (vod_play.isEmpty() || vod_play.startsWith(StringDecoder.decode(""))) continue;

                    // For two other prefixes, the URL-decoded link is matched against a pattern.
                    // The display name is replaced by group 1 or group 2 respectively, and if
                    // there is no match the element text is kept.
                    if (vod_play.startsWith(StringDecoder.decode(""))) {
                        Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(URLDecoder.decode(vod_play));
                        if (matcher.find()) {
                            href = matcher.group(1);
                        }
                    } else if (vod_play.startsWith(StringDecoder.decode(""))) {
                        Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(URLDecoder.decode(vod_play));
                        if (matcher.find()) {
                            href = matcher.group(2);
                        }
                    }
                    // Each entry is the name, a decoded separator, then the raw, still-encoded
                    // link.
                    from.add(href + StringDecoder.decode("") + vod_play);
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            // Entries are joined with a separate decoded separator. No entries gives an empty
            // string.
            String from_str = from.size() > 0 ? TextUtils.join(StringDecoder.decode(""), from) : "";

            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();

            JSONObject vod = new JSONObject();
            // The entry holds the requested id, the page text, the suffixed picture, an empty
            // string, a fixed decoded value, and the joined play links.
            vod.put(StringDecoder.decode(""), ids.get(0));
            vod.put(StringDecoder.decode(""), vod_content);
            vod.put(StringDecoder.decode(""), withJsonSuffix(vod_pic));
            vod.put(StringDecoder.decode(""), "");
            vod.put(StringDecoder.decode(""), StringDecoder.decode(""));
            vod.put(StringDecoder.decode(""), from_str);
            list.put(vod);
            result.put(StringDecoder.decode(""), list);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String keyword, boolean quick) {
        try {
            JSONArray videos = new JSONArray();
            // The keyword is concatenated as given between two decoded fragments of the search
            // path.
            String path = baseUrl + StringDecoder.decode("") + keyword + StringDecoder.decode("");
            String page = HtmlSelector.fetch(path, StringDecoder.decode(""), getHeaders());
            HtmlElement doc = HtmlParser.parse(page);
            ElementList elements = doc.select(StringDecoder.decode(""));

            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                String title = element.selectFirst(StringDecoder.decode("")).ownText();
                String img = element.selectFirst(StringDecoder.decode("")).absUrl(StringDecoder.decode(""));
                // Unlike categoryContent, the id here is an absolute URL taken with absUrl.
                // detailContent passes either form through HtmlSelector.resolveUrl with baseUrl.
                String id = element.selectFirst(StringDecoder.decode("")).absUrl(StringDecoder.decode(""));

                JSONObject vod = new JSONObject();
                vod.put(StringDecoder.decode(""), id);
                vod.put(StringDecoder.decode(""), title);
                vod.put(StringDecoder.decode(""), withJsonSuffix(img));
                vod.put(StringDecoder.decode(""), "");
                videos.put(vod);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject headerFull = new JSONObject();
            headerFull.put(StringDecoder.decode(""), StringDecoder.decode(""));
            result.put(StringDecoder.decode(""), id);
            String parseKey = StringDecoder.decode("");
            // Ids that start with any of three decoded prefixes get the parse flag 0 and no
            // header. Every other id gets the serialized header object and the flag 1.
            if (id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode("")) || id.startsWith(StringDecoder.decode(""))) {
                result.put(parseKey, 0);
            } else {
                result.put(StringDecoder.decode(""), headerFull.toString());
                result.put(parseKey, 1);
            }
            // One further field is always written as an empty string, whichever branch ran.
            result.put(StringDecoder.decode(""), "");

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }


}
