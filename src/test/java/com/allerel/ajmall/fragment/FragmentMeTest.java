/*
 * Exercises MainActivity's account tab against the shop server's store. Each test creates a new
 * user and signs it in directly in the store, writes the session id to preferences, builds the
 * activity and taps the fifth bottom button. One test passes a scanned code into
 * FragmentMe.onActivityResult and follows the account chooser and the gift dialog to the credited
 * balance and the account page. Another changes the balance in the store and pulls the page down.
 * The rest tap every menu and entry and check the class of each activity started, looking first on
 * the activity and then on the application. Each test destroys its own controller at its end.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.AddrManagerActivity;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.activity.FeedbackDialogActivity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.activity.SexSelectActivity;
import com.allerel.ajmall.activity.UserOtherActivity;
import com.allerel.ajmall.activity.WishActivity;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.utils.SPUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import shopserver.Store;

/** Account tab: every entry opens its screen; a pull-down reloads it; a scanned gift code credited to the chosen account and shown in the balance; the more-services page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMeTest {

    /** A fresh user signed in on the app's session, and the main screen on the account tab. */
    private static ActivityController<MainActivity> signedInOnTheAccountTab() {
        Store store = ShopTestApp.server().store();
        // The user, session and sign-in are made under the store's lock, so the server sees them
        // all at once.
        synchronized (store) {
            // nanoTime makes a new address on every call, so addUser never meets an existing user.
            Store.User u = store.addUser("me" + System.nanoTime() + "@example.com", Store.md5("secret1"));
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            // sessionid is the preference key BeanCallback keeps the server's session in, so the
            // app's requests run as this user.
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // controller_five brings up the account tab, the fragment tagged main_tab_4.
        Screen.tap(controller.get().findViewById(R.id.controller_five));
        return controller;
    }

    private static FragmentMe tab(MainActivity main) {
        // Null if the tab has not been opened yet.
        return (FragmentMe) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }

    @Test
    public void aScannedGiftCodeIsCreditedOnceToTheChosenAccount() {
        ActivityController<MainActivity> controller = signedInOnTheAccountTab();
        MainActivity main = controller.get();
        FragmentMe me = tab(main);
        TextView money = me.getView().findViewById(R.id.tv_money);
        // A new user starts at 0.00, and the tab shows it once its first load is answered.
        assertTrue(ShopTestApp.idleUntil(() -> "0.00".equals(money.getText().toString()), 5000));

        Intent scanned = new Intent().putExtra("codedContent", "$AJMGift5$");
        // Request code 1 with RESULT_OK and the code under codedContent, as a scan's result
        // arrives.
        me.onActivityResult(1, Activity.RESULT_OK, scanned);
        // the home tab's advert may show meanwhile: the dialogs are found by what they hold
        assertTrue(ShopTestApp.idleUntil(() -> Screen.dialogHolding(R.id.ll_account_list) != null, 5000));
        LinearLayout accounts = Screen.dialogHolding(R.id.ll_account_list).findViewById(R.id.ll_account_list);
        // The first row of the chooser is the SAR balance, the account the gift is credited to.
        assertEquals("SAR balance", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_account_name)).getText().toString());
        Screen.tap(accounts.getChildAt(0));
        assertTrue(ShopTestApp.idleUntil(() -> Screen.dialogHolding(R.id.tv_gift_amount) != null, 5000));
        Dialog gift = Screen.dialogHolding(R.id.tv_gift_amount);
        assertEquals("5.00 SAR", ((TextView) gift.findViewById(R.id.tv_gift_amount)).getText().toString());
        // The balance on the tab already reads 5.00 while the gift dialog is still open.
        assertTrue(ShopTestApp.idleUntil(() -> "5.00".equals(money.getText().toString()), 5000));
        Screen.tap(gift.findViewById(R.id.tv_check));
        // The check button starts AccountActivity with the new balance passed as a string.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5.00", next.getStringExtra("balance"));

        // The same code again is refused with the server's word.
        me.onActivityResult(1, Activity.RESULT_OK, scanned);
        // The refusal reaches the user as a toast, read from Robolectric's latest toast.
        assertTrue(ShopTestApp.idleUntil(() -> "You have already claimed this gift".equals(ShadowToast.getTextOfLatestToast()), 5000));
        controller.pause().stop().destroy();
    }

    @Test
    public void pullingTheAccountTabDownReloadsIt() {
        ActivityController<MainActivity> controller = signedInOnTheAccountTab();
        MainActivity main = controller.get();
        TextView money = main.findViewById(R.id.tv_money);
        assertTrue(ShopTestApp.idleUntil(() -> "0.00".equals(money.getText().toString()), 5000));
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            // credited by the shop while the tab is open
            store.sessions.get(SPUtils.get(main, "sessionid", "").toString()).user.balances.put(store.currency, new BigDecimal("7.00"));
        }
        // The 7.00 can only show if the drag on view_root makes the tab fetch its data again.
        Screen.drag(main.findViewById(R.id.view_root), 600);
        assertTrue(ShopTestApp.idleUntil(() -> "7.00".equals(money.getText().toString()), 5000));
        controller.pause().stop().destroy();
    }

    @Test
    public void theMoreServicesPageListsEveryMenuAndOpensItsTarget() {
        ActivityController<MainActivity> controller = signedInOnTheAccountTab();
        MainActivity main = controller.get();
        View more = tab(main).getView().findViewById(R.id.rl_other_all);
        // The more-services entry is awaited before the tap, as it may not be visible yet.
        assertTrue(ShopTestApp.idleUntil(() -> more.getVisibility() == View.VISIBLE, 5000));
        Screen.tap(more);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the start, so the page is built here from the recorded intent.
        UserOtherActivity page = Robolectric.buildActivity(UserOtherActivity.class, open).setup().get();
        ListView menus = page.findViewById(R.id.lv_menu);
        assertEquals(7, menus.getAdapter().getCount());
        Screen.tap(Screen.rowShowing(menus, "My address"));
        // The address screen's start is recorded on the application, not the page, so it is read
        // there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddrManagerActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** The screen the last tap started (the app's own starts go through the activity, ARouter's through the app). */
    private static String started(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call reads one start, from
        // the activity first and otherwise from the application.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void everyEntryOfTheAccountTabOpensItsScreen() {
        ActivityController<MainActivity> controller = signedInOnTheAccountTab();
        MainActivity main = controller.get();
        RecyclerView orders = main.findViewById(R.id.rv_order_menus);
        RecyclerView services = main.findViewById(R.id.rv_setting_menus);
        // The order grid holds five menus and the services grid seven.
        assertTrue(ShopTestApp.idleUntil(() -> orders.getAdapter().getItemCount() == 5
                && services.getAdapter().getItemCount() == 7, 5000));
        // The page scrolls, not the grid: all seven services are laid out in it at once.
        assertTrue(ShopTestApp.idleUntil(() -> services.getChildCount() == 7, 2000));
        // The four order rows each open OrderActivity; the fifth, for returns, opens
        // SalesReturnListActivity.
        String[] screens = {OrderActivity.class.getName(), OrderActivity.class.getName(), OrderActivity.class.getName(),
                OrderActivity.class.getName(), SalesReturnListActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            Screen.tap(Screen.row(orders, i));
            assertEquals(screens[i], started(main));
        }
        // The first six services in row order; the seventh, Rate us, is checked apart because it
        // waits for the server.
        screens = new String[]{AddrManagerActivity.class.getName(), CouponListActivity.class.getName(),
                WishActivity.class.getName(), ServiceActivity.class.getName(), LanguageActivity.class.getName(), SexSelectActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            Screen.tap(Screen.row(services, i));
            assertEquals(screens[i], started(main));
        }
        // Rate us asks through the server's rating prompt.
        Screen.tap(Screen.row(services, 6));
        // peek leaves the intent in place, so started can still read it.
        assertTrue(ShopTestApp.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        assertEquals(FeedbackDialogActivity.class.getName(), started(main));
        // Any sticky FeedbackEvent is removed so it does not reach later tests through the shared
        // EventBus.
        EventBus.getDefault().removeStickyEvent(FeedbackEvent.class);

        Screen.tap(main.findViewById(R.id.rl_order_all));
        assertEquals(OrderActivity.class.getName(), started(main));
        Screen.tap(main.findViewById(R.id.iv_langu));
        assertEquals(LanguageActivity.class.getName(), started(main));
        Screen.tap(main.findViewById(R.id.ll_account_all));
        assertEquals(AccountActivity.class.getName(), started(main));
        // Camera permission is granted first, so the scan button can start CaptureActivity without
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Screen.tap(main.findViewById(R.id.iv_saoma));
        assertEquals(CaptureActivity.class.getName(), started(main));
        controller.pause().stop().destroy();
    }
}
