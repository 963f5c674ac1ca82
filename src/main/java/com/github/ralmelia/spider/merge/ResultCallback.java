package com.github.ralmelia.spider.merge;

import okhttp3.Call;

/** What HttpClient hands a response or a failure to; getResult gives the response back. */
public interface ResultCallback {

    void onResponse(Object result);

    void onFailure(Call call, Exception e);

    void setResult(Object result);

    Object getResult();
}
