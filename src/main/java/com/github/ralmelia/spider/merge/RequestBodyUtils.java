/*
 * Builds an OkHttp request body with no media type and zero bytes, whatever converter and object
 * are passed in.
 */
package com.github.ralmelia.spider.merge;

import okhttp3.RequestBody;

import rxhttp.wrapper.callback.IConverter;

public abstract class RequestBodyUtils {
    public static RequestBody createBody(IConverter iConverter, Object obj) {
        return RequestBody.create(null, new byte[0]);
    }
}
