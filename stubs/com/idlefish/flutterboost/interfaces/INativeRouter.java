/* Stand-in for FlutterBoost's INativeRouter: a small replacement written for this app. The Flutter
 * engine and FlutterBoost are hosts the app cannot have here; this lets the app's code run. */
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

/**
 * Implemented by the app: called when a (Flutter) page asks to open a container by URL.
 */
public interface INativeRouter {

    void openContainer(Context context, String url, Map<String, Object> urlParams,
                       int requestCode, Map<String, Object> exts);
}
