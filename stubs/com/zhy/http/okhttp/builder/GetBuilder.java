/* Stand-in for zhy okhttputils' GetBuilder: a small working replacement written for this app (no registry serves the library). */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Builds a GET request; the parameters go into the query string in the order they were added. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public Request createRequest() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null) {
                urlBuilder.addQueryParameter(e.getKey(), valueOf(e.getValue()));
            }
        }
        return newRequestBuilder(urlBuilder.build().toString()).get().build();
    }
}
