/*
 * Robolectric tests of PopuHomeActivity, opened for the sp-summer promotion and run against the
 * test server's Store. The tests take coupons from the coupon strip and through take all, add a
 * top pick to the cart, switch the bottom tabs, and feed a bare cart count to check the badge.
 * Store reads happen under its lock, and server routes swapped in a test are restored in finally.
 * @After closes every screen ShopTestSupport started.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;
import shopserver.Store;

/** "spread": the spread promotion with its notice, free gifts, coupons, categories and top picks. */
@RunWith(RobolectricTestRunner.class)
public class PopuHomeActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    private static PopuHomeActivity open() {
        Intent intent = new Intent().putExtra("targetId", "sp-summer").putExtra("pager_title", "Summer Picks");
        return ShopTestSupport.start(PopuHomeActivity.class, intent);
    }

    @Test
    public void showsTheServersData() {
        PopuHomeActivity activity = open();
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Free shipping over 199 SAR", "Free Gifts", "Women", "Get It", "Pleated Midi Dress"), 10000));
    }

    /** One coupon taken from the strip is kept and greys out; "take all" then takes the rest and tells how much in a dialog. */
    @Test
    public void takingOneCouponThenTheRest() {
        ShopTestSupport.quiet();
        Store.User user = ShopTestSupport.signIn();
        Store store = ShopTestApp.server().store();
        PopuHomeActivity activity = open();
        RecyclerView strip = activity.findViewById(R.id.recyclerview);
        // The strip's rows are then searched by amount, not by position.
        assertTrue(ShopTestApp.idleUntil(() -> strip.getChildCount() == 2, 10000)); // NEW10 and SUMMER20
        View summer = null;
        // Finds the row whose amount reads 20, which is SUMMER20's.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if ("20".contentEquals(((TextView) Screen.row(strip, i).findViewById(R.id.tv_num)).getText())) {
                summer = Screen.row(strip, i);
            }
        }
        Screen.tap(summer.findViewById(R.id.rl_coupon));
        assertTrue(ShopTestApp.idleUntil(() -> "Coupon received".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Map<String, Long> held;
        // Copied under the Store's lock, so the check runs on a stable snapshot.
        synchronized (store) {
            held = new java.util.HashMap<>(store.userCoupons.get(user.id));
        }
        // Only the tapped coupon is held; NEW10 is still open.
        assertEquals(java.util.Collections.singleton("SUMMER20"), held.keySet());
        TextView amount = summer.findViewById(R.id.tv_num);
        assertTrue(ShopTestApp.idleUntil(() -> amount.getCurrentTextColor() == activity.getResources().getColor(R.color.white), 5000)); // greyed: taken

        // Take all now takes only what is left.
        Screen.tap(activity.findViewById(R.id.tv_all));
        assertTrue(ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Traced: SUMMER20 is already held, so only NEW10 is taken, giving SAR 10 and a count of
        // 1.
        assertEquals("SAR 10", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("1 coupon added to your account", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        synchronized (store) {
            assertTrue(store.userCoupons.get(user.id).containsKey("NEW10"));
        }
        // Its button closes the dialog.
        Screen.tap(dialog.findViewById(R.id.rl_buttom));
        assertTrue(!dialog.isShowing());
    }

    /** A top pick's add control puts it in the cart; the bottom tabs show the categories and the cart. */
    @Test
    public void addingATopPickAndTheBottomTabs() {
        ShopTestSupport.quiet();
        ShopTestSupport.signIn();
        PopuHomeActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // picks returns null until the list exists, so that is tested before the adapter is read.
        assertTrue(ShopTestApp.idleUntil(() -> picks(root) != null && picks(root).getAdapter().getItemCount() > 0, 10000));
        RecyclerView picks = picks(root);
        // The first pick's goods id, to look for in the cart after adding.
        String first = Screen.goodsIds(picks).get(0);
        // The add control opens a sheet of options; confirming that sheet is what adds the pick to
        // the cart.
        Screen.tap(Screen.row(picks, 0).findViewById(R.id.rl_choose_options));
        ShopTestSupport.confirmAddSheet();
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.cartHolds(first), 10000));

        // Each bottom tab shows its own fragment, tagged popu2 and popu3, which must become
        // visible.
        Screen.tap(activity.findViewById(R.id.controller_two));
        assertTrue(ShopTestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("popu2") != null
                && activity.getSupportFragmentManager().findFragmentByTag("popu2").isVisible(), 10000));
        Screen.tap(activity.findViewById(R.id.controller_three));
        assertTrue(ShopTestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("popu3") != null
                && activity.getSupportFragmentManager().findFragmentByTag("popu3").isVisible(), 10000));
    }

    /** A cart count answered without its number leaves the page up with the badge at 0. */
    @Test
    public void aCountWithoutTheCartNumberKeepsThePage() {
        ShopTestSupport.quiet();
        ShopServer server = ShopTestApp.server();
        ShopServer.Handler count = server.handler("/user/badge/count");
        // An empty JSON object: a reply with no cart number at all.
        server.route("/user/badge/count", req -> new JSONObject());
        try {
            PopuHomeActivity activity = open();
            ShopTestSupport.settle();
            // The badge held in the activity's badge field must read 0.
            assertEquals(0, ShopTestSupport.badgeNumber(ShopTestSupport.field(activity, "badge")));
        } finally {
            server.route("/user/badge/count", count);
        }
    }

    /** The top picks list (the page's goods cards with an add control). */
    private static RecyclerView picks(View root) {
        // Chooses among the page's goods lists by adapter type, taking the one using
        // HotGoodsAdapterTwo; returns null until that list is built.
        for (RecyclerView list : Screen.goodsLists(root)) {
            if (list.getAdapter() instanceof com.allerel.ajmall.adapter.HotGoodsAdapterTwo) {
                return list;
            }
        }
        return null;
    }
}
