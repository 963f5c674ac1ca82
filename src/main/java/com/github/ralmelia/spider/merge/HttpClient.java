/*
 * Every request is made by buildRequest: a GET, or a form POST once fields is non-null. bytes and
 * get run it on the shared CLIENT and close the response, while execute runs it on a client the
 * caller passes and reports through a ResultCallback. fetch and request are aliases for get, and
 * defaultClient for client. Each call blocks its thread until the response arrives or a timeout
 * fires.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The spiders' HTTP calls, all on one shared okhttp client. */
public class HttpClient {

    /**
     * Built once at class load and reused, so connections are pooled across requests; connecting
     * and each read time out after 15 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static OkHttpClient defaultClient() {
        return client();
    }

    /** A GET request with the given headers, or a form POST where fields are given. */
    public static Request buildRequest(String url, Map<String, String> fields, Map<String, String> headers) {
        // An unparseable URL makes url() throw IllegalArgumentException here, before any network
        // work.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // a header without a name cannot go over HTTP
                if (!header.getKey().isEmpty()) {
                    // header() replaces earlier values of the same name, so each name ends up with
                    // one value.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // Even an empty map turns the request into a POST with an empty form body.
        if (fields != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // FormBody URL-encodes each key and value, added in the map's iteration order.
                form.add(field.getKey(), field.getValue());
            }
            builder.post(form.build());
        }
        return builder.build();
    }

    /**
     * try-with-resources closes the response after the whole body is read; a non-2xx status is not
     * an error, its body comes back like any other.
     */
    public static byte[] bytes(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    public static String get(String url, Map<String, String> headers) throws IOException {
        try (Response response = CLIENT.newCall(buildRequest(url, null, headers)).execute()) {
            // string() decodes by the Content-Type charset, or UTF-8 when none is given.
            return response.body().string();
        }
    }

    public static String fetch(String url, Map<String, String> headers) throws IOException {
        return get(url, headers);
    }

    public static String request(String url, Map<String, String> headers) throws IOException {
        return get(url, headers);
    }

    /** Posts the fields as a form and hands the okhttp Response, or the failure, to the callback. */
    public static void execute(OkHttpClient client, String url, Map<String, String> fields,
                               Map<String, String> headers, ResultCallback callback) {
        // The caller's client is used rather than CLIENT, so that client's timeouts apply.
        Call call = client.newCall(buildRequest(url, fields, headers));
        try {
            // The Response is not closed here; closing it is left to whoever keeps it after the
            // callback.
            Response response = call.execute();
            // setResult runs first, so onResponse can already read the response through getResult.
            callback.setResult(response);
            callback.onResponse(response);
        } catch (Exception e) {
            // Any Exception, including one thrown by setResult or onResponse, ends up in
            // onFailure; Errors still propagate.
            callback.onFailure(call, e);
        }
    }

    public static void request(OkHttpClient client, String url, Map<String, String> fields,
                               Map<String, String> headers, ResultCallback callback) {
        execute(client, url, fields, headers, callback);
    }
}
