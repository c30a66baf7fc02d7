/*
 * Runs the app for each Robolectric test against a local shop server and resets process-wide state
 * after every test. onCreate starts the server once per JVM, stores its base URL in shared
 * preferences and hands over the route table before MyApp's own startup runs. idleUntil and
 * holdsYet let tests wait for answers that arrive on network threads while the main looper keeps
 * running.
 */
package com.allerel.ajmall;

import android.os.Looper;

import com.allerel.ajmall.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The app under test (robolectric.properties): MyApp with the stand-in shop server started once and
 * saved as base_url before MyApp starts, since ConstantUrl fixes its URLs when it loads; ARouter's
 * route table is handed over as a device's earlier start would have left it (ARouterHost).
 */
public class ShopTestApp extends MyApp implements TestLifecycleApplication {

    /**
     * Static, so the server and its store outlive each test's application and carry earlier tests'
     * users along.
     */
    private static ShopServer server;

    public static ShopServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        // Only the first application of the JVM starts the server; later tests reuse it.
        if (server == null) {
            server = ShopServer.start(0);
        }
        // Written again for every test, because each test begins with empty shared preferences.
        SPUtils.put(this, "base_url", server.baseUrl());
        ARouterHost.handRouteTable(this);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Each test is a new process: screens a test left open no longer hear the next test's events,
     * requests still on their way are dropped (their answers would reach the next test's start),
     * and the double-tap guards start unarmed.
     */
    @Override
    public void afterTest(Method method) {
        // Cancels the queued and running calls of OkHttpUtils' client.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // With the cached default cleared, the next EventBus.getDefault() builds a new bus that
        // has no subscribers.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Zeroes every static OtherUtils field whose name starts with lastClickTime, however many
        // there are.
        for (Field field : com.allerel.ajmall.utils.OtherUtils.class.getDeclaredFields()) {
            if (field.getName().startsWith("lastClickTime")) {
                ReflectionHelpers.setStaticField(field, 0L);
            }
        }
    }

    /** Runs the main looper until done holds, or for at most ms of real time (answers come from other threads); until then a condition that throws counts as not yet met. */
    public static boolean idleUntil(BooleanSupplier done, long ms) {
        // The deadline uses the wall clock, because idle does not advance the looper's clock and
        // answers come from real threads.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                // Time is up: one last look, and a condition that throws now shows its failure.
                return done.getAsBoolean();
            }
            if (holdsYet(done)) {
                return true;
            }
            try {
                // A short real sleep gives the server and network threads time to answer before
                // the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as unmet.
                return false;
            }
        }
    }

    /** done's answer, where a done that throws (a list still reloading has no such row yet) is not yet met. */
    public static boolean holdsYet(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException | AssertionError notYet) {
            return false;
        }
    }
}
