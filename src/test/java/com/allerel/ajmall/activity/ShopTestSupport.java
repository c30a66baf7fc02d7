package com.allerel.ajmall.activity;

import android.content.Context;

import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.Store;

/** Test data of one's own on the shared server: a fresh signed-in user, the app's server session and cart. */
final class ShopTestSupport {

    /** Screens a test opened; closed after it, so none stays subscribed to the app's events. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> OPENED = new ArrayList<>();

    private ShopTestSupport() {
    }

    /** Opens the screen the intent names, as Android starts it. */
    static <T extends android.app.Activity> T start(Class<T> cls, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Closes the screens the test opened (they unregister from EventBus in onDestroy). */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * Waits until no request of an earlier test is still on its way (its answer would save that
     * test's session id as this app's: "sessionid" follows every answer's header), then gives the
     * app a fresh tourist session of its own, as after its first answer.
     */
    static void quiet() {
        settle();
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", store.session(null, null).id);
        }
    }

    /** Waits until every request sent so far has had its answer handled on the main thread. */
    static void settle() {
        okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ShopTestApp.idleUntil(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0, 5000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** A new user on the server, signed in as the app is after logging in (its saved sessionid). */
    static Store.User signIn() {
        Store store = ShopTestApp.server().store();
        Context app = RuntimeEnvironment.getApplication();
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.password = "secret";
            u.nickname = u.id;
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            store.users.put(u.id, u);
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            SPUtils.put(app, "sessionid", s.id);
            SPUtils.put(app, "persistKey", u.persistKey);
            SPUtils.put(app, "isLogin", true);
            return u;
        }
    }

    /** The cart the server keeps for the app's session. */
    static List<Store.CartLine> cart() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.Session s = store.sessions.get((String) SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            return s == null ? new ArrayList<>() : new ArrayList<>(store.cart(s));
        }
    }

    /** The number a BadgeView shows. */
    static int badgeNumber(Object badge) {
        try {
            Field f = badge.getClass().getDeclaredField("mBadgeNumber");
            f.setAccessible(true);
            return f.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A private field of the screen (its badge, its lists). */
    static Object field(Object screen, String name) {
        try {
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The access URLs a photo form (feedback, review) holds in imgUrlList for its uploaded photos. */
    static List<String> uploadedPhotos(Object screen) {
        List<String> urls = new ArrayList<>();
        for (Object u : (List<?>) field(screen, "imgUrlList")) {
            if (u.toString().startsWith("http")) {
                urls.add(u.toString());
            }
        }
        return urls;
    }

    /**
     * Makes the upload parameters that path answers point at a port nothing listens on, so the
     * photo's upload meets a network error; returns the endpoint's own handler, to put back.
     */
    static ShopServer.Handler uploadsUnreachable(String path) throws IOException {
        ShopServer server = ShopTestApp.server();
        ShopServer.Handler params = server.handler(path);
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        server.route(path, req -> {
            JSONObject d = (JSONObject) params.handle(req);
            d.put("uploadUrl", "http://127.0.0.1:" + closed + "/upload");
            return d;
        });
        return params;
    }

    /** Waits for the form's network-error message, then finds its photo gone and its counter at counter. */
    static void assertUploadFailureShown(Activity form, String counter) {
        String message = form.getString(R.string.blank_network_error_text);
        Assert.assertTrue(ShopTestApp.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()), 5000));
        Assert.assertEquals(0, ((RecyclerView) form.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        Assert.assertEquals(counter, ((TextView) form.findViewById(R.id.tv_tip_btn)).getText().toString());
    }

    /**
     * Holds a server answer until released gives true or millis pass, as a slow network would.
     * Handlers run under the store's lock, which the wait lets go meanwhile.
     */
    static void holdUntil(BooleanSupplier released, long millis) {
        Store store = ShopTestApp.server().store();
        long end = System.currentTimeMillis() + millis;
        while (!released.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                store.wait(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Confirms the add-to-cart sheet that the last tap opened (its size already chosen); the
     * sheet's button ignores taps closer than two seconds to the one before.
     */
    static void confirmAddSheet() {
        // the sheet, not the latest dialog: the loading dialog's own may be made after the sheet shows
        org.junit.Assert.assertTrue(ShopTestApp.idleUntil(
                () -> com.allerel.ajmall.Screen.dialogHolding(com.allerel.ajmall.R.id.btn_yes) != null, 10000));
        android.app.Dialog sheet = com.allerel.ajmall.Screen.dialogHolding(com.allerel.ajmall.R.id.btn_yes);
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        com.allerel.ajmall.Screen.tap(sheet.findViewById(com.allerel.ajmall.R.id.btn_yes));
    }

    /** The last dialog shown over screen that still shows, or null. */
    static android.app.Dialog dialogOver(android.app.Activity screen) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof android.app.Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == screen) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether the server's cart for the app's session holds the goods. */
    static boolean cartHolds(String goodsId) {
        for (Store.CartLine line : cart()) {
            if (line.sku.goods.id.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }
}
