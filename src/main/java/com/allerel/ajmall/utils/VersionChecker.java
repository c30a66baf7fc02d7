/*
 * Fetches the newest published version name from the update endpoint on a background thread and
 * returns it as the task result, or null whenever any step fails. The request is a plain GET
 * carrying the app's common headers. It runs synchronously on the OkHttp client shared through
 * OkHttpUtils. The JSON reply must carry the expected code and a non-empty data.version before
 * anything is returned.
 */
package com.allerel.ajmall.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 取商店里的最新版本号（versionName）。在后台线程同步请求 APP 版本接口，
 * 返回 data.version；取不到时返回 null（调用方据此不弹更新框）。
 * 调用方式：new VersionChecker().execute().get()
 */
public class VersionChecker extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... params) {
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder().url(ConstantUrl.URL_GET_UPDATE).get();
            // Headers come from OtherUtils using the application context, so no Activity is
            // needed; header() replaces any earlier value with the same name instead of adding a
            // second one.
            for (Map.Entry<String, String> header : OtherUtils.getHeaderParams(MyApp.getContext()).entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            // execute() blocks, which is why the call runs inside doInBackground; a caller using
            // get() blocks its own thread until the request finishes.
            response = OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).execute();
            if (response == null || !response.isSuccessful() || response.body() == null) {
                return null;
            }
            String body = response.body().string();
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            JSONObject jsonObject = JSON.parseObject(body);
            // Any code other than the literal success code, including a missing code, is treated
            // as no update.
            if (jsonObject == null || !"000000".equals(jsonObject.getString("code"))) {
                return null;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            if (data == null) {
                return null;
            }
            String version = data.getString("version");
            // Surrounding whitespace is trimmed so VersionComparer gets "2.3.1" for " 2.3.1 "; an
            // empty value also counts as no version.
            return TextUtils.isEmpty(version) ? null : version.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The body is closed on every path, including the early returns and the exception
            // path, so the connection is released.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }
}
