/*
 * Provides helpers that tests share to set up and drive app screens against the in-process shop
 * server. signIn creates a user in the server's Store and writes its session into the app's
 * preferences. address and order build data for that user, and post sends form requests carrying
 * the saved session id, so server state and app state stay paired. Activities started through open
 * are remembered until closeAll unregisters them from EventBus; waitFor advances the main looper
 * while server threads answer, and texts and withText read the visible view tree.
 */
package com.allerel.ajmall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.Store;

/**
 * Test data for the order, return, review and address screens: a fresh signed-in user (as the
 * login screen leaves the app), addresses and orders placed through the server's endpoints.
 */
public class AfterSaleFixture {

    /**
     * Static, so it lives across tests in the JVM; only closeAll empties it.
     */
    private static final List<android.app.Activity> OPENED = new ArrayList<>();

    /** Builds and starts an activity as the app opens it; closeAll takes it off the event bus. */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so it
        // comes back resumed and attached to a window.
        T a = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        OPENED.add(a);
        return a;
    }

    /** Unregisters the opened screens, so later tests' events are not taken by them. */
    public static void closeAll() {
        for (android.app.Activity a : OPENED) {
            // Only screens that registered themselves with the default bus are unregistered.
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(a)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(a);
            }
        }
        OPENED.clear();
    }

    public static Store store() {
        return ShopTestApp.server().store();
    }

    /** A new user signed in on the app's saved session, with the home tab as the last page. */
    public static Store.User signIn() {
        Context app = RuntimeEnvironment.getApplication();
        Store store = store();
        Store.User u = new Store.User();
        // The id, the user map entry and the session are made under the Store's monitor, so a
        // server thread never sees a half-built user or session.
        synchronized (store) {
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.password = "secret123";
            u.nickname = "Tester " + u.id;
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            store.users.put(u.id, u);
            // A session is bound to the new user, and its id is stored in the app's preferences
            // under sessionid.
            Store.Session s = store.session(null, null);
            s.user = u;
            SPUtils.put(app, "sessionid", s.id);
        }
        // These writes touch only app-side preferences, so they happen outside the Store lock.
        SPUtils.put(app, "persistKey", u.persistKey);
        LoginUtils.setLogin(app, true);
        BaseParamsBean home = new BaseParamsBean();
        home.setSourcePage("home");
        // Puts a home BaseParamsBean under last_page_key in MyApp's shared parameter map.
        MyApp.getListParams().put("last_page_key", home);
        return u;
    }

    /** An address in Riyadh / Olaya, the default when isDefault. */
    public static Store.Address address(Store.User u, String name, boolean isDefault) {
        Store store = store();
        synchronized (store) {
            Store.Address a = new Store.Address();
            a.id = store.newId("addr");
            a.fullName = name;
            a.countryId = "SA";
            a.stateId = "SA-01";
            a.cityId = "SA-01-RUH";
            a.districtId = "SA-01-RUH-OLAYA";
            a.line1 = "12 King Fahd Road";
            a.line2 = "";
            a.tel = "501234567";
            a.backNumber = "";
            a.type = "home";
            a.remark = "";
            a.landMark = "";
            a.longitude = "";
            a.latitude = "";
            // Making a new default first clears the flag on the user's existing addresses, so at
            // most one stays default; a non-default address leaves the others unchanged.
            if (isDefault) {
                for (Store.Address o : u.addresses) {
                    o.isDefault = false;
                }
            }
            a.isDefault = isDefault;
            u.addresses.add(a);
            return a;
        }
    }

    /** Places an order of the SKUs (one each) through /user/order/saveOrder; returns it in the given status. */
    public static Store.Order order(Store.User u, String status, String... skuIds) {
        Store store = store();
        // Placing an order needs an address, so a user without one first gets a default address
        // named after the nickname.
        if (u.addresses.isEmpty()) {
            address(u, u.nickname, true);
        }
        List<String> lines = new ArrayList<>();
        synchronized (store) {
            Store.Session s = store.session(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()), null);
            for (String id : skuIds) {
                Store.Sku sku = store.skus.get(id);
                // Stock is raised by one before adding, so each SKU can be bought even if its
                // stock was zero. A repeated id is added twice and raised twice; an id not in the
                // store fails here with a NullPointerException.
                sku.stock += 1;
                lines.add(store.addToCart(s, sku, 1).id);
            }
        }
        // The order goes through the HTTP endpoint, not straight into the Store, with the cart
        // line ids joined by commas; for example, two lines give "id1,id2".
        post("/user/order/saveOrder", "cartUniqueIds", String.join(",", lines), "payType", "Card");
        // Element 0 of u.orders is taken as the order just placed.
        Store.Order o = u.orders.get(0);
        synchronized (store) {
            o.status = status;
            // paid is set true for every status except "110".
            o.paid = !"110".equals(status);
        }
        return o;
    }

    /**
     * Picks one photo as the user does: taps the screen's add-photo tile, the image picker
     * stand-in asks the system picker, which hands back a PNG file; the picker's answer goes back
     * to the screen.
     */
    public static void pickPhoto(android.app.Activity screen, View tile) throws IOException {
        // Tapping the tile makes the screen start the picker; that intent is taken from the
        // screen's started activities and used to open ImageSelectorActivity.
        Screen.tap(tile);
        android.content.Intent toPicker = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        android.app.Activity picker = open(com.donkingliang.imageselector.ImageSelectorActivity.class, toPicker);
        // nanoTime in the name keeps repeated picks from writing over each other's file.
        java.io.File png = new java.io.File(screen.getCacheDir(), "proof-" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // An 8x8 ARGB bitmap saved as PNG gives a small, real image file.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowActivity pick = org.robolectric.Shadows.shadowOf(picker);
        // The picker's own started intent is answered with RESULT_OK and the file's Uri. The
        // picker's resulting code and intent are then delivered to the screen against toPicker,
        // the request the screen made.
        pick.receiveResult(pick.getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        org.robolectric.Shadows.shadowOf(screen).receiveResult(toPicker, pick.getResultCode(), pick.getResultIntent());
    }

    /** A return of the whole first line of a delivered order, requested through save-apply. */
    public static Store.ReturnOrder requestReturn(Store.Order o) {
        // Builds a one-element JSON array whose line id is the order id plus -1; for order o1 with
        // quantity 2 it reads [{"orderSkuUniqueId":"o1-1","quantity":2}].
        String line = "[{\"orderSkuUniqueId\":\"" + o.id + "-1\",\"quantity\":" + o.lines.get(0).quantity + "}]";
        String answer = post("/user/return/order/save-apply", "orderUniqueId", o.id, "reasonCodes", "2",
                "orderSkuQuantityJson", line, "applyDesc", "Torn seam", "certUrls", "http://127.0.0.1/img/proof.png");
        // Reads data.returnOrderId from the answer and looks it up in the store's returns; if no
        // return matches, the whole answer becomes the exception message.
        String id = com.alibaba.fastjson.JSON.parseObject(answer).getJSONObject("data").getString("returnOrderId");
        for (Store.ReturnOrder r : store().returns) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        throw new IllegalStateException(answer);
    }

    /** A form POST with the app's session, as the app sends it; returns the answer's text. */
    public static String post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // params alternate name and value, so an odd count runs params[i + 1] past the end.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder()
                .url(ShopTestApp.server().baseUrl() + path)
                .header("sessionid", LoginUtils.getSessionId(RuntimeEnvironment.getApplication()))
                .post(form.build())
                .build();
        try {
            // Runs synchronously on the calling thread and returns the body text whatever the HTTP
            // status; an IOException becomes IllegalStateException.
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, moving its clock on (so layout passes and delayed posts run), until
     * done holds or ms of real time went by; answers come from the server's threads. Until then a
     * done that throws counts as not yet met.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier done, long ms) {
        // Counted in rounds: the sandbox's clocks are the looper's, which idleFor moves on.
        for (long round = 0; round * 30 < ms; round++) {
            // Each round counts as 30 ms of the limit, made of 20 ms of looper clock and a 10 ms
            // sleep; ms 5000 allows rounds 0 to 166, which is 167 checks.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // Checked after idling, so work that answers posted to the main thread has already
            // run.
            if (ShopTestApp.holdsYet(done)) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt stops the wait and returns false without the final check.
                return false;
            }
        }
        // Time is up: one last look, and a condition that throws now shows its failure.
        return done.getAsBoolean();
    }

    /** The visible texts under a view, in order (what the user reads). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden or gone views and everything beneath them are skipped, even children that are
        // themselves visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Every text ends with a newline, so a label "Price" followed by "20 SAR" gives
            // "Price\n20 SAR\n"; buttons and edit fields count too, being TextViews.
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The first visible view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match, so "20" does not find "20 SAR"; the search
        // ignores views that are not visible, as texts does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth-first in child index order, so the first match in that order is returned
                // and later ones are never looked at.
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
