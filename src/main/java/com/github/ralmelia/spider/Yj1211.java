/*
 * Turns JSON from remote HTTP endpoints into the JSON strings this Spider returns for its home
 * page, category listing, detail view, search and playback. URLs, JSON keys and labels all come
 * from decode at call time, and buildHeaders supplies the headers for every fetch. The listing
 * methods map each returned item to a vod id made from its platform and room id, plus a picture
 * and text fields. detailContent splits the requested id into two parts and uses them in two
 * further URLs. Any exception is logged through SpiderDebug, and the method then returns an empty
 * string.
 */
package com.github.ralmelia.spider;

import static com.github.ralmelia.spider.merge.StringDecoder2.decode;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HeaderBuilder;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Yj1211 extends Spider {

    /**
     * Headers come from HeaderBuilder with two decoded arguments. Each fetch and the playerContent
     * result call this again rather than holding one shared map.
     */
    public static HashMap buildHeaders() {
        return HeaderBuilder.of(decode(""), decode(""));
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String b = "", url = decode("");
            int r;
            // The fetch is tried up to three times, with a one-second pause after each empty body,
            // including the last. If all three bodies are empty, new JSONObject("") throws and
            // homeContent returns "".
            for (r = 0; r < 3; r++) {
                b = HttpClient.fetch(url, buildHeaders());
                if (b.length() > 0) break;
                Thread.sleep(1000);
            }
            JSONObject root = new JSONObject(b);
            JSONArray items = root.getJSONArray(decode(""));
            JSONObject rj = new JSONObject();
            JSONArray ca = new JSONArray();
            // The class list is a JSON object decoded locally, not fetched. Each key and value
            // pair becomes one class entry, in the order that keys() yields them.
            JSONObject classes = new JSONObject(decode(""));
            Iterator<String> keys = classes.keys();
            while (keys.hasNext()) {
                JSONObject c = new JSONObject();
                String k = keys.next();
                c.put(decode(""), k);
                c.put(decode(""), classes.getString(k));
                ca.put(c);
            }
            rj.put(decode(""), ca);
            // filters is filled only after the filter groups are built. The same group array is
            // then stored under the ids of the first six classes, so a class list shorter than six
            // makes getJSONObject throw.
            JSONObject filters = new JSONObject();
            b = "";
            // A second endpoint supplies the filter values; each inner array of va becomes one
            // filter group.
            url = decode("");
            for (r = 0; r < 3; r++) {
                b = HttpClient.fetch(url, buildHeaders());
                if (b.length() > 0) break;
                Thread.sleep(1000);
            }
            JSONObject vj = new JSONObject(b);
            JSONArray va = vj.getJSONArray(decode(""));
            JSONArray f = new JSONArray();
            for (r = 0; r < va.length(); r++) {
                JSONObject o = new JSONObject();
                // The group name is read from the group's first element, so an empty inner array
                // throws here and the whole home page fails.
                String filterName = va.getJSONArray(r).getJSONObject(0).getString(decode(""));
                // Filter keys are a decoded prefix plus the row index; row 2, for example, gets
                // the prefix followed by "2".
                o.put(decode(""), decode("") + r);
                o.put(decode(""), filterName);
                JSONArray a = new JSONArray();
                // Each group keeps at most 20 ids. An inner array of 35 yields one leading option
                // plus 20 ids, 21 options in total.
                int vl = Math.min(va.getJSONArray(r).length(), 20);
                JSONObject v1 = new JSONObject();
                // The leading option has a decoded value and a label built from the group name,
                // and it is placed before the ids.
                v1.put(decode(""), decode(""));
                v1.put(decode(""), filterName + decode(""));
                a.put(v1);
                for (int x = 0; x < vl; x++) {
                    JSONObject v = new JSONObject();
                    String id = va.getJSONArray(r).getJSONObject(x).getString(decode(""));
                    v.put(decode(""), id);
                    v.put(decode(""), filterName + decode("") + id);
                    a.put(v);
                }
                o.put(decode(""), a);
                f.put(o);
            }
            // the same filter set is offered for the first six classes
            for (r = 0; r < 6; r++)
                filters.put(ca.getJSONObject(r).getString(decode("")), f);
            JSONArray tl = new JSONArray();
            // The home list takes at most the first 10 items of the first response, and skips
            // filters unless the caller passed filter=true.
            int limit = Math.min(items.length(), 10);
            for (int j = 0; j < limit; j++) {
                JSONObject x = new JSONObject();
                String platform = items.getJSONObject(j).getString(decode(""));
                String roomId = items.getJSONObject(j).getString(decode(""));
                // The vod id is the platform and the room id joined by a decoded separator.
                String vodId = platform + decode("") + roomId;
                String pic = items.getJSONObject(j).getString(decode(""));
                String rea = items.getJSONObject(j).getString(decode(""));
                String t = items.getJSONObject(j).getString(decode(""));
                x.put(decode(""), vodId);
                x.put(decode(""), pic);
                x.put(decode(""), rea);
                x.put(decode(""), t);
                tl.put(x);
            }
            if (filter)
                rj.put(decode(""), filters);
            rj.put(decode(""), tl);
            return rj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            int f = 0, r;
            String id = "";
            String pla = "";
            // tid picks the platform string; a tid that matches none of the six leaves pla empty.
            if (tid.equals(decode(""))) pla = decode("");
            else if (tid.equals(decode(""))) pla = decode("");
            else if (tid.equals(decode(""))) pla = decode("");
            else if (tid.equals(decode(""))) pla = decode("");
            else if (tid.equals(decode(""))) pla = decode("");
            else if (tid.equals(decode(""))) pla = decode("");
            // A null extend is treated as no selections at all.
            if (extend == null) extend = new HashMap<>();
            // Thirteen filter slots are scanned. A slot missing from extend gets a default made of
            // decoded parts around its index.
            String[] e = new String[13];
            for (r = 0; r < 13; r++) {
                if (extend.containsKey(decode("") + r))
                    e[r] = extend.get(decode("") + r);
                else
                    e[r] = decode("") + r + decode("");
                // Each slot must split into at least two parts, or indexing [1] throws. f counts
                // the slots whose second part lacks the decoded marker.
                if (!e[r].split(decode(""))[1].contains(decode(""))) f++;
            }
            // With exactly one counted slot, its key and value are URL-encoded into a decoded
            // template together with pg. Only the first such slot is used.
            if (f == 1) {
                for (r = 0; r < 13; r++) {
                    String[] c = e[r].split(decode(""));
                    String k = c[0], vb = c[1];
                    if (vb.contains(decode(""))) continue;
                    id = decode("")
                        .replace(decode(""), URLEncoder.encode(k))
                        .replace(decode(""), URLEncoder.encode(vb))
                        .replace(decode(""), pg);
                    break;
                }
            } else if (f == 0 || f > 1) {
                // With no counted slots, or with several (f=2, for example), the slot values are
                // ignored and the URL comes from tid and pg.
                id = decode("")
                    .replace(decode(""), tid)
                    .replace(decode(""), pg);
            }
            String b = "";
            // This uses the same three-attempt loop as homeContent; an empty final body makes the
            // JSON parse throw.
            for (r = 0; r < 3; r++) {
                b = HttpClient.fetch(id, buildHeaders());
                if (b.length() > 0) break;
                Thread.sleep(1000);
            }
            JSONObject root = new JSONObject(b);
            JSONArray items = root.getJSONArray(decode(""));
            JSONObject rj = new JSONObject();
            JSONArray a = new JSONArray();
            for (r = 0; r < items.length(); r++) {
                JSONObject x = new JSONObject();
                String platform = items.getJSONObject(r).getString(decode(""));
                // Items are dropped by platform only when a single slot was chosen and pla differs
                // from a decoded value. In every other case all items are kept.
                if (f == 1 && !pla.equals(decode(""))) {
                    if (!platform.equals(pla)) continue;
                }
                String roomId = items.getJSONObject(r).getString(decode(""));
                String vodId = platform + decode("") + roomId;
                String pic = items.getJSONObject(r).getString(decode(""));
                String rea = items.getJSONObject(r).getString(decode(""));
                String t = items.getJSONObject(r).getString(decode(""));
                x.put(decode(""), vodId);
                x.put(decode(""), pic);
                x.put(decode(""), rea);
                x.put(decode(""), t);
                a.put(x);
            }
            // placeholder item when nothing matches
            if (a.length() == 0) {
                // Its id is the number 111 and one field is an empty string, unlike the string
                // fields copied from real items.
                JSONObject x = new JSONObject();
                x.put(decode(""), 111);
                x.put(decode(""), decode(""));
                x.put(decode(""), "");
                x.put(decode(""), decode(""));
                a.put(x);
            }
            // The two fields take 50 and 1 when a single slot was chosen, and Integer.MAX_VALUE
            // and 90 otherwise.
            if (f == 1) {
                rj.put(decode(""), 50);
                rj.put(decode(""), 1);
            } else {
                rj.put(decode(""), Integer.MAX_VALUE);
                rj.put(decode(""), 90);
            }
            rj.put(decode(""), a);
            // pg is echoed back unchanged, and the final field is always Integer.MAX_VALUE.
            rj.put(decode(""), pg);
            rj.put(decode(""), Integer.MAX_VALUE);
            return rj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // Only the first id is read. It is split on a decoded separator into c and i; an id
            // without that separator throws, and the method returns "".
            String a = decode(""), dataKey = decode(""), sep = decode(""), c = ids.get(0).split(decode(""))[0],
                   i = ids.get(0).split(decode(""))[1], b = "";
            // Both detail requests use c, sep and i after different decoded prefixes. Each is
            // fetched once with no retry, so an empty body fails the method.
            String url = decode("") + c + sep + i;
            b = HttpClient.fetch(url, buildHeaders());
            JSONObject root = new JSONObject(b);
            JSONObject detail = root.getJSONObject(dataKey);
            String vue = detail.getString(decode(""));
            String pic = detail.getString(decode(""));
            // One output field joins two source fields with a decoded string between them.
            String rea = detail.getString(decode("")) + decode("") + detail.getString(decode(""));
            String t = detail.getString(decode(""));
            String desc = decode("") + detail.getString(decode(""));
            String y = detail.getString(decode(""));
            String remark = detail.optString(decode(""));
            // The remark's own text is discarded. It only picks one of two decoded constants,
            // depending on whether the field was present and non-empty.
            remark = remark.equals("") ? decode("") : decode("");
            JSONObject result = new JSONObject();
            int j;
            String m = "";
            JSONObject vod = new JSONObject();
            vod.put(decode(""), ids.get(0));
            vod.put(decode(""), pic);
            vod.put(decode(""), vue);
            vod.put(decode(""), y);
            vod.put(decode(""), remark);
            vod.put(decode(""), desc);
            vod.put(decode(""), rea);
            vod.put(decode(""), t);
            url = decode("") + c + sep + i;
            b = HttpClient.fetch(url, buildHeaders());
            root = new JSONObject(b);
            // ll is the data object of the second response, and its keys are scanned in fieldKeys
            // order.
            JSONObject ll = root.getJSONObject(dataKey);
            List<String> vl = new ArrayList<>();
            String[] fieldKeys = {(decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode("")),
                 (decode(""))};
            for (j = 0; j < fieldKeys.length; j++) {
                String s = ll.optString(fieldKeys[j]);
                // optString gives "" for an absent key, so missing and empty values are both
                // skipped.
                if (s.isEmpty()) continue;
                // Each key gets its own decoded label before its value. The labelled strings are
                // added to vl in fieldKeys order.
                if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                else if (fieldKeys[j].equals(decode(""))) m = decode("") + s;
                vl.add(m);
            }
            // The entries are joined with a decoded separator. If none were found, a decoded
            // default is used so the play list is never empty.
            String pla = vl.size() > 0 ? TextUtils.join(decode(""), vl) : "";
            pla = pla.length() == 0 ? decode("") : pla;
            // The TreeMap holds a single entry, so playFrom is just its key and playUrl its value.
            // The separator a would only matter with several entries.
            TreeMap<String, String> x = new TreeMap<>();
            x.put(decode(""), pla);
            String playFrom = "", playUrl = "";
            playFrom = TextUtils.join(a, x.keySet());
            playUrl = TextUtils.join(a, x.values());
            vod.put(decode(""), playFrom);
            vod.put(decode(""),  playUrl);
            JSONArray ja = new JSONArray();
            ja.put(vod);
            result.put(decode(""), ja);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            // The search key is URL-encoded between a decoded prefix and suffix.
            String b = "", url = decode("") + URLEncoder.encode(key) + decode("");
            int i, r;
            for (r = 0; r < 3; r++) {
                b = HttpClient.fetch(url, buildHeaders());
                if (b.length() > 0) break;
                Thread.sleep(1000);
            }
            JSONObject root = new JSONObject(b), result = new JSONObject();
            JSONArray items = root.getJSONArray(decode(""));
            JSONArray a = new JSONArray();
            if (items.length() > 0) {
                // At most the first 20 results are returned, and an empty result array gives an
                // empty list.
                int limit = Math.min(items.length(), 20);
                for (i = 0; i < limit; i++) {
                    JSONObject x = new JSONObject();
                    String platform = items.getJSONObject(i).getString(decode(""));
                    String roomId = items.getJSONObject(i).getString(decode(""));
                    String vodId = platform + decode("") + roomId;
                    String pic = items.getJSONObject(i).getString(decode(""));
                    String rea = items.getJSONObject(i).getString(decode(""));
                    // isNull is true for a missing key or a JSON null, and either case yields ""
                    // instead of throwing.
                    String en = items.getJSONObject(i).isNull(decode("")) ? "" : items.getJSONObject(i).getString(decode(""));
                    x.put(decode(""), en);
                    x.put(decode(""), vodId);
                    x.put(decode(""), pic);
                    x.put(decode(""), rea);
                    a.put(x);
                }
            }
            result.put(decode(""), a);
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
            // No request is made here. The result holds the headers, the constant 1, an empty
            // string and the id passed through unchanged.
            result.put(decode(""), buildHeaders());
            result.put(decode(""), 1);
            result.put(decode(""), "");
            result.put(decode(""), id);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
