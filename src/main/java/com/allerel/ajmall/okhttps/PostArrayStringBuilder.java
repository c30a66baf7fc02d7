/*
 * Turns the collected string map into one JSON request body only when createRequest runs, so
 * params added after construction are included.
 */
package com.allerel.ajmall.okhttps;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST builder whose body is one JSON string instead of a form: the map given to
 * OkHttpUtilsByArray.postArrayString, plus anything added with addParams, sent as a JSON object
 * (values that hold JSON arrays stay strings). url, headers and tag work as in the other builders.
 */
public class PostArrayStringBuilder extends OkHttpRequestBuilder<PostArrayStringBuilder> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public PostArrayStringBuilder(Map<String, String> stringMap) {
        params(stringMap);
    }

    @Override
    public Request createRequest() {
        // Because every value is a String, fastjson writes each one quoted: a count of 3 is sent
        // as the text "3", never as the number 3.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, JSON.toJSONString(params));
        return newRequestBuilder(url).post(body).build();
    }
}
