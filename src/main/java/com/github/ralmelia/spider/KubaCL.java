/*
 * Scrapes one site for a host that drives it through the Spider overrides. init stores the base
 * address in the static siteUrl, which every other method reads: buildHeaders derives its referer
 * from it, and relative links are joined against it. Listing and search pages are fetched with
 * those headers, and each matched element becomes a JSON video entry. detailContent turns one
 * detail page into numbered play sources, and playerContent wraps a play id. The content methods
 * return a JSON string, or an empty string after logging when an exception is caught.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.AbstractCallback;
import com.github.ralmelia.spider.merge.ElementList;
import com.github.ralmelia.spider.merge.HeaderBuilder;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlSelector;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ResultCallback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class KubaCL extends Spider {


    /**
     * Shared by all instances because it is static, and written only by init. Until init supplies
     * a non-empty value, every URL and referer built below has no site prefix.
     */
    public static String siteUrl = "";


    /**
     * Builds a one-entry JSON header object and appends its text to the address after a decoded
     * separator, so a picture link carries its own request headers. If building the JSON throws,
     * the address comes back unchanged.
     */
    public static String appendHeaders(String url) {
        try {
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            return url + StringDecoder2.decode("") + headers.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Adds a referer entry, made of siteUrl plus a decoded suffix, to the base map from
     * HeaderBuilder. It reads siteUrl on every call, so it reflects the latest init.
     */
    public static HashMap buildHeaders() {
        HashMap<String, String> header = HeaderBuilder.build(StringDecoder2.decode(""), StringDecoder2.decode(""));
        String referer = siteUrl.concat(StringDecoder2.decode(""));
        header.put(StringDecoder2.decode(""), referer);
        return header;
    }

    @Override
    public String homeContent(boolean filter) {
        String separator = StringDecoder2.decode("");
        try {
            JSONArray classes = new JSONArray();
            // The loop runs over categories and reads args1 at the same index. The second list
            // must have at least as many items, or the index error falls into the catch and the
            // method returns an empty string.
            String[] categories = StringDecoder2.decode("").split(separator);
            String[] args1 = StringDecoder2.decode("").split(separator);
            for (int i = 0; i < categories.length; i++) {
                JSONObject jo = new JSONObject();
                jo.put(StringDecoder2.decode(""), args1[i]);
                jo.put(StringDecoder2.decode(""), categories[i]);
                classes.put(jo);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            if (filter) {
                // The filter definitions are parsed from a fixed decoded JSON text, and only when
                // the caller asks for them.
                result.put(StringDecoder2.decode(""), new JSONObject(StringDecoder2.decode("")));
            }

            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String ext = StringDecoder2.decode("");
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            String url = siteUrl.concat(ext);
            // The first page uses siteUrl plus ext. Any other page builds an address around pg,
            // and for those pages a tid containing the decoded marker returns an empty string
            // without fetching anything.
            if (!pg.equals(StringDecoder2.decode(""))) {
                url = siteUrl + StringDecoder2.decode("") + pg + StringDecoder2.decode("");
                if (tid.contains(StringDecoder2.decode(""))) {
                    return "";
                }
            }
            // Each non-empty filter value replaces a placeholder made by wrapping its key in
            // decoded delimiters. An empty value leaves its placeholder in the URL.
            if (filter && extend != null && extend.size() > 0) {
                Set<String> keys = extend.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extend.get(key);
                    if (value.length() > 0)
                        url = url.replace(StringDecoder2.decode("") + key + StringDecoder2.decode(""), value);
                }
            }

            // replaceAll reads the pattern as a regular expression and tid as a replacement
            // string, so a backslash or dollar sign in tid is interpreted, not copied as written.
            url = url.replaceAll(StringDecoder2.decode(""), tid);
            String html = HttpClient.get(url, buildHeaders());
            ElementList elements = HtmlParser.parse(html).select(StringDecoder2.decode(""));
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                String name = element.select(StringDecoder2.decode("")).text();
                // joinUrl resolves the image attribute against siteUrl, so relative paths become
                // full addresses before appendHeaders adds the header suffix.
                String pic = HtmlSelector.joinUrl(siteUrl, element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String remark = element.select(StringDecoder2.decode("")).text();
                String id = element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.decode(""), id);
                video.put(StringDecoder2.decode(""), name);
                video.put(StringDecoder2.decode(""), appendHeaders(pic));
                video.put(StringDecoder2.decode(""), remark);
                videos.put(video);
            }
            result.put(StringDecoder2.decode(""), pg);
            // Two fields are set to Integer.MAX_VALUE, so the end of paging is not fixed by a
            // count. The field in between records how many entries this page produced, for example
            // 24 for 24 matched elements.
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String tab = StringDecoder2.decode("");
        try {
            // Only the first id is used. It is joined against siteUrl, which accepts either a
            // relative path or a full address.
            String url = HtmlSelector.joinUrl(siteUrl, ids.get(0));
            String html = HttpClient.get(url, buildHeaders());
            HtmlElement element = HtmlParser.parse(html);

            String pic = HtmlSelector.joinUrl(siteUrl, element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
            String name = element.select(StringDecoder2.decode("")).text();


            List<String> playUrls = new ArrayList();
            List<String> playFormats = new ArrayList();
            // A separate try means a failure while reading play lists keeps the sources already
            // collected, and the detail is still returned.
            try {
                ElementList el = element.select(StringDecoder2.decode(""));
                for (int i = 0; i < el.size(); i++) {
                    // Source names are numbered from 1, so the third list gets the decoded prefix
                    // followed by 3.
                    String from = StringDecoder2.decode("") + (i + 1);
                    // findBetween returns the text between the two decoded markers, and only the
                    // first match is used. If there is no match, get(0) throws and the inner catch
                    // ends list parsing.
                    String data = HtmlSelector.findBetween(el.get(i).select(StringDecoder2.decode("")).html().trim(), StringDecoder2.decode(""), StringDecoder2.decode("")).get(0);
                    String[] arr = data.split(StringDecoder2.decode(""));
                    List<String> temp = new ArrayList<>();
                    for (int t = 0; t < arr.length; t++) {
                        temp.add(arr[t]);
                    }
                    // the page lists the episodes in reverse order
                    Collections.reverse(temp);
                    // Each source is added to playUrls and playFormats at the same index. When
                    // both are joined with tab below, the nth name lines up with the nth episode
                    // string.
                    String origin = TextUtils.join(StringDecoder2.decode(""), temp);
                    playUrls.add(origin);
                    playFormats.add(from);
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            String vod_play_from = TextUtils.join(tab, playFormats);
            String vod_play_url = TextUtils.join(tab, playUrls);


            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            JSONObject video = new JSONObject();
            video.put(StringDecoder2.decode(""), ids.get(0));
            video.put(StringDecoder2.decode(""), name);
            video.put(StringDecoder2.decode(""), appendHeaders(pic));
            // These two fields are always empty, since the detail page supplies no value for them.
            video.put(StringDecoder2.decode(""), "");
            video.put(StringDecoder2.decode(""), "");
            video.put(StringDecoder2.decode(""), vod_play_from);
            video.put(StringDecoder2.decode(""), vod_play_url);
            videos.put(video);
            result.put(StringDecoder2.decode(""), videos);

            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        String searchPath = StringDecoder2.decode("");
        try {
            JSONArray videos = new JSONArray();
            String url = siteUrl.concat(searchPath);
            // A LinkedHashMap keeps the query fields in insertion order, with key first.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put(StringDecoder2.decode(""), key);
            params.put(StringDecoder2.decode(""), "");
            HashMap header = buildHeaders();
            String html = null;
            try {
                // Both callback methods do nothing. The response is read afterwards through
                // getResult, which relies on request having stored it by the time it returns.
                ResultCallback callback = new AbstractCallback() {
                    @Override
                    public final void onResponse(Object result) {
                        Response response = (Response) result;
                    }

                    @Override
                    public final void onFailure(Call call, Exception e) {
                    }
                };
                HttpClient.request(HttpClient.defaultClient(), url, params, header, callback);
                // Any Throwable from the request or the body read is only printed, and html keeps
                // its earlier value of null.
                html = ((Response) callback.getResult()).body().string();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ElementList elements = HtmlParser.parse(html).select(StringDecoder2.decode(""));
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                String name = element.select(StringDecoder2.decode("")).text();
                String pic = HtmlSelector.joinUrl(siteUrl, element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                String remark = element.select(StringDecoder2.decode("")).text();
                String id = element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.decode(""), id);
                video.put(StringDecoder2.decode(""), name);
                video.put(StringDecoder2.decode(""), appendHeaders(pic));
                video.put(StringDecoder2.decode(""), remark);
                videos.put(video);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps the previous siteUrl. Because the field is static, a non-empty
        // value here changes the base for every instance.
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            result.put(StringDecoder2.decode(""), id);
            // An id starting with either decoded prefix gets flag 0 and no header field. Any other
            // id gets the header JSON and flag 1.
            boolean startsWith = id.startsWith(StringDecoder2.decode(""));
            String flagKey = StringDecoder2.decode("");
            if (!startsWith && !id.startsWith(StringDecoder2.decode(""))) {
                result.put(StringDecoder2.decode(""), headers.toString());
                result.put(flagKey, 1);
            } else {
                result.put(flagKey, 0);
            }
            // This extra field is always sent empty, whatever the id.
            result.put(StringDecoder2.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }


}
