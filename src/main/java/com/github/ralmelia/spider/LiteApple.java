/*
 * Fetches JSON from one video site and reshapes it into JSON strings for home categories and
 * filters, recommended videos, category pages, details, search results and playback. Every request
 * is built by appending decoded path pieces to the static siteUrl and is sent through
 * HttpClient.request with a header map from buildHeaders. siteUrl is shared by all instances and
 * set by init, so init should run before any content method or URLs lack their base. Each content
 * method catches any exception, logs it through SpiderDebug and returns an empty string, so one
 * bad field fails the whole response.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HeaderBuilder;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no per-instance state; every method reads only the static siteUrl plus decoded constants,
 * so instances differ only through the last init call.
 */
public class LiteApple extends Spider {

    /**
     * Replaced only by init with a non-empty extend; until then it is empty and each request URL
     * begins with the decoded path piece alone.
     */
    public static String siteUrl = "";

    /**
     * Builds a new map on each call from two decoded strings; each content method calls it once
     * per request instead of caching it.
     */
    public static HashMap buildHeaders() {
        return HeaderBuilder.build(
                StringDecoder2.decode(
                        ""
                ),
                StringDecoder2.decode(
                        ""
                )
        );
    }

    /**
     * Requests one page of category tid: the URL is the base, a decoded piece, pg, another piece
     * and tid, then one decoded separator, key, decoded joiner and URL-encoded value for each
     * extend entry. The reply is mapped to a page object with a fixed limit of 20 and a total of
     * Integer.MAX_VALUE.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String key = StringDecoder2.decode(
                ""
        );
        String key2 = StringDecoder2.decode(
                ""
        );
        String str = "";
        String str2 = "";

        try {
            if (extend.containsKey(key2)) {
                str2 = extend.get(key2);
            }
            if (extend.containsKey(key)) {
                str = extend.get(key);
            }

            String url = siteUrl
                    + StringDecoder2.decode("")
                    + pg + StringDecoder2.decode("")
                    + tid;
            // HashMap iteration order is unspecified, so the order of appended parameters is not
            // fixed. A null extend, or a null value, throws and the method returns an empty
            // string.
            for (String k : extend.keySet()) {
                String v = extend.get(k).trim();
                // Blank values are skipped, so the empty-valued first option that homeContent
                // gives the year and sort groups adds no parameter when passed back here.
                if (v.length() == 0) {
                    continue;
                }
                url = url + StringDecoder2.decode("")
                        + k
                        + StringDecoder2.decode("")
                        + URLEncoder.encode(v);
            }

            String content = HttpClient.request(url, buildHeaders());
            JSONObject json = new JSONObject(content);
            JSONArray array = json.getJSONArray(StringDecoder2.decode(""));
            JSONArray videoList = new JSONArray();
            // Each item copies four string fields; a missing field makes getString throw, which
            // drops the whole page rather than that one item.
            for (int i = 0; i < array.length(); ++i) {
                JSONObject video = array.getJSONObject(i);
                JSONObject it = new JSONObject();
                it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                videoList.put(it);
            }

            JSONObject rt = new JSONObject();
            // pg must be a decimal integer; otherwise parseInt throws after the request has
            // already been sent and the method returns an empty string.
            int pgInt = Integer.parseInt(pg);
            rt.put(StringDecoder2.decode(""), pgInt);
            // A full page of exactly 20 items is taken to mean another page exists: pg 3 with 20
            // items gives a page count of 4, pg 3 with 19 items gives 3.
            int pgCount = videoList.length() == 20 ? pgInt + 1 : pgInt;
            rt.put(StringDecoder2.decode(""), pgCount);
            rt.put(StringDecoder2.decode(""), 20);
            rt.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            rt.put(StringDecoder2.decode(""), videoList);
            return rt.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Uses only ids.get(0); any further ids are ignored, and an empty list throws, giving an empty
     * string. The reply's object becomes a single-element list holding nine copied fields plus the
     * play source and play list.
     */
    @Override
    public String detailContent(List<String> ids) {
        String key = StringDecoder2.decode(
                ""
        );

        try {
            String url = siteUrl
                    + StringDecoder2.decode("")
                    + ids.get(0);
            String content = HttpClient.request(url, buildHeaders());
            JSONObject json = new JSONObject(content);
            JSONObject vod = json.getJSONObject(StringDecoder2.decode(""));
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            JSONObject v = new JSONObject();
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")));
            // Only this last field is trimmed; the other eight are copied as the site sent them.
            v.put(StringDecoder2.decode(""), vod.getString(StringDecoder2.decode("")).trim());

            List<String> vod_play_list = new ArrayList<>();
            JSONArray episodes = vod.getJSONArray(StringDecoder2.decode(""));
            // Episodes whose key field contains the decoded marker are left out; each kept one
            // becomes another of its fields, a decoded separator and its key field.
            for (int i = 0; i < episodes.length(); ++i) {
                JSONObject ep = episodes.getJSONObject(i);
                if (!ep.getString(key).contains(StringDecoder2.decode(""))) {
                    vod_play_list.add(ep.getString(StringDecoder2.decode("")) + StringDecoder2.decode("") + ep.getString(key));
                }
            }

            // All kept episodes go under one fixed decoded source name and are joined with a
            // decoded separator into one string, so an empty episode array gives an empty play
            // list.
            v.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            v.put(StringDecoder2.decode(""), TextUtils.join(StringDecoder2.decode(""), vod_play_list));
            vodList.put(v);
            result.put(StringDecoder2.decode(""), vodList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Fetches the home path once and turns each entry of its array into an id and name pair plus
     * four filter groups keyed by that id. The filters object is built in every case but attached
     * to the result only when filter is true.
     */
    @Override
    public String homeContent(boolean filter) {
        String allName = StringDecoder2.decode(
                ""
        );
        String idKey = StringDecoder2.decode(
                ""
        );
        String nameKey = StringDecoder2.decode(
                ""
        );
        String listKey = StringDecoder2.decode(
                ""
        );
        String typeKey = StringDecoder2.decode(
                ""
        );
        String styleKey = StringDecoder2.decode(
                ""
        );
        String homePath = StringDecoder2.decode(
                ""
        );

        try {
            String content = HttpClient.request(siteUrl.concat(homePath), buildHeaders());
            JSONObject json = new JSONObject(content);
            JSONArray array = json.getJSONArray(StringDecoder2.decode(""));
            JSONObject filters = new JSONObject();
            JSONArray varNameArray = new JSONArray();
            // The same decoded string is both the style value of the first filter group and the
            // key under which the class list is returned.
            String classKey = StringDecoder2.decode("");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject var = array.getJSONObject(i);
                String var_name = var.getString(nameKey);
                String var_id = var.getString(idKey);
                JSONObject varName = new JSONObject();
                varName.put(idKey, var_id);
                varName.put(nameKey, var_name);
                varNameArray.put(varName);

                // All three arrays must exist on every entry; if one is missing the exception ends
                // the loop and the whole home result is an empty string.
                JSONArray area = var.getJSONArray(StringDecoder2.decode(""));
                JSONArray year = var.getJSONArray(StringDecoder2.decode(""));
                JSONArray by = var.getJSONArray(StringDecoder2.decode(""));
                JSONArray categoryItem = new JSONArray();
                JSONObject category = new JSONObject();
                category.put(styleKey, classKey);
                category.put(typeKey, StringDecoder2.decode(""));
                JSONArray categoryItemList = new JSONArray();
                String itemValueKey = StringDecoder2.decode("");
                String itemNameKey = StringDecoder2.decode("");
                // The area group gets no leading allName option, unlike the year and sort groups,
                // so its options are just the site's values, each used as both name and value.
                for (int j = 0; j < area.length(); ++j) {
                    String areaVal = area.getString(j);
                    JSONObject a = new JSONObject();
                    a.put(itemNameKey, areaVal);
                    a.put(itemValueKey, areaVal);
                    categoryItemList.put(a);
                }
                category.put(listKey, categoryItemList);
                categoryItem.put(category);

                category = new JSONObject();
                category.put(styleKey, StringDecoder2.decode(""));
                category.put(typeKey, StringDecoder2.decode(""));
                categoryItemList = new JSONArray();
                // The leading option shows allName with an empty value; categoryContent skips
                // blank extend values, so picking it sends no parameter for this group.
                JSONObject yearNone = new JSONObject();
                yearNone.put(itemNameKey, allName);
                yearNone.put(itemValueKey, "");
                categoryItemList.put(yearNone);
                for (int j = 0; j < year.length(); ++j) {
                    String yearVal = year.getString(j);
                    JSONObject y = new JSONObject();
                    y.put(itemNameKey, yearVal);
                    y.put(itemValueKey, yearVal);
                    categoryItemList.put(y);
                }
                category.put(listKey, categoryItemList);
                categoryItem.put(category);

                category = new JSONObject();
                category.put(styleKey, StringDecoder2.decode(""));
                category.put(typeKey, StringDecoder2.decode(""));
                categoryItemList = new JSONArray();
                JSONObject byNone = new JSONObject();
                byNone.put(itemNameKey, allName);
                byNone.put(itemValueKey, "");
                categoryItemList.put(byNone);
                for (int j = 0; j < by.length(); ++j) {
                    String byVal = by.getString(j);
                    JSONObject b = new JSONObject();
                    b.put(itemNameKey, byVal);
                    b.put(itemValueKey, byVal);
                    categoryItemList.put(b);
                }
                category.put(listKey, categoryItemList);
                categoryItem.put(category);
                // filters keeps a reference to categoryItem, so the fourth group appended below
                // still appears under this id although it is added after this put.
                filters.put(var_id, categoryItem);

                // The fourth group has three fixed options whose names and values are decoded
                // constants, not site data, and is the same for every category.
                category = new JSONObject();
                category.put(styleKey, StringDecoder2.decode(""));
                category.put(typeKey, StringDecoder2.decode(""));
                categoryItemList = new JSONArray();
                JSONObject tl = new JSONObject();
                tl.put(itemNameKey, StringDecoder2.decode(""));
                tl.put(itemValueKey, StringDecoder2.decode(""));
                categoryItemList.put(tl);
                tl = new JSONObject();
                tl.put(itemNameKey, StringDecoder2.decode(""));
                tl.put(itemValueKey, StringDecoder2.decode(""));
                categoryItemList.put(tl);
                tl = new JSONObject();
                tl.put(itemNameKey, StringDecoder2.decode(""));
                tl.put(itemValueKey, StringDecoder2.decode(""));
                categoryItemList.put(tl);
                category.put(listKey, categoryItemList);
                categoryItem.put(category);

            }

            JSONObject result = new JSONObject();
            result.put(classKey, varNameArray);
            if (filter) {
                result.put(StringDecoder2.decode(""), filters);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Collects recommended videos from pages 1 to 4, taking at most four items from each section
     * of each page. A page that fails to load or parse is skipped without logging, so the result
     * can hold fewer videos or none.
     */
    @Override
    public String homeVideoContent() {
        String key = StringDecoder2.decode(
                ""
        );
        try {
            JSONArray videoList = new JSONArray();
            for (int i = 1; i < 5; ++i) {
                // The size check runs only before each page, so the list can pass 30: with 28
                // gathered after page 2, page 3 is still fetched and added in full, and only page
                // 4 is skipped.
                if (videoList.length() > 30) {
                    break;
                }
                // This inner catch keeps one failed page from discarding the videos already
                // gathered from earlier pages.
                try {
                    String url = siteUrl
                            + StringDecoder2.decode("") + i;
                    String content = HttpClient.request(url, buildHeaders());
                    JSONObject json = new JSONObject(content);
                    JSONObject home = json.getJSONObject(StringDecoder2.decode(""));
                    // One decoded key names the section array, each section's item array and the
                    // list field of the returned object.
                    JSONArray newData = home.getJSONArray(key);
                    for (int j = 0; j < newData.length(); ++j) {
                        JSONArray data = newData.getJSONObject(j).getJSONArray(key);
                        for (int k = 0; k < data.length() && k < 4; ++k) {
                            JSONObject video = data.getJSONObject(k);
                            JSONObject it = new JSONObject();
                            it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                            it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                            it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                            it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                            videoList.put(it);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            JSONObject result = new JSONObject();
            result.put(key, videoList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Calls super.init first; an empty extend keeps the previous siteUrl, and a null extend throws
     * from isEmpty since nothing here catches it.
     */
    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    /**
     * Returns an empty string for a null or empty id. Otherwise the id is returned as the play
     * URL, along with a numeric field of 0, a fixed header set and an empty string field.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String header = StringDecoder2.decode("");

        try {
            if (!TextUtils.isEmpty(id)) {
                // An id that does not start with the decoded prefix is wrapped between the decoded
                // header and a decoded suffix; one that does is used unchanged.
                if (!id.startsWith(StringDecoder2.decode(""))) {
                    id = header + id + StringDecoder2.decode("");
                }
                // The headers come only from decoded constants and are rebuilt on each call; they
                // are stored as a serialized string, not as a nested object.
                JSONObject m3u8Header2 = new JSONObject();
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                m3u8Header2.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                JSONObject result = new JSONObject();
                result.put(StringDecoder2.decode(""), 0);
                result.put(StringDecoder2.decode(""), m3u8Header2.toString());
                result.put(StringDecoder2.decode(""), "");
                result.put(StringDecoder2.decode(""), id);
                return result.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Sends the URL-encoded keyword to the search path and maps matching results to four fields.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        try {
            String url = siteUrl
                    + StringDecoder2.decode("")
                    + URLEncoder.encode(key);
            String content = HttpClient.request(url, buildHeaders());
            JSONObject json = new JSONObject(content);
            JSONArray array = json.getJSONArray(StringDecoder2.decode(""));
            JSONArray videoList = new JSONArray();
            for (int i = 0; i < array.length(); ++i) {
                JSONObject video = array.getJSONObject(i);
                String vodName = video.getString(StringDecoder2.decode(""));
                // Keeps only results whose name contains key exactly, case-sensitive as
                // String.contains is, so any result the site returns without the literal keyword
                // is dropped.
                if (vodName.contains(key)) {
                    JSONObject it = new JSONObject();
                    it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                    it.put(StringDecoder2.decode(""), vodName);
                    it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                    it.put(StringDecoder2.decode(""), video.getString(StringDecoder2.decode("")));
                    videoList.put(it);
                }
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videoList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
