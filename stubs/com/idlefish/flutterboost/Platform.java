/* Stand-in for FlutterBoost's Platform: a small replacement written for this app. The Flutter engine
 * and FlutterBoost are hosts the app cannot have here; this keeps the configuration MyApp builds and
 * sends container requests back to the app's own INativeRouter, so the app's routing runs. */
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;

/**
 * The configuration made by {@link FlutterBoost.ConfigBuilder#build()}.
 */
public class Platform {

    private final Application application;
    private final INativeRouter router;
    private final boolean debug;
    private final int whenEngineStart;
    private final FlutterView.RenderMode renderMode;
    private final FlutterBoost.BoostLifecycleListener lifecycleListener;

    Platform(Application application, INativeRouter router, boolean debug, int whenEngineStart,
             FlutterView.RenderMode renderMode, FlutterBoost.BoostLifecycleListener lifecycleListener) {
        this.application = application;
        this.router = router;
        this.debug = debug;
        this.whenEngineStart = whenEngineStart;
        this.renderMode = renderMode;
        this.lifecycleListener = lifecycleListener;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Entry a Flutter page uses to open a page by URL: handed to the app's INativeRouter as given.
     */
    public void openContainer(Context context, String url, Map<String, Object> urlParams,
                              int requestCode, Map<String, Object> exts) {
        router.openContainer(context, url, urlParams, requestCode, exts);
    }

    int whenEngineStart() {
        return whenEngineStart;
    }

    FlutterBoost.BoostLifecycleListener lifecycleListener() {
        return lifecycleListener;
    }
}
