/*
 * Scrapes HTML listing and search pages into the JSON strings a Spider host reads, and asks a JSON
 * endpoint for the play address. Category and search methods fetch a page through HttpClient with
 * headers from buildHeaders, pick entries with HtmlParser selectors, and pack each entry's id as
 * separator-joined fields that detailContent splits back by position. The static results list is
 * shared state: categoryContent and searchVideos reset it, only the non-first category branch
 * fills it, and detailContent checks whether it is empty to choose the name field and the play
 * list. The JSON-building methods catch exceptions, log them and return an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.AbstractCallback;
import com.github.ralmelia.spider.merge.ElementList;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ResultCallback;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Djuu extends Spider {

    // Episode entries collected by the last category listing; read by detailContent.
    public static ArrayList<String> results = new ArrayList();

    /**
     * The key picks the page: the one key equal to nameAliasfirst loads a fixed page, and any
     * other key is a URL template whose placeholder is replaced by pg. Both branches reset results
     * before fetching, so entries from an earlier listing never leak into this one.
     */
    public String categoryContent(String key, String pg, boolean flag, HashMap<String, String> hashMap) {
        String linkSelector=StringDecoder2.decode("");
        String separator=StringDecoder2.decode("");
        String nameAliasfirst=StringDecoder2.decode("");
        String homeUrl=StringDecoder2.decode("");
        String url=StringDecoder2.decode("");

        JSONObject result;
        JSONArray videolist;
        JSONObject detailitem;
        String title;
        String vid;
        String pic;
        try {
            String ActUrl;
            if (key.equals(nameAliasfirst)) {
                results = new ArrayList();
                // this listing has only a single page
                if (!pg.equals(StringDecoder2.decode(""))) {
                    return "";
                }
                ActUrl = homeUrl.concat(key);
            } else {
                results = new ArrayList();
                // Any key other than nameAliasfirst is used as a path template, and the page
                // number is substituted into it before url is prefixed.
                ActUrl = url + key.replace(StringDecoder2.decode(""), pg);
            }
            // buildHeaders does not read its argument, so every request made here sends the same
            // two headers.
            HtmlElement doc = HtmlParser.parse(HttpClient.get(ActUrl, buildHeaders(url)));
            result = new JSONObject();
            videolist = new JSONArray();
            String nameAlias;
            ElementList entries;
            if (key.equals(nameAliasfirst)) {
                entries = doc.select(StringDecoder2.decode(""));
                nameAlias = "";
            } else {
                entries = doc.select(StringDecoder2.decode(""));
                // The page-level text read here is appended as the fourth id field of every entry,
                // so all items on the page share it.
                nameAlias = doc.select(StringDecoder2.decode("")).text();
            }

                for (int i = 0; i < entries.size(); i++) {
                    HtmlElement element = entries.get(i);
                    if (key.equals(nameAliasfirst)) {
                        title = element.select(linkSelector).text();
                        pic = buildToken(element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode("")));
                        vid = element.select(linkSelector).attr(StringDecoder2.decode(""));
                        // The link is cut by taking the part after the first marker and before the
                        // second; if the first marker is missing, index 1 is out of range and the
                        // outer catch returns an empty string for the whole page.
                        vid = vid.split(StringDecoder2.decode(""))[1].split(StringDecoder2.decode(""))[0]
                                .replace(StringDecoder2.decode(""), StringDecoder2.decode(""));
                    } else {
                        title = element.select(StringDecoder2.decode("")).text();
                        pic = buildToken(StringDecoder2.decode(""));
                        vid = element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    }

                    detailitem = new JSONObject();
                    String vidKey = StringDecoder2.decode("");
                    String labelKey = StringDecoder2.decode("");
                    if (key.equals(nameAliasfirst)) {
                        detailitem.put(labelKey, StringDecoder2.decode(""));
                        detailitem.put(vidKey, vid);
                    } else {
                        detailitem.put(labelKey, StringDecoder2.decode(""));
                        // detailContent reads these fields by position (0 vid, 1 title, 2 pic, 3
                        // nameAlias), so their order must be kept when adding fields.
                        detailitem.put(vidKey, vid + separator + title + separator + pic + separator + nameAlias);

                        // Each entry here becomes one play item; detailContent joins all of them
                        // into a single play list.
                        results.add(title + StringDecoder2.decode("") + vid);
                    }
                    detailitem.put(StringDecoder2.decode(""), title);
                    detailitem.put(StringDecoder2.decode(""), pic);
                    videolist.put(detailitem);
                }
            result.put(StringDecoder2.decode(""), pg);
            // Two fields are fixed at Integer.MAX_VALUE, while the one between them carries the
            // number of entries found on this page.
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videolist.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videolist);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Only the first id in list is read; an empty list throws and ends in the catch, returning an
     * empty string.
     */
    public String detailContent(List<String> list) {
        try {
            String[] ids = list.get(0).split(StringDecoder2.decode(""));
            String vid = ids[0];
            JSONObject result = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder2.decode(""), list);
            // A non-empty results list means the last listing came from the non-first category
            // branch, whose ids have four fields, so field 3 is read; after a search, results is
            // empty and field 1, the title, is used instead.
            obj.put(StringDecoder2.decode(""), results.size() >= 1 ? ids[3] : ids[1]);
            // Field 2 holds the buildToken value in both the category and the search id layouts.
            obj.put(StringDecoder2.decode(""), ids[2]);
            obj.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            String urlKey = StringDecoder2.decode("");
            if (results.size() >= 1){
                // With results filled, every entry from the last listing is offered, not just the
                // chosen item.
                obj.put(urlKey, TextUtils.join(StringDecoder2.decode(""),results));
            }else{
                // Otherwise one play entry is built in the same title-marker-vid shape that
                // categoryContent stores in results.
                obj.put(urlKey, ids[1]+StringDecoder2.decode("")+vid);
            }
            JSONArray playerlist = new JSONArray();
            playerlist.put(obj);
            result.put(StringDecoder2.decode(""), playerlist);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String homeContent(boolean flag) {
        String split=StringDecoder2.decode("");
        String names=StringDecoder2.decode("");
        try {
            JSONArray homeClass = new JSONArray();
            // Names and ids are split with the same separator and paired by index, so the id list
            // must have at least as many parts as the name list, or the loop throws and an empty
            // string is returned.
            String[] nameSplit = names.split(split);
            String[] idlist = StringDecoder2.decode("").split(split);
            for (int i = 0; i < nameSplit.length; i++) {
                JSONObject homeobj = new JSONObject();
                homeobj.put(StringDecoder2.decode(""), idlist[i]);
                homeobj.put(StringDecoder2.decode(""), nameSplit[i]);
                // A piece of names can contain all of names only when it is the whole string, so
                // this extra field is added only when the split leaves names unchanged.
                if (nameSplit[i].contains(names))
                    homeobj.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                homeClass.put(homeobj);
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), homeClass);
            // The filters are parsed from decoded JSON text; text that does not parse throws
            // JSONException and ends in the catch.
            JSONObject filters = new JSONObject(StringDecoder2.decode(""));
            result.put(StringDecoder2.decode(""), filters);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * The id passed in is sent as the only request parameter, and one field of the JSON reply
     * becomes the play address.
     */
    public String playerContent(String flag, String id, List<String> vipflags) {
        String gettp=StringDecoder2.decode("");
        try {
            JSONObject header = new JSONObject();
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));

            LinkedHashMap<String, String> params = new LinkedHashMap();
            String keyname=StringDecoder2.decode("");
            params.put(keyname, id);

            String urlAlias=StringDecoder2.decode("");
            HashMap<String, String> headersParams = buildHeaders(StringDecoder2.decode(""));
            String data = null;
            try {
                // Both callback methods are empty; the response is read through getResult after
                // execute returns.
                ResultCallback callback = new AbstractCallback() {
                    @Override
                    public final void onFailure(Call call, Exception e) {
                    }

                    @Override
                    public final void onResponse(Object obj) {
                    }
                };
                HttpClient.execute(HttpClient.client(), urlAlias, params, headersParams, callback);
                // If the request or this read throws, data stays null, and the JSON parse below
                // throws into the outer catch.
                data = ((Response) callback.getResult()).body().string();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // optString returns an empty string when the field is missing, so a reply without it
            // still yields a result with an empty address.
            String get_m3u8 = new JSONObject(data).getJSONObject(StringDecoder2.decode("")).optString(gettp);
            JSONObject result = new JSONObject();
            result.put(gettp, get_m3u8);
            result.put(StringDecoder2.decode(""), 0);
            result.put(StringDecoder2.decode(""), "");
            // The header object is stored as its JSON text, not as a nested object.
            result.put(StringDecoder2.decode(""), header.toString());
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String searchContent(String key, boolean quick) {
        // Without a page argument, the search uses the decoded default page value.
        return searchVideos(key,StringDecoder2.decode(""));
    }

    public String searchContent(String key, boolean quick, String pg) {
        return searchVideos(key,pg);
    }

    /**
     * Builds the string used as pic in the listings: a prefix, the given key, a marker, then the
     * JSON text of a two-field header object.
     */
    public final String buildToken(String key) {
        String token=StringDecoder2.decode("");

        try {
            StringBuilder sb = new StringBuilder(token);
            sb.append(key).append(StringDecoder2.decode(""));
            JSONObject header = new JSONObject();
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            sb.append(header.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The url argument is not read; a fresh map with the same two entries is returned on each
     * call, so callers can change it without affecting others.
     */
    public final HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headersParams = new HashMap<>();
        headersParams.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        headersParams.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return headersParams;
    }

    public final String searchVideos(String key, String pg) {
        String separator=StringDecoder2.decode("");
        String searchUrl=StringDecoder2.decode("");
        try {
            JSONObject detailinfo;
            String title;
            String uid;
            // Clearing results makes detailContent take its single-entry path for ids produced
            // here.
            results=new ArrayList();
            // The one-argument URLEncoder.encode uses the platform default charset.
            String ActUrl = searchUrl + URLEncoder.encode(key);
            // The page suffix is appended only when pg differs from the default first-page value,
            // so page one uses the plain search URL.
            if (!pg.equals(StringDecoder2.decode(""))) {
                ActUrl = (new StringBuilder(searchUrl)).append(URLEncoder.encode(key)).append(StringDecoder2.decode("")).append(pg).toString();
            }
            HtmlElement doc = HtmlParser.parse(HttpClient.get(ActUrl, buildHeaders(StringDecoder2.decode(""))));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            HtmlElement element;
            ElementList lists= doc.select(StringDecoder2.decode(""));
            int i = 0;
            int size= lists.size();
            while (i<size) {
                element = lists.get(i);
                title = element.select(StringDecoder2.decode("")).text();
                String pic = buildToken(StringDecoder2.decode(""));
                uid = element.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                // The trailing separator adds no fourth field, because String.split drops trailing
                // empty strings, so detailContent sees three fields: uid, title and pic.
                uid = uid + separator + title + separator + pic + separator;
                detailinfo = new JSONObject();
                detailinfo.put(StringDecoder2.decode(""), uid);
                detailinfo.put(StringDecoder2.decode(""), title);
                detailinfo.put(StringDecoder2.decode(""), pic);
                detailinfo.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                detailinfo.put(StringDecoder2.decode(""), "");
                videos.put(detailinfo);
                i++;
            }
            // Unlike categoryContent, the result carries only the list and no paging fields.
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }

    }
}
