/*
 * Extends the OkHttpUtils wrapper with a static factory returning a PostArrayStringBuilder seeded
 * with the given string map.
 */
package com.allerel.ajmall.okhttps;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.OkHttpClient;

public class OkHttpUtilsByArray extends OkHttpUtils {


    public OkHttpUtilsByArray(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }


    public static PostArrayStringBuilder postArrayString(Map<String,String> stringMap) {
        return new PostArrayStringBuilder(stringMap);
    }


}
