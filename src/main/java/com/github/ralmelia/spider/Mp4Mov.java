/*
 * Scrapes a video site whose base address is siteUrl, or the extend string when one is given, and
 * turns its pages into JSON strings for the Spider host. homeContent builds a fixed category list
 * from decoded text. categoryContent and fetchSearch parse listing pages into video entries;
 * fetchSearch posts a form that carries an encrypted timestamp. detailContent groups each route's
 * episodes into joined play strings, and playerContent passes the episode address back unchanged.
 * Every request uses the headers from getHeaders or getPostHeaders, which derive from siteUrl, so
 * init must run before any other call.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mp4Mov extends Spider {

    public String siteUrl = StringDecoder2.decode(""); // 源网址
    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // A non-empty extend replaces the decoded default base address; an empty one keeps it.
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            // 分类的地址和名字
            String cateUrl = StringDecoder2.decode("");
            String cateName = StringDecoder2.decode("");
            // Category URLs and names are paired by index, so the name list needs at least as many
            // entries as the URL list; otherwise className[i] goes out of range, the catch prints
            // the trace and an empty string is returned.
            String[] classUrl = cateUrl.split(StringDecoder2.decode(""));
            String[] className = cateName.split(StringDecoder2.decode(""));
            for (int i = 0; i < classUrl.length; i++) {
                JSONObject sort = new JSONObject();
                sort.put(StringDecoder2.decode(""), className[i]);
                sort.put(StringDecoder2.decode(""), classUrl[i]);

                classes.put(sort);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            if (filter){
                // The filter configuration is parsed from decoded JSON text and added only when
                // the caller asks for filters.
                result.put(StringDecoder2.decode(""), new JSONObject(StringDecoder2.decode("")));
            }
            return result.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // The request URL is siteUrl, a prefix, tid, a middle part, pg and a suffix, joined in
            // that order.
            HtmlElement html = HtmlParser.parse(HttpClient.get(siteUrl+StringDecoder2.decode("")+tid+StringDecoder2.decode("")+pg+StringDecoder2.decode(""), getHeaders()));
            // One tid value selects the home layout; any other tid uses the second branch, which
            // takes the id and remark from other selectors.
            boolean isHome = tid.equals(StringDecoder2.decode(""));
            String nameKey = StringDecoder2.decode("");
            String remarkKey = StringDecoder2.decode("");
            String idKey = StringDecoder2.decode("");
            String picKey = StringDecoder2.decode("");
            String picAttr = StringDecoder2.decode("");
            String linkSelector = StringDecoder2.decode("");
            String idMarker = StringDecoder2.decode("");
            String nameMarker = StringDecoder2.decode("");

            if (isHome) {


                ElementList list = html.select(StringDecoder2.decode(""));
                for (int i=0; i < list.size(); i++) {
                    HtmlElement it = list.get(i);
                    String pic = it.select(linkSelector).attr(picAttr);
                    // In the home layout the id is the text of the link element; the remark is
                    // always left empty.
                    String id = it.select(linkSelector).text();
                    String name = it.select(StringDecoder2.decode("")).text();
                    // 同时包含两个分隔标记时，从中拆出名字和 ID
                    if (id.contains(idMarker) && id.contains(nameMarker)) {
                        // String.split treats both markers as regular expressions. If idMarker
                        // were "id=" and nameMarker ";n=", the text "x id=42;n=Foo" gives name
                        // "Foo" and id "42", the part between the two markers.
                        name = id.split(nameMarker)[1];
                        id = id.split(idMarker)[1].split(nameMarker)[0];
                    }
                    JSONObject vod = new JSONObject();
                    vod.put(picKey, pic);
                    vod.put(idKey, id);
                    vod.put(remarkKey, "");
                    vod.put(nameKey, name);
                    videos.put(vod);
                }
            } else {
                ElementList list = html.select(StringDecoder2.decode(""));
                for (int i=0; i < list.size(); i++) {
                    HtmlElement it = list.get(i);
                    String pic = it.select(linkSelector).attr(picAttr);
                    String id = it.select(StringDecoder2.decode("")).text();
                    String remark = it.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    String name = it.select(StringDecoder2.decode("")).text();
                    // 同时包含两个分隔标记时，从中拆出名字和 ID
                    if (id.contains(idMarker) && id.contains(nameMarker)) {
                        name = id.split(nameMarker)[1];
                        id = id.split(idMarker)[1].split(nameMarker)[0];
                    }
                    JSONObject vod = new JSONObject();
                    vod.put(picKey, pic);
                    vod.put(idKey, id);
                    vod.put(remarkKey, remark);
                    vod.put(nameKey, name);
                    videos.put(vod);
                }
            }


            result.put(StringDecoder2.decode(""), pg);
            // Two fields are set to Integer.MAX_VALUE, so no upper bound is reported; the field
            // between them holds the number of items parsed from this page.
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        String playMark = StringDecoder2.decode("");
        String linkSelector = StringDecoder2.decode("");
        try {
            // Only the first id is used; it is appended to siteUrl to form the detail page
            // address.
            HtmlElement root = HtmlParser.parse(HttpClient.get(siteUrl + ids.get(0), getHeaders()));
            String name = root.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
            String actor = root.select(StringDecoder2.decode("")).text();
            // get(1) needs at least two matches for this selector; with fewer, the exception is
            // logged and an empty string is returned.
            String remark = root.select(StringDecoder2.decode("")).get(1).text();
            ArrayList<String> playFromList = new ArrayList<>();
            //----线路列表----
            ArrayList<String> playUrlList = new ArrayList<>();
            //----播放列表----
            ElementList layui = root.select(StringDecoder2.decode(""));
            //----线路区域
            for (int i = 0; i < layui.size(); i++) {
                // Route names are a decoded prefix plus a 1-based index, so the third route block
                // gets the prefix followed by 3.
                String from = StringDecoder2.decode("") + (i+1);
                //----线路名----
                ElementList episode = layui.get(i).select(StringDecoder2.decode(""));
                //----集数----
                if (remark.contains(StringDecoder2.decode(""))) {
                    // When the remark contains the decoded marker text, the episode list is
                    // reversed in place before it is read, which reverses the episode order for
                    // that route.
                    Collections.reverse(episode);
                }
                //----判断是否为倒序----
                List<String> tabList = new ArrayList<>();
                //----临时列表----
                for (int j = 0; j < episode.size(); j++) {
                    HtmlElement it = episode.get(j);
                    String tabName = it.select(linkSelector).attr(StringDecoder2.decode(""));
                    String tabUrl = it.select(linkSelector).attr(StringDecoder2.decode(""));
                    // Each episode becomes its name and its link attribute joined by a decoded
                    // separator.
                    tabList.add(tabName + StringDecoder2.decode("") + tabUrl);
                }
                String playUrl = TextUtils.join(StringDecoder2.decode(""), tabList);
                //----连接集成地址----
                playUrlList.add( playUrl);
                // Names and play strings are added in the same loop, so the i-th route name lines
                // up with the i-th episode group after both are joined with playMark.
                playFromList.add( from);
            }
            String from = TextUtils.join(playMark, playFromList);
            //---同分隔符连接线路名----
            String url = TextUtils.join(playMark, playUrlList);
            //---同分隔符连接线路地址----
            JSONObject result = new JSONObject();
            JSONArray video = new JSONArray();
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder2.decode(""), ids.get(0));
            vod.put(StringDecoder2.decode(""), actor);
            vod.put(StringDecoder2.decode(""), name);
            vod.put(StringDecoder2.decode(""), "");
            vod.put(StringDecoder2.decode(""), "");
            vod.put(StringDecoder2.decode(""), from);
            vod.put(StringDecoder2.decode(""), url);
            video.put(vod);
            result.put(StringDecoder2.decode(""), video);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String encrypt(String text,String key){
        try{
            // The text is encoded with a decoded charset name, while the key uses the platform
            // default charset; the key's byte length must suit the decoded algorithm or init
            // throws.
            byte[] plainBytes = text.getBytes(StringDecoder2.decode(""));
            byte[] keyBytes = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder2.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encryptedBytes = cipher.doFinal(plainBytes);
            // NO_WRAP keeps the Base64 output on one line, with no line breaks inside the form
            // value.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        }catch (Exception e){
            SpiderDebug.log(e);
        }
        // Reached only after a logged failure, so callers get null instead of a ciphertext.
        return null;
    }

    public final HashMap getHeaders() {
        HashMap<String, String> headers = HeaderBuilder.of(
                StringDecoder2.decode(""),
                StringDecoder2.decode("")
        );
        // The extra header value is siteUrl plus a decoded suffix, so it follows any base address
        // set in init.
        String referer = siteUrl + StringDecoder2.decode("");
        headers.put(StringDecoder2.decode(""), referer);
        return headers;
    }



    public final HashMap getPostHeaders() {
        HashMap<String, String> headers = HeaderBuilder.of(
                StringDecoder2.decode(""),
                StringDecoder2.decode("")
        );
        String referer = siteUrl + StringDecoder2.decode("");
        headers.put(StringDecoder2.decode(""), referer);
        // The post headers are the same as getHeaders plus one more decoded entry.
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return headers;
    }


    public String searchContent(String text, boolean filter) {
        String url = StringDecoder2.decode("");
        // This overload passes a decoded constant as the page argument, so the page value sent to
        // the site is fixed.
        return fetchSearch(text, url);
    }




    public String searchContent(String key, boolean quick, String page) {
        return fetchSearch(key, page);
    }

    /**
     * Posts the search form and maps each result element into a video entry; any failure is logged
     * and an empty string is returned.
     */
    public final String fetchSearch(String key, String page) {
        String nameTag = StringDecoder2.decode("");
        String idTag = StringDecoder2.decode("");
        try {
            JSONArray videos = new JSONArray();
            // The timestamp is in whole seconds; the decimal string of it is the plaintext that
            // encrypt turns into the third form field.
            long timestamp = System.currentTimeMillis() / 1000L;
            String d = String.valueOf(timestamp);
            String data = StringDecoder2.decode("");
            String postUrl = siteUrl + StringDecoder2.decode("");
            // LinkedHashMap keeps insertion order, so the keyword, page and token fields are
            // posted in that order.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put(StringDecoder2.decode(""), key);
            params.put(StringDecoder2.decode(""), page);
            // If encrypt fails it returns null, and that null becomes the token field value.
            params.put(StringDecoder2.decode(""), encrypt(d, data));
            String body = HtmlSelector.post(postUrl, params,  getPostHeaders());
            HtmlElement root = HtmlParser.parse(body);
            ElementList list = root.select(StringDecoder2.decode(""));

            for (int i = 0; i < list.size(); i++) {
                HtmlElement it = list.get(i);
                String id = it.select(StringDecoder2.decode("")).text();
                String pic = it.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                // ------图片----
                String name = it.select(StringDecoder2.decode("")).text();
                //----名字----
                // ----同时包含两个标记时，拆出名字和 ID----
                if (id.contains(nameTag) && id.contains(idTag)) {
                    // Here the roles are swapped compared with categoryContent: name is the text
                    // after the first idTag, and id is the text between nameTag and idTag, again
                    // split as regular expressions.
                    name = id.split(idTag)[1];
                    id = id.split(nameTag)[1].split(idTag)[0];
                }
                // The attribute read here is stored under a separate key from the id text taken
                // above, so each entry carries both values.
                String idPart = it.select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                JSONObject vod = new JSONObject();
                vod.put(StringDecoder2.decode(""), idPart);
                vod.put(StringDecoder2.decode(""), id);
                vod.put(StringDecoder2.decode(""), pic);
                vod.put(StringDecoder2.decode(""), name);
                videos.put(vod);

            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }

        return "";
    }


    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {

            JSONObject result = new JSONObject();
            // The episode address from detailContent is returned as-is, together with a constant 0
            // and an empty string, so no further request is made before playback.
            result.put(StringDecoder2.decode(""), id);
            result.put(StringDecoder2.decode(""), 0);
            result.put(StringDecoder2.decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }


}
