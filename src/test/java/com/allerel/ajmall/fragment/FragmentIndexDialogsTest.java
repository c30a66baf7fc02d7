/*
 * Tests the home tab's dialogs against the shared shop server. open builds MainActivity, waits for
 * the popup setting to arrive and moves the looper past the home tab's delayed load. shown polls
 * Robolectric's shown dialogs for one of a given type. The tests cover a share code on the
 * clipboard, plain copied text, the server's advert for a first session, and the Women page's
 * coupon floor. The last also reopens the screen to see its taken state. The @After method closes
 * whichever controller open set last, so each test must call open first.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.widget.DialogForCouponGet;
import com.allerel.ajmall.view.widget.DialogForIndex;
import com.allerel.ajmall.view.widget.DialogIndexCopy;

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

/** The dialogs of the home tab: a copied share code's, the server's advert popup, the coupon floor's. */
@RunWith(RobolectricTestRunner.class)
public class FragmentIndexDialogsTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the popup settings the main screen asks for arrive before the first goods page loads
        ShopTestApp.idleUntil(() -> "1".equals(SPUtils.get(RuntimeEnvironment.getApplication(), "time_dialog_buttom", "")), 5000);
        // the home tab starts its first load a moment after it shows
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type, long ms) {
        final Dialog[] found = new Dialog[1];
        ShopTestApp.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, ms);
        return (T) found[0];
    }

    @Test
    public void aCopiedShareCodeOpensItsDialogAndGoLeadsToItsPage() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share code sits inside surrounding words, so the app must find it within the text.
        cmb.setPrimaryClip(ClipData.newPlainText("share", "Look at these: $AJM7Xq2$ on AJMall"));
        MainActivity activity = open();
        DialogIndexCopy dialog = shown(DialogIndexCopy.class, 10000);
        assertEquals("A friend shared summer dresses with you",
                ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        // the code is used once: the clipboard is emptied
        assertEquals("", cmb.getPrimaryClip().getItemAt(0).getText().toString());
        Screen.tap(dialog.findViewById(R.id.btn_go));
        // The dialog belongs to the activity, so its shadow records the started screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("CategoryActivity"));
        assertEquals("c11", next.getStringExtra("categoryId"));
    }

    /** Copied text with no share code in it stays on the clipboard. */
    @Test
    public void copiedTextWithoutAShareCodeStaysOnTheClipboard() {
        ClipboardManager cmb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("note", "Size M in pink"));
        MainActivity activity = open();
        // the home's pages come with the answer that reads the clipboard
        assertTrue(ShopTestApp.idleUntil(() -> activity.findViewById(R.id.re_view) != null, 10000));
        // Read only after the pages are in, since those come with the answer that decides about
        // the clipboard.
        assertEquals("Size M in pink", cmb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aNewUserSeesTheServersAdvertAndItsTapOpensItsTarget() {
        // a first session (SelectCateActivity made a new device id)
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_first_install", "1");
        MainActivity activity = open();
        DialogForIndex advert = shown(DialogForIndex.class, 10000);
        Screen.tap(advert.findViewById(R.id.iv_activite));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("CategoryActivity"));
        assertEquals("c11", next.getStringExtra("categoryId"));
        // The tap both opens the target and dismisses the advert.
        assertFalse(advert.isShowing());
        // the server keeps that this session saw it, and shows it no more to it
        JSONObject welcome = ShopTestApp.server().store().home.getJSONArray("popups").getJSONObject(0);
        String session = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", "");
        // shownTo may not exist until the server records the view, hence the null check on each
        // poll.
        assertTrue(ShopTestApp.idleUntil(() -> welcome.getJSONArray("shownTo") != null && welcome.getJSONArray("shownTo").contains(session), 5000));
    }

    /** The Women page, opened by its tab, once its coupon floor shows (NEW10 and SUMMER20 are running). */
    private static View womenPage(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager_infos);
        // Waits for all five pages before tapping "Women".
        ShopTestApp.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5, 10000);
        Screen.tap(Screen.text(activity.findViewById(R.id.tab_host), "Women"));
        Screen.settle(pager);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // Item 1 is the Women page; its fragment's view is where the coupon floor lives.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = page.findViewById(R.id.re_view);
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2, 10000));
        // The floor sits in row 1, so it is scrolled into view before its text is waited for.
        list.scrollToPosition(1);
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(page, "SAR 30") != null, 10000));
        return page;
    }

    @Test
    public void takingTheCouponFloorShowsWhatWasTakenAndTheServerHoldsIt() {
        Store store = ShopTestApp.server().store();
        Store.User u = AfterSaleFixture.signIn();
        MainActivity activity = open();
        View page = womenPage(activity);
        Screen.tap(Screen.text(page, "Get It"));
        DialogForCouponGet dialog = shown(DialogForCouponGet.class, 10000);
        assertEquals("SAR 30", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("2 coupons added to your account", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        synchronized (store) {
            // Read while holding the store's lock; the expected order is the order the map's key
            // set gives.
            assertEquals("[NEW10, SUMMER20]", store.userCoupons.get(u.id).keySet().toString());
        }
        Screen.tap(dialog.findViewById(R.id.rl_buttom));
        assertFalse(dialog.isShowing());
        // all taken, the strip ends at once in its tile leading to the coupon list
        View taken = page;
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(taken, taken.getContext().getString(R.string.home_all_coupons_text)) != null, 5000));

        // opened again, the floor's button says all is taken and the tile leads to the coupon list
        controller.pause().stop().destroy();
        activity = open();
        page = womenPage(activity);
        // With both coupons taken, the floor's button reads got_over and is disabled.
        assertFalse(Screen.text(page, activity.getString(R.string.got_over)).isEnabled());
        Screen.tap(Screen.text(page, activity.getString(R.string.home_all_coupons_text)));
        assertEquals(CouponListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
