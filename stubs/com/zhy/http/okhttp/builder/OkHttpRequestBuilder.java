/* Stand-in for zhy okhttputils' OkHttpRequestBuilder: a small working replacement written for this app (no registry serves the library). */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * What the GET and POST builders share: url, tag, headers and parameters, each setter returning
 * the builder itself so calls chain.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    /** Tag of the request, the key OkHttpUtils.cancelTag cancels by. */
    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Replaces the headers set so far. */
    public T headers(Map<String, String> headers) {
        this.headers = new LinkedHashMap<>();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return self();
    }

    /** Replaces the parameters set so far. */
    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Makes the OkHttp request; called when the request is sent. Throws IllegalArgumentException
     * for a missing or malformed url.
     */
    public abstract Request createRequest();

    /** A request builder with the url check, tag and headers filled in (null header values are left out). */
    protected Request.Builder newRequestBuilder(String fullUrl) {
        if (fullUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                headerBuilder.add(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(fullUrl).tag(tag).headers(headerBuilder.build());
    }

    /** A null parameter value is sent as an empty string. */
    protected static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
