/* Stand-in for zhy okhttputils' RequestCall: a small working replacement written for this app (no registry serves the library). */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A built request, sent through the client installed in OkHttpUtils. */
public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    /**
     * The id is always 0 here because the builder has no id setter, unlike the library, where
     * id(int) on the builder sets the id the callbacks receive.
     */
    private final int id = 0;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * Sends the request asynchronously. The callback's parseNetworkResponse runs on the worker
     * thread, the other callbacks on the main thread; a request cancelled by tag gets none.
     */
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request request;
        try {
            request = builder.createRequest();
        } catch (RuntimeException e) {
            deliverError(utils, null, e, callback, null);
            return;
        }
        final Call call = utils.getOkHttpClient().newCall(request);
        utils.addPendingCall(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(utils, c, e, callback, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        utils.removePendingCall(c);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(utils, c, new IOException("request failed, response's code is : "
                                + response.code()), callback, response);
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    deliverSuccess(utils, c, result, callback, response);
                } catch (Exception e) {
                    deliverError(utils, c, e, callback, response);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final OkHttpUtils utils, final Call call, final Object result,
                                final Callback callback, final Response response) {
        utils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                utils.removePendingCall(call);
                if (call.isCanceled()) {
                    return;
                }
                try {
                    callback.onResponse(result, id);
                } finally {
                    callback.onAfter(id, response);
                }
            }
        });
    }

    private void deliverError(final OkHttpUtils utils, final Call call, final Exception e,
                              final Callback callback, final Response response) {
        utils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    utils.removePendingCall(call);
                    if (call.isCanceled()) {
                        return;
                    }
                }
                try {
                    callback.onError(call, e, id);
                } finally {
                    // onAfter is skipped when no response arrived, unlike the library, which calls
                    // onAfter after every onError.
                    if (response != null) {
                        callback.onAfter(id, response);
                    }
                }
            }
        });
    }
}
