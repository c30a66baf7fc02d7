/* Stand-in for zhy okhttputils' Callback: a small working replacement written for this app (no registry serves the library). */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one request. parseNetworkResponse runs on OkHttp's worker thread and turns a
 * successful response into T; onResponse, onError and onAfter then run on the main thread.
 */
public abstract class Callback<T> {

    /** Worker thread: reads the response (the body may be read here only). */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Main thread: the request failed (no connection, an HTTP status outside 2xx, or an exception
     * from parseNetworkResponse). call is null when the request could not be built.
     */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread: what parseNetworkResponse returned. */
    public abstract void onResponse(T response, int id);

    /**
     * Main thread, last: runs after onResponse or onError whenever a response arrived, and gets
     * that response (its body already read or closed). Not called when no response came back.
     */
    public void onAfter(int id, Response response) {
    }
}
