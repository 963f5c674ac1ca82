/*
 * Scrapes a video site whose base address is held in siteUrl and turns its pages into JSON
 * strings. Each content method fetches a page through HttpClient with the headers from getHeaders,
 * parses it with HtmlParser, and reads titles, images, remarks and links from the selected
 * elements. siteUrl is state shared by every method: init may replace it, and the list methods
 * store page links that detailContent later appends to it. Each content method catches its own
 * exceptions, logs them and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.ElementList;
import com.github.ralmelia.spider.merge.HeaderBuilder;
import com.github.ralmelia.spider.merge.HtmlSelector;
import com.github.ralmelia.spider.merge.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QnMp4 extends Spider {

    /**
     * Base address that every request URL is built on; it also appears in the request headers and
     * is the base for image addresses. init replaces it when given a non-empty extend, so init
     * should run before the content methods.
     */
    public String siteUrl = StringDecoder2.decode("");

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject jo = new JSONObject();
            JSONArray videos = new JSONArray();
            // The page number pg sits between two fixed pieces of the template, and the category
            // id is filled in later when the request is made.
            String cateUrl = siteUrl + StringDecoder2.decode("") + pg + StringDecoder2.decode("");
            // Fill the chosen filter values into the URL template
            if (filter && extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    // Empty filter values are skipped, so their placeholders stay in the URL.
                    if (value.length() > 0) {
                        // The key is wrapped in a fixed prefix and suffix to form the placeholder;
                        // with an extend of {k=v}, every occurrence of the wrapped k in the
                        // template becomes v.
                        cateUrl = cateUrl.replace(StringDecoder2.decode("") + key + StringDecoder2.decode(""), value);
                    }
                }
            }
            // replaceAll reads its first argument as a regular expression and treats $ and
            // backslash in tid as special in the replacement.
            String html = HttpClient.fetch(cateUrl.replaceAll(StringDecoder2.decode(""), tid), getHeaders());
            HtmlElement doc = HtmlParser.parse(html);
            ElementList items = doc.select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement item = items.get(i);
                String title = item.select(StringDecoder2.decode("")).text();
                // The image attribute goes to HtmlSelector.resolveUrl together with siteUrl, while
                // the link below is kept exactly as found.
                String pic = HtmlSelector.resolveUrl(siteUrl, item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String remark = item.select(StringDecoder2.decode("")).text();
                String link = item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject vod = new JSONObject();
                // The link is stored as the item id, and detailContent appends such an id directly
                // to siteUrl.
                vod.put(StringDecoder2.decode(""), link);
                vod.put(StringDecoder2.decode(""), title);
                vod.put(StringDecoder2.decode(""), pic);
                vod.put(StringDecoder2.decode(""), remark);
                videos.put(vod);
            }

            jo.put(StringDecoder2.decode(""), pg);
            // Integer.MAX_VALUE is written under two keys, while the key between them holds the
            // number of items parsed from this page; for example, 20 parsed items gives 20.
            jo.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            jo.put(StringDecoder2.decode(""), videos.length());
            jo.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            jo.put(StringDecoder2.decode(""), videos);
            return jo.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String detailContent(List<String> ids) {
        try {
            // Only the first id is used; an empty list throws, and the outer catch then returns an
            // empty string.
            String videoId = ids.get(0);
            String detailUrl = siteUrl + videoId;
            String html = HttpClient.fetch(detailUrl, getHeaders());
            HtmlElement doc = HtmlParser.parse(html);
            String pic = HtmlSelector.resolveUrl(siteUrl, doc.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
            String name = doc.select(StringDecoder2.decode("")).text();
            ArrayList<String> playLists = new ArrayList<>();
            ArrayList<String> playFroms = new ArrayList<>();
            // Play groups named by their index
            try {
                // This block runs only when the raw HTML contains a marker text. Both blocks can
                // run, and groups from the second follow groups from the first.
                if (html.contains(StringDecoder2.decode(""))) {
                    ElementList listGroups = doc.select(StringDecoder2.decode(""));
                    for (int i = 0; i < listGroups.size(); i++) {
                        StringBuilder vodFormat = new StringBuilder();
                        // Each group name is a fixed prefix followed by its 1-based position, so
                        // the second group gets the prefix and 2.
                        String vodFrom = vodFormat.append(StringDecoder2.decode("")).append(i + 1).toString();
                        HtmlElement group = listGroups.get(i);
                        ElementList sources = group.select(StringDecoder2.decode(""));
                        List<String> vodItems = new ArrayList<>();
                        for (int j = 0; j < sources.size(); j++) {
                            HtmlElement source = sources.get(j);
                            String sourceName = source.select(StringDecoder2.decode("")).text();
                            String sourceLink = source.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                            // Each episode is its name, a separator and its link, with the link
                            // kept as found.
                            vodItems.add(sourceName + StringDecoder2.decode("") + sourceLink);
                        }
                        // playLists and playFroms grow together, so entry i of one belongs with
                        // entry i of the other; the joins below keep this pairing.
                        playLists.add(TextUtils.join(StringDecoder2.decode(""), vodItems));
                        playFroms.add(vodFrom);
                    }
                }
            } catch (Exception e) {
                // A failure here is logged and ends only this block, so groups added before the
                // failure are kept.
                SpiderDebug.log(e);
            }
            // Play groups named by their tab titles, links made absolute
            try {
                if (html.contains(StringDecoder2.decode(""))) {
                    ElementList listGroups = doc.select(StringDecoder2.decode(""));
                    ElementList groupNames = doc.select(StringDecoder2.decode(""));
                    for (int i = 0; i < listGroups.size(); i++) {
                        // Group names come from a separate selection and are paired with the
                        // groups by position.
                        String vodFrom = groupNames.get(i).text();
                        HtmlElement group = listGroups.get(i);
                        ElementList sources = group.select(StringDecoder2.decode(""));
                        List<String> vodItems = new ArrayList<>();
                        for (int j = 0; j < sources.size(); j++) {
                            HtmlElement source = sources.get(j);
                            String sourceName = source.select(StringDecoder2.decode("")).text();
                            String sourceLink = source.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                            // Unlike the first block, this one puts siteUrl in front of each link.
                            vodItems.add(sourceName + StringDecoder2.decode("") + siteUrl + sourceLink);
                        }
                        playLists.add(TextUtils.join(StringDecoder2.decode(""), vodItems));
                        playFroms.add(vodFrom);
                    }
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            // Group names and episode lists are joined with separators, so both strings keep the
            // same group order.
            String vodPlayFrom = TextUtils.join(StringDecoder2.decode(""), playFroms);
            String vodPlayUrl = TextUtils.join(StringDecoder2.decode(""), playLists);
            JSONObject result = new JSONObject();
            JSONArray lists = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder2.decode(""), ids.get(0));
            vod.put(StringDecoder2.decode(""), name);
            vod.put(StringDecoder2.decode(""), pic);
            // These two fields are always sent as empty strings.
            vod.put(StringDecoder2.decode(""), "");
            vod.put(StringDecoder2.decode(""), "");
            vod.put(StringDecoder2.decode(""), vodPlayFrom);
            vod.put(StringDecoder2.decode(""), vodPlayUrl);
            lists.put(vod);
            // The result holds a single-element array containing this one item.
            result.put(StringDecoder2.decode(""), lists);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String searchContent(String key, boolean quick) {
        try {
            JSONArray videos = new JSONArray();
            // The search key is appended to the URL as given; this method does no encoding.
            String searchUrl = siteUrl + StringDecoder2.decode("") + key;
            String html = HttpClient.fetch(searchUrl, getHeaders());
            HtmlElement doc = HtmlParser.parse(html);
            ElementList items = doc.select(StringDecoder2.decode(""));
            for (int i = 0; i < items.size(); i++) {
                HtmlElement item = items.get(i);
                String title = item.select(StringDecoder2.decode("")).text();
                String pic = HtmlSelector.resolveUrl(siteUrl, item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String remark = item.select(StringDecoder2.decode("")).text();
                String link = item.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.decode(""), link);
                vod.put(StringDecoder2.decode(""), title);
                vod.put(StringDecoder2.decode(""), pic);
                vod.put(StringDecoder2.decode(""), remark);
                videos.put(vod);
            }

            // Unlike categoryContent, the search result carries only the item list.
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String homeContent(boolean filter) {
        String separator = StringDecoder2.decode("");
        try {
            JSONArray jsonArray = new JSONArray();
            // Names and ids are split with the same separator, which String.split reads as a
            // regular expression, and are then paired by index. If there are fewer ids than names,
            // the loop throws and an empty string is returned.
            String[] typeNames = StringDecoder2.decode("").split(separator);
            String[] typeIds = StringDecoder2.decode("").split(separator);
            for (int i = 0; i < typeNames.length; i++) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder2.decode(""), typeIds[i]);
                item.put(StringDecoder2.decode(""), typeNames[i]);
                jsonArray.put(item);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), jsonArray);
            if (filter) {
                // The filter definitions are parsed from fixed JSON text and are added only when
                // filter is true.
                JSONObject filters = new JSONObject(StringDecoder2.decode(""));
                result.put(StringDecoder2.decode(""), filters);
            }
            return result.toString();
        } catch (Exception e) {
            // This method prints the stack trace instead of logging through SpiderDebug.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void init(Context context, String extend) {
        // The superclass is initialised first. A non-empty extend then replaces the default base
        // address, and an empty one keeps it.
        super.init(context, extend);
        if (!extend.isEmpty()) siteUrl = extend;
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            // The id is passed through unchanged as the play target.
            result.put(StringDecoder2.decode(""), id);
            // An id that starts with neither of the two prefixes gets the header JSON and a flag
            // of 1. An id that starts with either prefix gets a flag of 0 and no header.
            if (!id.startsWith(StringDecoder2.decode("")) && !id.startsWith(StringDecoder2.decode(""))) {
                result.put(StringDecoder2.decode(""), header.toString());
                result.put(StringDecoder2.decode(""), 1);
            } else {
                result.put(StringDecoder2.decode(""), 0);
            }
            // The last field is always set to an empty string.
            result.put(StringDecoder2.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public final HashMap getHeaders() {
        // Builds a fresh map on each call, so a change that init makes to siteUrl affects every
        // later request.
        HashMap headers = HeaderBuilder.create(StringDecoder2.decode(""), StringDecoder2.decode(""));
        // An extra header is siteUrl followed by a fixed suffix.
        String referer = siteUrl + StringDecoder2.decode("");
        headers.put(StringDecoder2.decode(""), referer);
        return headers;
    }
}
