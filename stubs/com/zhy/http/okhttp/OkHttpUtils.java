/* Stand-in for zhy okhttputils' OkHttpUtils: a small working replacement written for this app (no registry serves the library). */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the request facade: holds the one OkHttpClient the app installs, hands out the
 * GET and form-POST builders, and cancels pending requests by tag.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Calls sent and not yet delivered to their callback, so cancelTag can reach them. */
    private final List<Call> mPendingCalls = new ArrayList<>();

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /** Installs the client all later requests go through (MyApp calls this once). */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Each call replaces the instance and its client, unlike the library's initClient, which
        // builds an instance only when none exists yet.
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    /** The shared instance; a default client is made if initClient was not called first. */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Handler on the main looper, where callbacks other than parseNetworkResponse run. */
    public Handler getMainHandler() {
        return mMainHandler;
    }

    public void addPendingCall(Call call) {
        synchronized (mPendingCalls) {
            mPendingCalls.add(call);
        }
    }

    public void removePendingCall(Call call) {
        synchronized (mPendingCalls) {
            mPendingCalls.remove(call);
        }
    }

    /**
     * Cancels every request built with this tag that has not reached its callback yet; a
     * cancelled request delivers no callback at all.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> toCancel = new ArrayList<>();
        synchronized (mPendingCalls) {
            for (Call call : mPendingCalls) {
                if (tag.equals(call.request().tag())) {
                    toCancel.add(call);
                }
            }
            mPendingCalls.removeAll(toCancel);
        }
        for (Call call : toCancel) {
            call.cancel();
        }
    }
}
