/*
 * Turns a JSON site definition into public fields grouped by page or feature: home, category,
 * list, detail, play, search, sections and filters, proxy, auth, decode and player. fromJson reads
 * each string with optString, so a missing key yields an empty string, not null. Many fields get a
 * companion regex built by compilePattern. extractGroup later applies such a regex to a scraped
 * value and passes the value through unchanged when the regex is null or does not match. Any
 * failure during parsing is logged and gives a null result.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Site rule parsed from a JSON definition; regex entries are kept as compiled patterns.
 */
public final class SiteRule {
    /**
     * Stored without trimming, unlike siteName.
     */
    public String siteKey;
    public String siteName;

    // === Home ===
    public String homeUrl, homeTitle;
    /**
     * Null when its key is missing, blank or holds an invalid regex, as for every Pattern field
     * here.
     */
    public Pattern homeTitlePattern;

    // === Category ===
    public String categoryUrl;
    public Pattern categoryPattern;

    // === Request Headers ===
    public LinkedHashMap headers;

    // === Template Extensions ===
    public JSONObject extras;

    // === List ===
    public String listUrl, listTitle, listCover, listLink;
    public Pattern listTitlePattern, listCoverPattern, listLinkPattern;

    // === Detail ===
    public String detailTitle, detailCover, detailDesc, detailActors, detailDirector;
    public Pattern detailTitlePattern, detailDescPattern;

    // === Play ===
    public String playUrl, playName, playSource;
    public Pattern playUrlPattern, playNamePattern;

    // === Search ===
    public String searchKeyword, searchPath;
    /**
     * The search, section, filter and proxy strings are kept untrimmed, unlike the list and detail
     * strings.
     */
    public String searchResultTitle, searchResultLink, searchResultCover, searchResultRemark, searchResultYear;
    public Pattern searchResultTitlePattern, searchResultLinkPattern, searchResultCoverPattern,
            searchResultRemarkPattern, searchResultYearPattern;

    // === Section & Filter ===
    public String sectionTitle, sectionLink;
    public Pattern sectionTitlePattern, sectionLinkPattern;
    public String filterKey, filterValue;
    public Pattern filterKeyPattern, filterValuePattern;

    // === Proxy, Danmaku, Image ===
    public String proxyUrl, proxyHeaders;
    public Pattern proxyPattern;
    public String playHeaders;
    public String danmakuUrl, danmakuKey;
    public Pattern danmakuKeyPattern;
    public String imageUrl;
    public Pattern imagePattern;

    // === WebView ===
    public boolean useWebView;
    public String webViewScript;
    public String userAgent, referer;

    // === Auth ===
    public String cookie, authToken;
    public Pattern cookiePattern;

    // === Ajax ===
    public String ajaxUrl;
    public Pattern ajaxPattern;

    // === Decode ===
    public String decodeKey;
    public Pattern decodePattern;
    public String decodeScript;
    public Pattern decodeScriptPattern;

    // === Sniff ===
    public boolean useSniff;

    // === Player ===
    public String playerType, playerExtra;

