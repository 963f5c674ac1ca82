/*
 * Scrapes a second video site, whose base address is set in init, and answers each Spider call
 * with a JSON string. The categories come from two fixed decoded lists that are paired by index.
 * Listing, detail and search calls fetch through HtmlSelector with the headers from buildHeaders
 * and parse with HtmlParser. The detail page yields several play lines, and their names and
 * episode strings are joined in the same order. siteUrl is static, so init must run first. Any
 * exception is logged and returns an empty string.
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeijuTT extends Spider {
    /**
     * Shared by all instances. It is set only by a non-empty init argument and is prefixed to
     * every fetched address.
     */
    public static String siteUrl = "";

    /**
     * Builds a new map on each call. One header is siteUrl plus a fixed suffix, so it depends on
     * init having run.
     */
    public static HashMap buildHeaders() {
        HashMap headers = HeaderBuilder.of(StringDecoder2.decode(""), StringDecoder2.decode(""));
        headers.put(StringDecoder2.decode(""), siteUrl + StringDecoder2.decode(""));
        
        return headers;
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        
        if (!extend.isEmpty()) {
            siteUrl = extend;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            // Names and ids are split by the same decoded delimiter, which split reads as a regex,
            // and are paired by index. Fewer ids than names throws and returns an empty string.
            // Extra ids are ignored.
            String[] typeNames = StringDecoder2.decode("").split(StringDecoder2.decode(""));
            String[] typeIds = StringDecoder2.decode("").split(StringDecoder2.decode(""));
            
            for (int i = 0; i < typeNames.length; i++) {
                JSONObject classInfo = new JSONObject();
                classInfo.put(StringDecoder2.decode(""), typeIds[i]);
                classInfo.put(StringDecoder2.decode(""), typeNames[i]);
                classes.put(classInfo);
            }
            
            // 将分类数据放入结果对象
            JSONObject result = new JSONObject();
            result.put(StringDecoder2.decode(""), classes);
            
            // 如果需要筛选功能，添加筛选配置
            if (filter) {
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
        final String linkSelector = StringDecoder2.decode("");
        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            
            String url = siteUrl + StringDecoder2.decode("") + pg + StringDecoder2.decode("");
            
            // Each non-empty filter value replaces the placeholder built from its key wrapped in
            // decoded markers. A null value throws and ends the call through the catch.
            if (filter && extend != null && extend.size() > 0) {
                for (String k : extend.keySet()) {
                    String value = extend.get(k);
                    if(value.length() > 0){
                        url = url.replace(StringDecoder2.decode("") + k + StringDecoder2.decode(""), value);
                    }
                }
            }
            
            // The category id is put in by replaceAll, so '$' or '\' in tid is read as replacement
            // syntax.
            String html = HtmlSelector.fetch(url.replaceAll(StringDecoder2.decode(""), tid), StringDecoder2.decode(""), buildHeaders());
            Object root = HtmlParser.parse(html);
            ElementList videoElements = ((HtmlElement)root).select(StringDecoder2.decode(""));
            
            for (int i = 0; i < videoElements.size(); i++) {
                Object videoElement = videoElements.get(i);
                // The id and the name are two attributes of the same link element. The id becomes
                // the detail path that detailContent adds to siteUrl.
                String id = ((HtmlElement) videoElement).select(linkSelector).attr(StringDecoder2.decode(""));
                String href = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                // get(1) needs at least two matches per item. An item with fewer throws and fails
                // the whole page, not only that item.
                String state = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).get(1).text();
                
                String name = ((HtmlElement) videoElement).select(linkSelector).attr(StringDecoder2.decode(""));
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.decode(""),name);
                video.put(StringDecoder2.decode(""),id);
                video.put(StringDecoder2.decode(""),appendExtend(href));
                video.put(StringDecoder2.decode(""),state);
                videos.put(video);
            }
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
        final String separator = StringDecoder2.decode("");
        final String linkSelector = StringDecoder2.decode("");
        try {
            String url = siteUrl + ids.get(0);
            String html = HtmlSelector.fetch(url, StringDecoder2.decode(""), buildHeaders());
            Object root = HtmlParser.parse(html);
            String pic = ((HtmlElement) root).select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
            String desc = ((HtmlElement) root).select(StringDecoder2.decode("")).text();
            List<String> playlist = new ArrayList<>();
            List<String> tabs = new ArrayList<>();
            
            try {
                // Play lines are read only when the raw HTML contains a decoded marker. Otherwise
                // playFrom and playUrl stay empty.
                if (html.contains(StringDecoder2.decode(""))) {
                    ElementList playElements = ((HtmlElement) root).select(StringDecoder2.decode(""));
                    ElementList tabElements = ((HtmlElement) root).select(StringDecoder2.decode(""));
                    
                    for (int i = 0; i < playElements.size(); i++) {
                        // The tab names are matched to the play blocks by position. If there are
                        // fewer tabs than blocks, the call throws inside the inner try, and lines
                        // already built are kept.
                        String tabName = tabElements.get(i).text();
                        Object playElement = playElements.get(i);
                        ElementList episodeElements = ((HtmlElement) playElement).select(StringDecoder2.decode(""));
                        
                         List<String> episodes = new ArrayList<>();
                         for (int j = 0; j < episodeElements.size(); j++) {
                            Object episodeElement = episodeElements.get(j);
                             String title = ((HtmlElement) episodeElement).select(linkSelector).text();
                             String href = ((HtmlElement) episodeElement).select(linkSelector).attr(StringDecoder2.decode(""));
                             episodes.add(title + StringDecoder2.decode("") + href);
                         }
                         // The episodes of one line are joined with an inner separator. Lines are
                         // later joined with the outer separator.
                         playlist.add(TextUtils.join(StringDecoder2.decode(""), episodes));
                        
                         // 线路名重复时追加序号
                         for (int j = 0; j < tabs.size(); j++) {
                            if (tabName.equals(tabs.get(j))) {
                                tabName = tabName + (i + 1);
                            }
                         }
                        tabs.add(tabName);
                    }
                }
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            
            // Both lists are joined with the same separator and grow in step, one entry per line,
            // so the nth name matches the nth episode string.
            String playFrom = TextUtils.join(separator, tabs);
            String playUrl = TextUtils.join(separator, playlist);
            
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            JSONObject vodInfo = new JSONObject();
            vodInfo.put(StringDecoder2.decode(""), ids.get(0));
            vodInfo.put(StringDecoder2.decode(""), desc);
            vodInfo.put(StringDecoder2.decode(""), appendExtend(pic));
            
            vodInfo.put(StringDecoder2.decode(""), "");
             vodInfo.put(StringDecoder2.decode(""), "");
            vodInfo.put(StringDecoder2.decode(""), playFrom);
            
            vodInfo.put(StringDecoder2.decode(""),playUrl);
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
        final String linkSelector = StringDecoder2.decode("");
        final String charset = StringDecoder2.decode("");
        try {
            JSONArray videos = new JSONArray();
            String url = siteUrl + StringDecoder2.decode("") + URLEncoder.encode(key, charset) + StringDecoder2.decode("");
            
            String html = HtmlSelector.fetch(url, charset, buildHeaders());
            Object root = HtmlParser.parse(html);
            ElementList videoElements = ((HtmlElement) root).select(StringDecoder2.decode(""));
            
            for (int i = 0; i < videoElements.size(); i++) {
                Object videoElement = videoElements.get(i);
                String id = ((HtmlElement) videoElement).select(linkSelector).attr(StringDecoder2.decode(""));
                String href = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                // Like the listing page, this needs a second match for the status text. Otherwise
                // the whole search fails.
                String state = ((HtmlElement) videoElement).select(StringDecoder2.decode("")).get(1).text();
                String name = ((HtmlElement) videoElement).select(linkSelector).attr(StringDecoder2.decode(""));
                
                JSONObject video = new JSONObject();
                video.put(StringDecoder2.decode(""),name);
                video.put(StringDecoder2.decode(""),id);
                video.put(StringDecoder2.decode(""),appendExtend(href));
                video.put(StringDecoder2.decode(""),state);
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
    
    /**
     * Adds a separator and a one-entry JSON object to the url. On failure it returns the url
     * unchanged.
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
