/*
 * Scrapes an HTML video site and turns its pages into JSON strings for the Spider host. It
 * produces a fixed category list, home videos, category pages, a detail page with per-tab episode
 * lists, search results and a pass-through player result. The site root is kept in the static
 * siteUrl, which init replaces whenever extend is non-empty, so init has to run before any fetch.
 * Each fetching method builds a URL from siteUrl, requests it through HtmlUtil with headers from
 * buildHeaders, parses it with Jsoup and reads fields using decoded selectors and keys. Every
 * content method logs or prints a failure and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Decoder;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import com.github.ralmelia.spider.merge.HtmlUtil;
import org.jsoup.Jsoup;
import com.github.ralmelia.spider.merge.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BLSGod extends Spider {

    /**
     * Static, so it is shared by all instances; until init sets it, the URLs built from it are
     * bare paths.
     */
    public static String siteUrl = "";

    /**
     * Appends a one-pair JSON object to url after a decoded separator; if building the JSON
     * throws, url comes back unchanged, so callers always get a string.
     */
    public static String appendJsonParam(String url) {
        try {
            JSONObject o = new JSONObject();
            o.put(Decoder.decode(""), Decoder.decode(""));
            return url + Decoder.decode("") + o.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Built fresh on each call, so the second header always reflects the current siteUrl followed
     * by a decoded suffix.
     */
    public static HashMap buildHeaders() {
        HashMap headers = MapUtil.of(
                Decoder.decode(""), Decoder.decode(""));
        String cookie = siteUrl.concat(Decoder.decode(""));
        headers.put(Decoder.decode(""), cookie);
        return headers;
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // extend must be non-null; an empty extend keeps whatever siteUrl already holds.
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        String sign = Decoder.decode("");
        try {
            JSONArray classes = new JSONArray();

            // ids and names are split on the same separator and paired by index, so names needs at
            // least as many parts as ids, or names[i] throws and the method returns an empty
            // string.
            String[] ids = Decoder.decode("").split(sign);
            String[] names = Decoder.decode("").split(sign);

            for (int i = 0; i < ids.length; i++) {
                JSONObject c = new JSONObject();
                c.put(Decoder.decode(""), names[i]);
                c.put(Decoder.decode(""), ids[i]);
                classes.put(c);
            }

            JSONObject result = new JSONObject();
            result.put(Decoder.decode(""), classes);

            if (filter) {
                // Malformed decoded JSON throws here and lands in the catch, so the whole home
                // result becomes empty, not just the filter part.
                JSONObject filterConfig = new JSONObject(Decoder.decode(""));
                result.put(Decoder.decode(""), filterConfig);
            }

            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        try {

            String html = HtmlUtil.get(siteUrl, Decoder.decode(""), buildHeaders());
            Document doc = Jsoup.parse(html);

            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();

            Elements items = doc.select(Decoder.decode(""));
            for (int i = 0; i < items.size(); i++) {
                Element item = items.get(i);
                String title = item.select(Decoder.decode("")).text().trim();
                String pic = appendJsonParam(item.select(Decoder.decode("")).attr(Decoder.decode("")));
                // Every item must match this selector: selectFirst returns null otherwise, the
                // call throws and the whole list is lost.
                String remark = item.selectFirst(Decoder.decode("")).ownText().replace(title, "");
                String url = item.select(Decoder.decode("")).attr(Decoder.decode(""));

                JSONObject v = new JSONObject();
                v.put(Decoder.decode(""), url);
                v.put(Decoder.decode(""), title);
                v.put(Decoder.decode(""), pic);
                v.put(Decoder.decode(""), remark);
                videos.put(v);
            }

            result.put(Decoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // The page number is appended to the decoded template; tid and the filter values are
            // substituted afterwards.
            String cateUrl = siteUrl + Decoder.decode("") + pg;
            if (filter) {
                if (extend != null && extend.size() > 0) {
                    for (String key : extend.keySet()) {
                        String v = extend.get(key);
                        // Empty filter values are skipped, so their placeholder (key wrapped in
                        // decoded delimiters) stays in the URL.
                        if (v.length() > 0) {
                            cateUrl = cateUrl.replace(Decoder.decode("") + key + Decoder.decode(""), v);
                        }
                    }
                }
            }

            // replaceAll treats the pattern as a regex and tid as a replacement string, so '$' or
            // '\' in tid take on special meaning.
            cateUrl = cateUrl.replaceAll(Decoder.decode(""), tid);
            String html = HtmlUtil.get(cateUrl, Decoder.decode(""), buildHeaders());
            Document doc = Jsoup.parse(html);
            // all parts but the last narrow the element step by step; the last holds the item selectors
            String[] codes = Decoder.decode("").split(Decoder.decode(""));
            Element ele = HtmlUtil.selectOne(codes[0], doc);

            // Walks codes[1] through codes[length-2]; with three parts, codes[0] is applied to
            // doc, codes[1] to its result, and codes[2] is split into item selectors below, while
            // with two parts the loop does not run.
            for (int i = 1; i < codes.length - 1; i++) {
                ele = HtmlUtil.selectOne(codes[i], ele);
            }

            String[] itemSelectors = codes[codes.length - 1].split(Decoder.decode(""));
            Elements items = new Elements();
            for (int i = 0; i < itemSelectors.length; i++) {
                // Each item selector is tried on its own, so one failing selector only prints a
                // trace; items keep the order of their selectors.
                try {
                    Elements xps = HtmlUtil.selectAll(ele, itemSelectors[i]);
                    items.addAll(xps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < items.size(); i++) {

                Element item = items.get(i);
                String title = item.select(Decoder.decode("")).text();
                String url = HtmlUtil.attr(item, Decoder.decode("")).trim();
                String remark = "";
                try {
                    // remark stays empty when this lookup throws, so a missing attribute does not
                    // drop the item.
                    remark = HtmlUtil.attr(item, Decoder.decode("")).trim();
                } catch (Exception e) {
                }

                String pic = item.select(Decoder.decode("")).attr(Decoder.decode(""));

                JSONObject v = new JSONObject();
                v.put(Decoder.decode(""), pic);
                v.put(Decoder.decode(""), title);
                // Here the item url, not the picture, passes through appendJsonParam.
                v.put(Decoder.decode(""), appendJsonParam(url));
                v.put(Decoder.decode(""), remark);
                videos.put(v);
            }

            result.put(Decoder.decode(""), pg);
            // Two fields get Integer.MAX_VALUE and one gets the count of items on this page.
            result.put(Decoder.decode(""), Integer.MAX_VALUE);
            result.put(Decoder.decode(""), videos.length());
            result.put(Decoder.decode(""), Integer.MAX_VALUE);
            result.put(Decoder.decode(""), videos);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String sign = Decoder.decode("");
        String tabSelector = Decoder.decode("");
        String charset = Decoder.decode("");
        try {

            // Only the first id is used; an empty list throws and yields an empty string.
            String url = siteUrl + ids.get(0);

            String html = HtmlUtil.get(url, charset, buildHeaders());
            Document doc = Jsoup.parse(html);

            String pic = "";
            String title = "";
            String desc = "";

            // A failure here leaves the remaining fields empty and the method carries on to the
            // tabs.
            try {
                pic = doc.select(Decoder.decode("")).attr(Decoder.decode(""));
                title = doc.select(Decoder.decode("")).text();
                desc = doc.select(Decoder.decode("")).text();
            } catch (Exception e) {
            }

            List<String> froms = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            // Indexed by the number parsed from each tab id: indexes 0 and 1 give an empty vuTab,
            // and 7 or above throws an ArrayIndexOutOfBoundsException that ends the whole method.
            String[] tabs = new String[]{
                    "",
                    "",
                    Decoder.decode(""),
                    Decoder.decode(""),
                    Decoder.decode(""),
                    Decoder.decode(""),
                    Decoder.decode(""),
            };

            Elements htmls = doc.select(Decoder.decode(""));

            for (int i = 0; i < htmls.size(); i++) {
                Element t = htmls.get(i);
                String id = t.select(tabSelector).attr(Decoder.decode(""));
                String text = t.select(tabSelector).text();

                // the tab index follows a four-character prefix in the id
                int tabIndex = Integer.parseInt(id.substring(4));
                String vuTab = tabs[tabIndex];
                // Costs one extra request per tab on top of the detail page.
                String tabUrl = url + Decoder.decode("") + vuTab + Decoder.decode("");
                String tabHtml = HtmlUtil.get(tabUrl, charset, buildHeaders());
                Document tabDoc = Jsoup.parse(tabHtml);
                Elements items = tabDoc.select(Decoder.decode(""));

                // Items are reversed in place for every tab except the one matching the decoded
                // value.
                if (!vuTab.equals(Decoder.decode("")))
                    Collections.reverse(items);
                List<String> itemUrl = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    Element item = items.get(j);
                    // Takes the second match; an item with fewer than two matches throws and the
                    // whole detail result is lost.
                    String name = item.select(Decoder.decode("")).get(1).ownText();

                    String episodeUrl = item.select(Decoder.decode("")).attr(Decoder.decode(""));
                    if (episodeUrl.contains(Decoder.decode(""))) {
                        // Keeps only the text between the first and second occurrence of the split
                        // pattern, behind a decoded prefix.
                        episodeUrl = Decoder.decode("") + episodeUrl.split(Decoder.decode(""))[1];
                    }
                    itemUrl.add(name + Decoder.decode("") + episodeUrl);
                }
                // Joins the episodes of one tab; froms is filled in the same pass, so position i
                // in from names the list at position i in playUrl.
                urls.add(TextUtils.join(Decoder.decode(""), itemUrl));
                froms.add(text);
            }

            String from = TextUtils.join(sign, froms);
            String playUrl = TextUtils.join(sign, urls);

            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(Decoder.decode(""), ids.get(0));
            vod.put(Decoder.decode(""), title);
            vod.put(Decoder.decode(""), appendJsonParam(pic));
            vod.put(Decoder.decode(""), desc);
            vod.put(Decoder.decode(""), from);
            vod.put(Decoder.decode(""), playUrl);
            list.put(vod);
            result.put(Decoder.decode(""), list);
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // Title and url come from the same link selector, so both describe one element.
        String linkSelector = Decoder.decode("");
        String searchPath = Decoder.decode("");
        try {
            JSONArray videos = new JSONArray();
            String searchUrl = siteUrl.concat(searchPath);

            LinkedHashMap<String, String> datas = new LinkedHashMap<>();

            datas.put(Decoder.decode(""), key);

            // The search term is posted as the only form field; LinkedHashMap keeps field order
            // fixed.
            String html = HtmlUtil.post(searchUrl, datas, buildHeaders());
            Document doc = Jsoup.parse(html);

            Elements items = doc.select(Decoder.decode(""));
            for (int i = 0; i < items.size(); i++) {
                Element item = items.get(i);
                String title = item.select(linkSelector).text();
                String release = item.select(Decoder.decode("")).text();
                String url = item.select(linkSelector).attr(Decoder.decode(""));

                JSONObject v = new JSONObject();
                v.put(Decoder.decode(""), url);
                v.put(Decoder.decode(""), title);
                // Search results carry an empty picture.
                v.put(Decoder.decode(""), "");
                v.put(Decoder.decode(""), release);
                videos.put(v);
            }
            JSONObject result = new JSONObject();
            result.put(Decoder.decode(""), videos);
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
            // Echoes the id unchanged with a fixed 0 and an empty string; no request is made.
            result.put(Decoder.decode(""), id);
            result.put(Decoder.decode(""), 0);
            result.put(Decoder.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
