/*
 * Opens SeckillingActivity for session "fg-1" against the shared test server and checks the title,
 * the price on the buy button, the ticking countdown and what Buy Now does. PromoApi.seckillHeader
 * builds the header the server answers with for a given moment. sessionsFollowTheClock calls it
 * directly with times measured from store.startedAt, and the last-session test temporarily routes
 * the server to that answer. Screens started through ShopTestSupport are closed in close, so none
 * keeps listening for app events into the next test.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import shopserver.PromoApi;
import shopserver.ShopServer;
import shopserver.Store;

/** The flash sale as the "seckilling" advert opens it: the running session, its countdown and goods. */
@RunWith(RobolectricTestRunner.class)
public class SeckillingActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void showsTheRunningSessionAndCountsDown() {
        Intent intent = new Intent().putExtra("activityId", "fg-1");
        SeckillingActivity activity = Robolectric.buildActivity(SeckillingActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        assertTrue(ShopTestApp.idleUntil(() -> "Flash Sale".equals(title.getText().toString()), 10000));
        TextView minutes = activity.findViewById(R.id.tv_minute);
        TextView button = activity.findViewById(R.id.btn_buy);
        // The button text begins with the running session's price once its goods have loaded,
        // which marks the page as ready.
        assertTrue(ShopTestApp.idleUntil(() -> button.getText().toString().startsWith("59.00 SAR"), 10000));
        String before = minutes.getText().toString();
        // Advancing the main looper by 61 seconds makes the minute field pass at least one minute
        // boundary, so its text must differ from the text read before.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(!before.equals(minutes.getText().toString()));
    }

    /** Buy Now on the running session's first goods opens its sheet; confirming puts it in the cart. */
    @Test
    public void buyNowAddsTheSessionsGoods() throws InterruptedException {
        ShopTestSupport.quiet();
        ShopTestSupport.signIn();
        SeckillingActivity activity = ShopTestSupport.start(SeckillingActivity.class, new Intent().putExtra("activityId", "fg-1"));
        TextView button = activity.findViewById(R.id.btn_buy);
        assertTrue(ShopTestApp.idleUntil(() -> button.getText().toString().startsWith("59.00 SAR"), 10000));
        Thread.sleep(2100); // the button ignores taps closer than two seconds to the one before
        Screen.tap(button);
        ShopTestSupport.confirmAddSheet();
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.cartHolds("g1002"), 10000));
    }

    /** After the last session the page has no goods, and Buy Now opens nothing. */
    @Test
    public void afterTheLastSessionBuyNowOpensNothing() throws InterruptedException {
        ShopTestSupport.quiet();
        ShopServer server = ShopTestApp.server();
        // The current handler is kept so the finally block can put it back; the server is shared
        // by every test, and leaving the override in place would make later tests see the sale as
        // over.
        ShopServer.Handler now = server.handler("/seckilling/index");
        Store store = server.store();
        // 300 minutes after the start lies past the end of the last seeded session (+240 minutes),
        // so the header comes back with no goods.
        server.route("/seckilling/index", req -> PromoApi.seckillHeader(store, store.startedAt + 300 * 60000L));
        try {
            SeckillingActivity activity = ShopTestSupport.start(SeckillingActivity.class, new Intent().putExtra("activityId", "fg-1"));
            View over = activity.findViewById(R.id.tv_seckill);
            assertTrue(ShopTestApp.idleUntil(over::isShown, 10000));
            Thread.sleep(2100); // the button ignores taps closer than two seconds to the one before
            Screen.tap(activity.findViewById(R.id.btn_buy));
            // A null next activity means the tap started no screen.
            assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
            assertTrue(over.isShown());
        } finally {
            server.route("/seckilling/index", now);
        }
    }

    @Test
    public void sessionsFollowTheClock() {
        Store store = ShopTestApp.server().store();
        long t0 = store.startedAt;
        // seed: "sk-now" runs from -60 to +120 minutes, "sk-next" from +120 to +240.
        JSONObject now = PromoApi.seckillHeader(store, t0);
        assertEquals("1", now.getString("status"));
        // The "time" field is the running session's end: "sk-now" ends at t0 plus 120 minutes,
        // which is 7,200,000 ms.
        assertEquals(t0 + 120 * 60000L, now.getLongValue("time"));
        assertEquals("g1002", now.getJSONArray("topItems").getJSONObject(0).getString("itemUniqueId"));
        assertEquals("2", now.getJSONArray("topItems").getJSONObject(2).getString("status")); // g2004 has no stock
        assertEquals("0", now.getJSONArray("middleItems").getJSONObject(0).getString("status"));

        // At +150 minutes "sk-next" is running, so its first top item g1001 replaces g1002.
        JSONObject later = PromoApi.seckillHeader(store, t0 + 150 * 60000L);
        assertEquals("1", later.getString("status"));
        assertEquals("g1001", later.getJSONArray("topItems").getJSONObject(0).getString("itemUniqueId"));

        JSONObject over = PromoApi.seckillHeader(store, t0 + 300 * 60000L);
        assertEquals("2", over.getString("status"));
        assertEquals(0, over.getJSONArray("topItems").size());
    }
}
