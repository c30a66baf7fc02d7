/*
 * Base callback whose result is the full response body as a String: parseNetworkResponse reads the
 * body on the worker thread and onResponse receives that text, by default only logging it. onError
 * shows the network-error toast through the application context, so it needs no activity.
 */
package com.allerel.ajmall.okhttps;

import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallbackForMe extends Callback<String> {

    @Override
    public void onError(Call call, Exception e, int id) {

        if (e == null) { //无异常信息时提示网络错误
            ToastManager.shortToast(MyApp.getContext(), R.string.blank_network_error_text);
            return;
        }
        // Every IOException gets the same toast; those other than unknown host or refused
        // connection also log their message, while non-IO exceptions are ignored.
        if (e instanceof IOException) {
            if (e instanceof UnknownHostException || e instanceof ConnectException) { //提示网络异常
                ToastManager.shortToast(MyApp.getContext(), R.string.blank_network_error_text);
            } else {
                ToastManager.shortToast(MyApp.getContext(), R.string.blank_network_error_text);
                if (e.getMessage() != null) {
                    LogUtils.e("请求异常：", "错误码：" + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.e("请求成功", response.toString());
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
