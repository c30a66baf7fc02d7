/*
 * Base callback for requests through the okhttputils wrapper, delivering the raw okhttp Response.
 * parseNetworkResponse runs on a worker thread and caches the body text in responseBody;
 * onResponse then reads that cache, so it relies on the parse step having run first. onResponse
 * updates stored login state, session keys and popup events from headers, then reacts to a few
 * body codes; onAfter closes the body. Subclasses add their own handling by overriding onResponse.
 */
package com.allerel.ajmall.okhttps;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.event.GoLoginEvent;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class BeanCallback extends Callback<Response> {
    protected Context context;

    /**
     * The empty default makes onResponse return early when the body could not be read.
     */
    protected String responseBody = "";
    public BeanCallback(Context context) {
        this.context = context;
    }

    /**
     * The parameter is the Response despite its name; closing releases the body after handling.
     */
    @Override
    public void onAfter(int id, Response exception) {
        if (exception.body() != null) {
            exception.body().close();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Feedback is given only while the context is a live Activity; other contexts and
        // finishing activities get no toast or log.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (e == null) { //无异常信息时提示网络错误
                ToastManager.shortToast(MyApp.getContext(), R.string.blank_network_error_text);
                return;
            }
            // Non-IO exceptions are ignored here; IO failures other than unknown host or refused
            // connection are only logged.
            if (e instanceof IOException) {
                if (e instanceof UnknownHostException || e instanceof ConnectException) { //提示网络异常
                    ToastManager.shortToast(MyApp.getContext(), R.string.blank_network_error_text);
                } else {
                    if (e.getMessage() != null) {
                        LogUtils.e("请求异常：", "错误码：" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(Response response, int id) { //取出header以及body里面的信息
        // An empty body skips all header processing, so stored login state stays as it was.
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        LogUtils.i("请求成功header==", "" + response.headers().names());
        LogUtils.e("body", responseBody);
        String userType = response.headers().get("userType");
        // Only a non-empty header other than "tourist" marks the user logged in; a missing header
        // stores false, and user_type is saved either way.
        if (!TextUtils.isEmpty(userType) && !userType.equals("tourist")) {
            SPUtils.put(context, "isLogin", true);
        } else {
            SPUtils.put(context, "isLogin", false);
        }
        SPUtils.put(context, "user_type", userType);

        // Each popup value maps to a FeedbackEvent flag, 0 or 4, posted sticky so a subscriber
        // registering later still receives it.
        if (!TextUtils.isEmpty(response.headers().get("popupNotification"))) { //弹窗回调
            if (response.headers().get("popupNotification").equals("comment_rating")) { //五星好评弹窗
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFlag(0);
                EventBus.getDefault().postSticky(feedbackEvent);
            }
            if (response.headers().get("popupNotification").equals("notification_switch")) { //开启通知
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFlag(4);
                EventBus.getDefault().postSticky(feedbackEvent);
            }
        }

        String sessionid = response.headers().get("sessionid");
        // Values are saved only when the header is non-empty, so a response without them keeps the
        // previously stored ones.
        if (!TextUtils.isEmpty(sessionid)) {
            SPUtils.put(MyApp.getContext(), "sessionid", sessionid);
        }
        String persistKey = response.headers().get("persistKey");
        if (!TextUtils.isEmpty(persistKey)) {
            SPUtils.put(MyApp.getContext(), "persistKey", persistKey);
        }

        // The body must be a JSON object with a code field; a return here ends only this method,
        // so a subclass that calls super still runs its own code afterwards.
        JSONObject jsonObject = JSON.parseObject(responseBody);
        if (jsonObject.getString("code").equals("400080")) {
            ToastManager.shortToast(context, jsonObject.getString("message"));
            return;
        }
        if (jsonObject.getString("code").equals("400004")) {
            return;
        }
        if (jsonObject.getString("code").equals("400015")) {
            GoLoginEvent logoutEvent = new GoLoginEvent();
            logoutEvent.setFlag(1);
            EventBus.getDefault().postSticky(logoutEvent);
        }
    }

    // 这个是非UI线程回调，不可直接操作UI
    @Override
    public Response parseNetworkResponse(Response response, int id) {
        //读取body供onResponse使用
        if (response != null) {
            // The body stream can be read once; if reading throws, responseBody keeps its earlier
            // value.
            try {
                responseBody = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }


}
