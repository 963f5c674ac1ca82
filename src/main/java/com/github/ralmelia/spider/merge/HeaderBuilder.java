package com.github.ralmelia.spider.merge;

import com.google.gson.stream.JsonToken;

import java.util.HashMap;

/** Builds a header map from one name and value. */
public class HeaderBuilder {

    public static HashMap<String, String> of(String name, String value) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(name, value);
        return headers;
    }

    public static HashMap<String, String> build(String name, String value) {
        return of(name, value);
    }

    public static HashMap<String, String> create(String name, String value) {
        return of(name, value);
    }

    /** The JSON token kind (its ordinal) of a JsonReader.peek() value. */
    public static int kindOf(int peek) {
        return peek - 1;
    }

    /** The JSON token name of a JsonReader.peek() value. */
    public static String nameOf(int peek) {
        return JsonToken.values()[kindOf(peek)].name();
    }
}