    // Returns the trimmed first group of the first match, or the input unchanged.
    public static String extractGroup(String val, Pattern pattern) {
        // Example: the pattern id=(\d+) applied to "?id=42&p=1" returns "42".
        if (pattern == null) return val;
        try {
            Matcher m = pattern.matcher(val);
            if (m.find()) return m.group(1).trim();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return val;
    }

    /**
     * Returns null after logging if json is not a valid object or any step throws, so callers must
     * check for null.
     */
    public static SiteRule fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            SiteRule r = new SiteRule();
            // headers is never null on a returned rule; it stays empty when the definition has no
            // headers object.
            r.headers = new LinkedHashMap();

            r.siteKey = o.optString(StringDecoder2.d(""));
            r.siteName = o.optString(StringDecoder2.d("")).trim();

            r.homeUrl = o.optString(StringDecoder2.d("")).trim();
            r.homeTitle = o.optString(StringDecoder2.d("")).trim();
            r.homeTitlePattern = compilePattern(StringDecoder2.d(""), o);

            r.categoryUrl = o.optString(StringDecoder2.d("")).trim();
            r.categoryPattern = compilePattern(StringDecoder2.d(""), o);

            JSONObject hdrs = o.optJSONObject(StringDecoder2.d(""));
            if (hdrs != null) {
                Iterator keys = hdrs.keys();
                while (keys.hasNext()) {
                    String k = (String) keys.next();
                    // Keys and values are trimmed, and if two keys trim to the same text, the one
                    // read later wins.
                    r.headers.put(k.trim(), hdrs.getString(k).trim());
                }
            }

            // Null when the key is missing or does not hold an object.
            r.extras = o.optJSONObject(StringDecoder2.d(""));

            r.listUrl = o.optString(StringDecoder2.d("")).trim();
            r.listTitle = o.optString(StringDecoder2.d("")).trim();
            r.listTitlePattern = compilePattern(StringDecoder2.d(""), o);
            r.listCover = o.optString(StringDecoder2.d("")).trim();
            r.listCoverPattern = compilePattern(StringDecoder2.d(""), o);
            r.listLink = o.optString(StringDecoder2.d("")).trim();
            r.listLinkPattern = compilePattern(StringDecoder2.d(""), o);

            r.detailTitle = o.optString(StringDecoder2.d("")).trim();
            r.detailTitlePattern = compilePattern(StringDecoder2.d(""), o);
            r.detailCover = o.optString(StringDecoder2.d("")).trim();
            r.detailDesc = o.optString(StringDecoder2.d("")).trim();
            r.detailActors = o.optString(StringDecoder2.d("")).trim();
            r.detailDirector = o.optString(StringDecoder2.d("")).trim();
            r.detailDescPattern = compilePattern(StringDecoder2.d(""), o);

            r.playUrl = o.optString(StringDecoder2.d("")).trim();
            r.playUrlPattern = compilePattern(StringDecoder2.d(""), o);
            r.playName = o.optString(StringDecoder2.d("")).trim();
            r.playNamePattern = compilePattern(StringDecoder2.d(""), o);
            r.playSource = o.optString(StringDecoder2.d("")).trim();
            // compiled but not stored
            compilePattern(StringDecoder2.d(""), o);

            // From here on, strings keep their surrounding spaces until cookie, authToken and the
            // ajax and decode fields, which are trimmed again.
            r.searchKeyword = o.optString(StringDecoder2.d(""));
            r.searchPath = o.optString(StringDecoder2.d(""));
            r.searchResultTitle = o.optString(StringDecoder2.d(""));
            r.searchResultTitlePattern = compilePattern(StringDecoder2.d(""), o);
            r.searchResultLink = o.optString(StringDecoder2.d(""));
            r.searchResultLinkPattern = compilePattern(StringDecoder2.d(""), o);
            r.searchResultCover = o.optString(StringDecoder2.d(""));
            r.searchResultCoverPattern = compilePattern(StringDecoder2.d(""), o);
            r.searchResultRemark = o.optString(StringDecoder2.d(""));
            r.searchResultRemarkPattern = compilePattern(StringDecoder2.d(""), o);
            r.searchResultYear = o.optString(StringDecoder2.d(""));
            r.searchResultYearPattern = compilePattern(StringDecoder2.d(""), o);

            r.sectionTitle = o.optString(StringDecoder2.d(""));
            r.sectionTitlePattern = compilePattern(StringDecoder2.d(""), o);
            r.sectionLink = o.optString(StringDecoder2.d(""));
            r.sectionLinkPattern = compilePattern(StringDecoder2.d(""), o);
            r.filterKey = o.optString(StringDecoder2.d(""));
            r.filterKeyPattern = compilePattern(StringDecoder2.d(""), o);
            r.filterValue = o.optString(StringDecoder2.d(""));
            r.filterValuePattern = compilePattern(StringDecoder2.d(""), o);

            r.proxyUrl = o.optString(StringDecoder2.d(""));
            r.proxyHeaders = o.optString(StringDecoder2.d(""));
            r.proxyPattern = compilePattern(StringDecoder2.d(""), o);
            r.playHeaders = o.optString(StringDecoder2.d(""));
            r.danmakuUrl = o.optString(StringDecoder2.d(""));
            r.danmakuKey = o.optString(StringDecoder2.d(""));
            r.danmakuKeyPattern = compilePattern(StringDecoder2.d(""), o);
            r.imageUrl = o.optString(StringDecoder2.d(""));
            r.imagePattern = compilePattern(StringDecoder2.d(""), o);
            // Defaults to false when the key is missing or cannot be read as a boolean.
            r.useWebView = o.optBoolean(StringDecoder2.d(""), false);
            r.webViewScript = o.optString(StringDecoder2.d(""));
            r.userAgent = o.optString(StringDecoder2.d(""));
            r.referer = o.optString(StringDecoder2.d(""));
            r.cookie = o.optString(StringDecoder2.d("")).trim();
            r.authToken = o.optString(StringDecoder2.d("")).trim();
            r.cookiePattern = compilePattern(StringDecoder2.d(""), o);

            r.ajaxUrl = o.optString(StringDecoder2.d("")).trim();
            r.ajaxPattern = compilePattern(StringDecoder2.d(""), o);

            r.decodeKey = o.optString(StringDecoder2.d("")).trim();
            r.decodePattern = compilePattern(StringDecoder2.d(""), o);
            r.decodeScript = o.optString(StringDecoder2.d("")).trim();
            r.decodeScriptPattern = compilePattern(StringDecoder2.d(""), o);

            r.useSniff = o.optBoolean(StringDecoder2.d(""), false);
            r.playerType = o.optString(StringDecoder2.d(""));
            r.playerExtra = o.optString(StringDecoder2.d(""));

            return r;
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    /**
     * A missing or blank key gives null. An invalid regex is logged and also gives null, so one
     * bad pattern turns off that extraction without failing the whole rule.
     */
    public static Pattern compilePattern(String key, JSONObject o) {
        String v = o.optString(key).trim();
        if (v.isEmpty()) return null;
        try {
            return Pattern.compile(v);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }
}
