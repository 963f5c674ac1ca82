/*
 * Scrapes one video site, whose base address is set in init, and answers each Spider call with a
 * JSON string. Home, category, detail and search calls all follow the same path:
 * HtmlSelector.fetch with the headers from buildHeaders, HtmlParser.parse, element selection, and
 * a JSONObject built from the selected text and attributes. playerContent fetches nothing and only
 * wraps the given id. siteUrl is static and shared by every instance, so init must run before any
 * fetching method. Any exception is logged and turns into an empty-string result.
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

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeijuMi extends Spider {
    /**
     * Static, so one init call sets it for every instance. It is read by buildHeaders, homeContent
     * and searchContent.
     */
    public static String siteUrl = "";

    /**
     * Builds a new map on each call, so callers may add to it freely. One entry is siteUrl plus a
     * fixed suffix, so the headers follow whatever init last stored.
     */
    public static HashMap buildHeaders() {
        HashMap headers = HeaderBuilder.of(StringDecoder2.decode(""), StringDecoder2.decode(""));
        headers.put(StringDecoder2.decode(""), siteUrl + StringDecoder2.decode(""));
        
        return headers;
    }

    /**
     * Reads the category menu from the site's front page, not from a fixed list, so the categories
     * track the live page.
     */
    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            
            // 添加分类
            String html = HtmlSelector.fetch(siteUrl, StringDecoder2.decode(""), buildHeaders());
            Object root = HtmlParser.parse(html);
            ElementList menuElements = ((HtmlElement)root).select(StringDecoder2.decode(""));
            
            // A menu entry is skipped if its text contains any of five decoded substrings. The
            // rest become objects with the id taken from an attribute and the name taken from the
            // visible text.
            for (Object menuElement : menuElements) {
                String typeName = ((HtmlElement) menuElement).text();
                if (typeName.contains(StringDecoder2.decode("")) || typeName.contains(StringDecoder2.decode("")) ||
                    typeName.contains(StringDecoder2.decode("")) || typeName.contains(StringDecoder2.decode("")) ||
                    typeName.contains(StringDecoder2.decode(""))) continue;
                
                String typeId = ((HtmlElement) menuElement).attr(StringDecoder2.decode(""));
                JSONObject classInfo = new JSONObject();
                classInfo.put(StringDecoder2.decode(""), typeId);
                classInfo.put(StringDecoder2.decode(""), typeName);
                classes.put(classInfo);
            }
            
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            
            // The filter config is parsed from a decoded JSON string. If parsing fails, the whole
            // call drops to the catch and returns an empty string instead of the categories.
            if (filter) {
                result.put(StringDecoder2.decode(""), new JSONObject(StringDecoder2.decode("")));
            }
            
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the listing address from a template, fills in filter values and the category id, then
     * turns each listed item into a video object.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        final String selector = StringDecoder2.decode("");
        final String pagePrefix = StringDecoder2.decode("");
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            
            // 获取分类页面
            String url = StringDecoder2.decode("");
            if (!pg.equals(StringDecoder2.decode(""))) {
                url = pagePrefix + pg + StringDecoder2.decode("");
            }
            
            // 应用筛选条件
            if (filter && extend != null && !extend.isEmpty()) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    if (value.length() > 0) {
                        url = url.replace(StringDecoder2.decode("") + key + StringDecoder2.decode(""), value);
                    }
                }
            }
            
            // replaceAll treats its first argument as a regex and tid as a replacement string, so
            // a '$' or '\' in tid is read as a group reference or escape, not as plain text.
            String html = HtmlSelector.fetch(url.replaceAll(StringDecoder2.decode(""), tid), StringDecoder2.decode(""), buildHeaders());
            Object root = HtmlParser.parse(html);
            ElementList videoElements = ((HtmlElement)root).select(StringDecoder2.decode(""));
            
            for (int i = 0; i < videoElements.size(); i++) {
                Object videoElement = videoElements.get(i);
                // Name and picture come from two attributes of the same element. The name also has
                // a decoded substring stripped out and is then trimmed.
                String name = ((HtmlElement) videoElement).select(selector).attr(StringDecoder2.decode("")).replace(StringDecoder2.decode(""), "").trim();
                String href = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                String note = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).text();
                String pic = ((HtmlElement) videoElement).select(selector).attr(StringDecoder2.decode(""));
                
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.decode(""), pic);
                video.put(StringDecoder2.decode(""), name);
                // The item link gets the JSON suffix from appendExtend, so later calls receive the
                // link together with that extra object.
                video.put(StringDecoder2.decode(""), appendExtend(href));
                video.put(StringDecoder2.decode(""), note);
                videos.put(video);
            }
            
            // pg is echoed back. The two Integer.MAX_VALUE fields keep paging open without limit,
            // while the third field counts only the items on this page, for example 24 items gives
            // 24.
            result.put(StringDecoder2.decode(""), pg);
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
        final String linkSelector = StringDecoder2.decode("");
        try {
            String html = HtmlSelector.fetch(ids.get(0), StringDecoder2.decode(""), buildHeaders());
            Object root = HtmlParser.parse(html);
            
            // get(0) throws if the picture selector matches nothing, which fails the whole detail
            // call, not just the picture.
            String pic = ((HtmlElement) root).select(StringDecoder2.decode("")).get(0).attr(StringDecoder2.decode(""));
            String desc = ((HtmlElement) root).select(StringDecoder2.decode("")).text().replace(StringDecoder2.decode(""), "").trim();
            
            // 解析播放列表
            List<String> playlist = new ArrayList<>();
            // This inner try keeps a bad episode list from losing the picture and description.
            // Episodes parsed before the failure stay in playlist.
            try {
                 ElementList lineElements = ((HtmlElement) root).select(StringDecoder2.decode("")); 
                 for (int i = 0; i < lineElements.size(); i++) {
                     Object play = lineElements.get(i);
                     ElementList linkElement = ((HtmlElement) play).select(linkSelector);
                     
                     String title = linkElement.text(); 
                     String href = linkElement.attr(StringDecoder2.decode("")); 
                     
                     // 从链接中提取标题
                     if (href.startsWith(StringDecoder2.decode(""))) { 
                        Pattern pattern = Pattern.compile(StringDecoder2.decode(""));
                        Matcher matcher = pattern.matcher(URLDecoder.decode(href));
                        if (matcher.find()) {
                            title = matcher.group(1); 
                        }
                     } else if (href.startsWith(StringDecoder2.decode(""))) { 
                         Pattern pattern = Pattern.compile(StringDecoder2.decode(""));
                         Matcher matcher = pattern.matcher(URLDecoder.decode(href));
                         if (matcher.find()) {
                              title = matcher.group(2); 
                         }
                     }
                     
                     playlist.add(title + StringDecoder2.decode("") + href);
                 }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            
            // The episodes are joined into one string. With no episodes the result is empty, not a
            // bare separator.
            String playUrl = playlist.size() > 0 ? TextUtils.join(StringDecoder2.decode(""), playlist) : "";
            
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            JSONObject vodInfo = new JSONObject();
            // The id stored here is the detail page address itself, the same value that was
            // fetched.
            vodInfo.put(StringDecoder2.decode(""), ids.get(0));
            vodInfo.put(StringDecoder2.decode(""), desc);
            vodInfo.put(StringDecoder2.decode(""), appendExtend(pic));
            vodInfo.put(StringDecoder2.decode(""), ""); 
            // The source field is a fixed decoded value, since this page yields a single unnamed
            // line.
            vodInfo.put(StringDecoder2.decode(""), StringDecoder2.decode("")); 
            vodInfo.put(StringDecoder2.decode(""), playUrl);
            vodList.put(vodInfo);
            result.put(StringDecoder2.decode(""), vodList);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        final String selector = StringDecoder2.decode("");
        try {
            JSONArray videos = new JSONArray();
            // URLEncoder.encode without a charset uses the platform default encoding for the
            // search term.
            String url = siteUrl + StringDecoder2.decode("") + URLEncoder.encode(key);
            
            String html = HtmlSelector.fetch(url, StringDecoder2.decode(""), buildHeaders());
            Object root = HtmlParser.parse(html);
            ElementList videoElements = ((HtmlElement)root).select(StringDecoder2.decode(""));
            
            // Extraction is the same as in categoryContent, so a change to the site's listing
            // markup must be made in both places.
            for (int i = 0; i < videoElements.size(); i++) {
                Object videoElement = videoElements.get(i);
                String name = ((HtmlElement) videoElement).select(selector).attr(StringDecoder2.decode("")).replace(StringDecoder2.decode(""), "").trim();
                String href = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                String note = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).text();
                String pic = ((HtmlElement) videoElement).select(selector).attr(StringDecoder2.decode(""));
                
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.decode(""),pic);
                video.put(StringDecoder2.decode(""),name);
                video.put(StringDecoder2.decode(""),appendExtend(href));
                video.put(StringDecoder2.decode(""),note);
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
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject header = new JSONObject();
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            
             result.put(StringDecoder2.decode(""), id);
            
             if (id.startsWith(StringDecoder2.decode("")) || id.startsWith(StringDecoder2.decode(""))) {
            
             result.put(StringDecoder2.decode(""), 0);
            
            } else {
            
             result.put(StringDecoder2.decode(""), header.toString());
            
             result.put(StringDecoder2.decode(""), 1);
            
            }
            result.put(StringDecoder2.decode(""),"");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
    
    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    /**
     * Adds a decoded separator and a one-entry JSON object after the url. If building that object
     * fails, the url is returned unchanged.
     */
    public static String appendExtend(String url) {
        try {
            JSONObject extend = new JSONObject();
            extend.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            return url + StringDecoder2.decode("") + extend.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
