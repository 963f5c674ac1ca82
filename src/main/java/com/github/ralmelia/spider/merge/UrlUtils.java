/*
 * Screens and rewrites URLs. digestHex hashes text to lowercase hex. isBlockedHost and
 * isBlockedUrl test a URL against fixed host and keyword tables. parseJsonUrl combines both tests
 * to pull a URL out of a JSON reply and package it with request headers. The keyword tables are
 * built once in the static block and only read afterwards, so no method keeps state between calls.
 */
package com.github.ralmelia.spider.merge;

import android.net.Uri;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UrlUtils {
    /**
     * Twelve entries; the loop bound of 12 in isBlockedUrl depends on this length.
     */
    public static final String[] MATCH_KEYWORDS;
    /**
     * Three entries, matching the inner loop bound of 3 in isBlockedUrl.
     */
    public static final String[] EXCLUDE_KEYWORDS;
    public static final Charset charset;

    static {
        MATCH_KEYWORDS = new String[] {
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d("")
        };
        EXCLUDE_KEYWORDS = new String[] {
            StringDecoder2.d(""),
            StringDecoder2.d(""),
            StringDecoder2.d("")
        };
        charset = Charset.forName(StringDecoder2.d(""));
        Charset.forName(StringDecoder2.d(""));
    }

    public static String digestHex(String text, Charset charset) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder2.d(""));
            byte[] bytes = messageDigest.digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 turns a signed byte into 0 to 255, so -1 gives "ff" rather than
                // a sign-extended string; a value below 16, such as 10, gives "a" and gets a
                // leading 0 to become "0a".
                String hexString = Integer.toHexString(bytes[i] & 255);
                if (hexString.length() < 2) {
                    hex.append(0);
                    hex.append(hexString);
                } else {
                    hex.append(hexString);
                }
            }
            return hex.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isBlockedHost(String url) {
        try {
            // getHost returns null for a URL without a host; the resulting NullPointerException,
            // like any other failure, is caught below and reported as false.
            String host = Uri.parse(url).getHost();
            String[] hosts = {
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d("")
            };
            // The bound 16 matches the number of entries in hosts.
            for (int i = 0; i < 16; ++i) {
                // One host entry only counts when the url also carries one of the extra markers
                if (host.contains(hosts[i])
                        && (!StringDecoder2.d("").equals(hosts[i])
                                || url.contains(StringDecoder2.d(""))
                                || url.contains(StringDecoder2.d(""))
                                || url.contains(StringDecoder2.d("")))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONObject parseJsonUrl(String requestUrl, String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        // The URL comes from a nested object when the body has that key, otherwise from the top
        // level; getString throws JSONException if the key is absent.
        String url =
                (json.has(StringDecoder2.d(""))
                                ? json.getJSONObject(StringDecoder2.d(""))
                                : json)
                        .getString(StringDecoder2.d(""));
        // A URL starting with this prefix gets another string put in front of it before the checks
        // below.
        if (url.startsWith(StringDecoder2.d(""))) {
            url = StringDecoder2.d("") + url;
        }
        // Because && binds tighter than ||, the result is null when the URL lacks the required
        // prefix, or when it equals requestUrl and either its host is listed or isBlockedUrl
        // returns false.
        if (!url.startsWith(StringDecoder2.d(""))
                || url.equals(requestUrl)
                        && (isBlockedHost(url) || !isBlockedUrl(url))) {
            return null;
        }
        if (url.contains(StringDecoder2.d(""))
                || url.contains(StringDecoder2.d(""))) {
            return null;
        }
        JSONObject headers = new JSONObject();
        // Each optional field becomes a header only when it has non-whitespace content, and its
        // value gets a fixed prefix.
        String optString = json.optString(StringDecoder2.d(""), "");
        if (optString.trim().length() > 0) {
            headers.put(
                    StringDecoder2.d(""),
                    StringDecoder2.d("") + optString);
        }
        String optString2 = json.optString(StringDecoder2.d(""), "");
        if (optString2.trim().length() > 0) {
            headers.put(
                    StringDecoder2.d(""),
                    StringDecoder2.d("") + optString2);
        }
        // At most one of these three branches runs, checked in this order, and each adds a fixed
        // pair of headers.
        if (requestUrl.contains(StringDecoder2.d(""))) {
            headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
            headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
        } else if (url.contains(StringDecoder2.d(""))) {
            headers.put(
                    StringDecoder2.d(""),
                    StringDecoder2.d(""));
            headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
        } else if (requestUrl.contains(StringDecoder2.d(""))) {
            headers.put(
                    StringDecoder2.d(""),
                    StringDecoder2.d(""));
            headers.put(
                    StringDecoder2.d(""),
                    StringDecoder2.d(""));
        }
        // The result holds the header object and the final URL under two keys; the earlier null
        // returns mean no usable URL was found.
        JSONObject result = new JSONObject();
        result.put(StringDecoder2.d(""), headers);
        result.put(StringDecoder2.d(""), url);
        return result;
    }

    public static boolean isBlockedUrl(String url) {
        String lowerCase = url.toLowerCase();
        boolean hasMarker = lowerCase.contains(StringDecoder2.d(""));
        String marker = StringDecoder2.d("");
        String otherMarker = StringDecoder2.d("");
        // The keyword scan runs only when the URL lacks both of the first two markers, or contains
        // both marker and otherMarker; otherwise the result is false.
        if (!hasMarker && !lowerCase.contains(StringDecoder2.d(""))
                || lowerCase.contains(otherMarker) && lowerCase.contains(marker)) {
            for (int i = 0; i < 12; ++i) {
                // Only the first matching keyword decides: the result is false when an exclude
                // keyword is present and otherMarker, marker and one further string are not all in
                // the URL, and true otherwise.
                if (lowerCase.contains(MATCH_KEYWORDS[i])) {
                    for (int j = 0; j < 3; ++j) {
                        if (lowerCase.contains(EXCLUDE_KEYWORDS[j])
                                && (!lowerCase.contains(otherMarker)
                                        || !lowerCase.contains(marker)
                                        || !lowerCase.contains(StringDecoder2.d("")))) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
