/* Stand-in for zhy okhttputils' PostFormBuilder: a small working replacement written for this app (no registry serves the library). */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** Builds a POST whose body is the parameters, form-urlencoded. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public Request createRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null) {
                form.add(e.getKey(), valueOf(e.getValue()));
            }
        }
        return newRequestBuilder(url).post(form.build()).build();
    }
}
