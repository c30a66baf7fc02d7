/*
 * Drives MainActivity under Robolectric to its third bottom tab and checks what that tab loads
 * from the shop server: module titles, the hot-look header, the paged feed, a like that reaches
 * the server's store, the video module's intent, and the coupon dialog a signed-in user can take.
 * Each test builds its activity through curveTab, which sets the shared controller field that
 * close tears down after the test. Conditions are awaited with ShopTestApp.idleUntil under a
 * millisecond limit, and its boolean result is asserted wherever the test depends on it.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.activity.HomeVideoActivity;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.widget.DialogForTakeCoupon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import shopserver.Store;

/** The curve fashion tab: its modules, hot looks and feed from the server, a like, its coupon advert. */
@RunWith(RobolectricTestRunner.class)
public class FragmentInsLookTest {

    /**
     * Stays null until curveTab runs, so every test must reach curveTab for close to end the
     * activity.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Ends the activity in lifecycle order, pause before stop before destroy, as Android does.
        controller.pause().stop().destroy();
    }

    /** The main screen on the curve fashion tab, once its popup settings are saved. */
    private View curveTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The result is not asserted, so the test goes on after 5 s whether or not time_dialog was
        // saved as "1".
        ShopTestApp.idleUntil(() -> "1".equals(SPUtils.get(RuntimeEnvironment.getApplication(), "time_dialog", "")), 5000);
        // The fragment tagged main_tab_2 is looked up only after the tap on controller_three;
        // before that the lookup can find nothing and getView would fail.
        Screen.tap(controller.get().findViewById(R.id.controller_three));
        return controller.get().getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();
    }

    @Test
    public void curveTabShowsItsModulesLooksAndFeedAndKeepsALike() {
        View tab = curveTab();
        // Both module titles come from the server's home data and must both show before the feed
        // is read.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(tab, "Summer in motion") != null
                && Screen.text(tab, "Curvy dresses") != null, 10000));
        RecyclerView feed = tab.findViewById(R.id.rv_fall);
        // the header row (hot looks, feed title), the first 6 of 7 posts, the load-more row
        assertTrue(ShopTestApp.idleUntil(() -> feed.getAdapter().getItemCount() >= 8, 10000));
        // hottest look first: the summer look (g1002 and g1004 sold most), its first goods at 99.00
        assertNotNull(Screen.text(tab, "99.00"));
        // the load-more row shown asks for the 7th post; a row is read once the feed holds it
        Screen.row(feed, 7);
        assertTrue(ShopTestApp.idleUntil(() -> feed.getAdapter().getItemCount() >= 9, 10000));
        // Row 0 is the header row, so row 1 is the first post.
        View post = Screen.row(feed, 1);
        assertEquals("Floral Maxi Dress", ((TextView) post.findViewById(R.id.tv_action)).getText().toString());

        Screen.tap(post.findViewById(R.id.iv_zan));
        // The server's own JSON for the first post is read, so the like is checked where it is
        // stored, not on screen.
        JSONObject first = ShopTestApp.server().store().home.getJSONObject("instalook").getJSONArray("posts").getJSONObject(0);
        // likedBy may be absent until the first like, hence the null check; a size of exactly 1
        // means the tap was counted once.
        assertTrue(ShopTestApp.idleUntil(() -> first.getJSONArray("likedBy") != null && first.getJSONArray("likedBy").size() == 1, 5000));

        // the video module opens the video page of its activity
        Screen.tap(tab.findViewById(R.id.rl_video));
        // Robolectric records the intent without starting the page, so only its class and extra
        // are checked.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("act-summer", next.getStringExtra("activityId"));
    }

    @Test
    public void theCouponAdvertTakesItsCouponForTheSignedInUser() {
        Store store = ShopTestApp.server().store();
        // The user is signed in before the activity is built, so the tab opens as this user.
        Store.User u = AfterSaleFixture.signIn();
        curveTab();
        // time_dialog: asked for a second after the tab opens
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // A one-element array lets the lambda record the dialog it finds, since a lambda can only
        // capture effectively final locals.
        final Dialog[] found = new Dialog[1];
        assertTrue(ShopTestApp.idleUntil(() -> {
            // Every dialog ever shown is scanned; only a DialogForTakeCoupon still showing counts,
            // and a later match replaces an earlier one.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DialogForTakeCoupon && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 10000));
        assertNotNull(Screen.text(found[0].getWindow().getDecorView(), "A gift for you"));
        assertNotNull(Screen.text(found[0].getWindow().getDecorView(), "Get It"));
        // After the take button, the dialog closing is awaited first and the coupon in the store
        // second.
        Screen.tap(found[0].findViewById(R.id.iv_btn));
        assertTrue(ShopTestApp.idleUntil(() -> !found[0].isShowing(), 10000));
        assertTrue(ShopTestApp.idleUntil(() -> {
            // Reading under the store's lock keeps the check from racing writes made under the
            // same lock.
            synchronized (store) {
                // userCoupons maps a user id to a map keyed by coupon code; a missing user entry
                // reads as not yet taken.
                return store.userCoupons.get(u.id) != null && store.userCoupons.get(u.id).containsKey("SUMMER20");
            }
        }, 5000));
    }
}
