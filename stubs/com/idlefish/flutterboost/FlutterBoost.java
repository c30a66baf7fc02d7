/* Stand-in for FlutterBoost: a small replacement written for this app. The Flutter engine is a host
 * the app cannot have here, so no engine is made: "starting the engine" only runs the app's
 * lifecycle listener at the moment it asked for, and Flutter pages open in the stand-in
 * containers.BoostFlutterActivity, which shows the page URL and its parameters as text. Container
 * requests from pages go through Platform.openContainer to the app's INativeRouter. */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.embedding.android.FlutterView;

public class FlutterBoost {

    private static FlutterBoost instance;

    private Platform platform;
    private boolean engineStarted;

    private FlutterBoost() {
    }

    public static synchronized FlutterBoost instance() {
        if (instance == null) {
            instance = new FlutterBoost();
        }
        return instance;
    }

    /**
     * Keeps the configuration. With ANY_ACTIVITY_CREATED the (stand-in) engine starts when the
     * first activity is created; with any other value it starts at once.
     */
    public void init(final Platform platform) {
        this.platform = platform;
        engineStarted = false;
        // Any value other than ANY_ACTIVITY_CREATED starts at once here, unlike the library, which
        // starts at once only for IMMEDIATELY and waits for a Flutter activity with
        // FLUTTER_ACTIVITY_CREATED.
        if (platform.whenEngineStart() != ConfigBuilder.ANY_ACTIVITY_CREATED) {
            startEngine();
            return;
        }
        final Application application = platform.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The callbacks are dropped after the first activity, so no later activity is
                // followed, unlike the library, which keeps its lifecycle callbacks registered to
                // track the current activity.
                application.unregisterActivityLifecycleCallbacks(this);
                startEngine();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Platform platform() {
        return platform;
    }

    private void startEngine() {
        if (engineStarted) {
            return;
        }
        engineStarted = true;
        BoostLifecycleListener listener = platform.lifecycleListener();
        if (listener != null) {
            // The three callbacks run back to back with no engine built and no plugins registered
            // between them, and onEngineDestroy is never called here, unlike the library, which
            // calls it when its engine is destroyed.
            listener.beforeCreateEngine();
            listener.onEngineCreated();
            listener.onPluginsRegistered();
        }
    }

    public interface BoostLifecycleListener {

        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {

        /** Start the engine when the first activity is created. */
        public static final int ANY_ACTIVITY_CREATED = 1;

        private final Application application;
        private final INativeRouter router;
        private boolean debug;
        private int whenEngineStart = ANY_ACTIVITY_CREATED;
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
        private BoostLifecycleListener lifecycleListener;

        public ConfigBuilder(Application application, INativeRouter router) {
            this.application = application;
            this.router = router;
        }

        public ConfigBuilder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ConfigBuilder whenEngineStart(int whenEngineStart) {
            this.whenEngineStart = whenEngineStart;
            return this;
        }

        public ConfigBuilder renderMode(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener lifecycleListener) {
            this.lifecycleListener = lifecycleListener;
            return this;
        }

        public Platform build() {
            return new Platform(application, router, debug, whenEngineStart, renderMode, lifecycleListener);
        }
    }
}
