/*
 * Models a JSON response whose fields are written under the names given by JsonName. toString
 * serializes the whole object with HTML escaping turned off. The static helpers fill only list, or
 * classes and filters, and return the JSON text. The setters and setDefaults fill the other fields
 * before serialization, and fields left unset keep their default values.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class VodResponse {
    @JsonName("class")
    private List<ClassItem> classes;

    @JsonName("list")
    private List<ListItem> list;

    @JsonName("filters")
    private LinkedHashMap<String, List<NamedParams>> filters;

    @JsonName("header")
    private String header;

    @JsonName("format")
    private String format;

    @JsonName("danmaku")
    private List<Object> danmaku;

    @JsonName("click")
    private String click;

    @JsonName("msg")
    private String msg;

    @JsonName("url")
    private Object url;

    @JsonName("subs")
    private List<SubItem> subs;

    @JsonName("parse")
    private int parse;

    @JsonName("jx")
    private int jx;

    @JsonName("page")
    private Integer page;

    @JsonName("pagecount")
    private Integer pagecount;

    @JsonName("limit")
    private Integer limit;

    @JsonName("total")
    private Integer total;

    /**
     * Arrays.asList makes a one-element list, so the response always holds exactly this item.
     */
    public static String ofItem(ListItem listItem) {
        VodResponse response = new VodResponse();
        response.list = Arrays.asList(listItem);
        return response.toString();
    }

    public static String ofList(ArrayList<ListItem> listItems) {
        VodResponse response = new VodResponse();
        response.list = listItems;
        return response.toString();
    }

    public static String ofListAndFilters(ArrayList<ClassItem> types, LinkedHashMap<String, List<NamedParams>> filters) {
        VodResponse response = new VodResponse();
        response.classes = types;
        response.filters = filters;
        return response.toString();
    }

    @Override
    public final String toString() {
        JsonEncoder encoder = new JsonEncoder();
        JsonCodec builder = new JsonCodec(encoder);
        // HTML escaping is off, so markup characters in field values are written literally.
        builder.escapeHtml = false;
        return builder.adapter().toJson(this);
    }

    public final void setHeader(HashMap<String, String> headers) {
        // An empty map leaves header unchanged, which is null on a new object, instead of storing
        // an encoded empty map.
        if (headers.isEmpty()) {
            return;
        }
        // Headers are stored as a JSON string nested inside the response, not as a JSON object.
        this.header = new JsonEncoder().toJson(headers);
    }

    public final void setDefaults() {
        // Describes everything on a single page: page 1 of 1, with limit Integer.MAX_VALUE and
        // total 1.
        this.page = 1;
        this.limit = Integer.MAX_VALUE;
        this.total = 1;
        this.pagecount = 1;
    }

    public final void setSubs(ArrayList<SubItem> subs) {
        this.subs = subs;
    }

    public final void setUrl(String url) {
        // url is declared as Object but this setter only ever stores a String.
        this.url = url;
    }

    public final void setList(ArrayList<ListItem> list) {
        this.list = list;
    }
}
