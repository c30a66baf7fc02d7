package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.allerel.ajmall.activity.UserOtherActivity;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Account tab: a scanned gift code credited to the chosen account and shown in the balance; the more-services page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMeTest {

    /** A fresh user signed in on the app's session, and the main screen on the account tab. */
    private static ActivityController<MainActivity> signedInOnTheAccountTab() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.User u = store.addUser("me" + System.nanoTime() + "@example.com", Store.md5("secret1"));
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.controller_five).performClick();
        return controller;
    }

    private static FragmentMe tab(MainActivity main) {
        return (FragmentMe) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }

    @Test
    public void aScannedGiftCodeIsCreditedOnceToTheChosenAccount() {
        ActivityController<MainActivity> controller = signedInOnTheAccountTab();
        MainActivity main = controller.get();
        FragmentMe me = tab(main);
        TextView money = me.getView().findViewById(R.id.tv_money);
        assertTrue(ShopTestApp.idleUntil(() -> "0.00".equals(money.getText().toString()), 5000));

        Intent scanned = new Intent().putExtra("codedContent", "$AJMGift5$");
        me.onActivityResult(1, Activity.RESULT_OK, scanned);
        assertTrue(ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_account_list) != null, 5000));
        LinearLayout accounts = ShadowDialog.getLatestDialog().findViewById(R.id.ll_account_list);
        assertEquals("SAR balance", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_account_name)).getText().toString());
        accounts.getChildAt(0).performClick();
        assertTrue(ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_gift_amount) != null, 5000));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("5.00 SAR", ((TextView) gift.findViewById(R.id.tv_gift_amount)).getText().toString());
        assertTrue(ShopTestApp.idleUntil(() -> "5.00".equals(money.getText().toString()), 5000));
        gift.findViewById(R.id.tv_check).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5.00", next.getStringExtra("balance"));

        // The same code again is refused with the server's word.
        me.onActivityResult(1, Activity.RESULT_OK, scanned);
        assertTrue(ShopTestApp.idleUntil(() -> "You have already claimed this gift".equals(ShadowToast.getTextOfLatestToast()), 5000));
        controller.pause().stop().destroy();
    }

    @Test
    public void theMoreServicesPageListsEveryMenuAndOpensItsTarget() {
        ActivityController<MainActivity> controller = signedInOnTheAccountTab();
        MainActivity main = controller.get();
        View more = tab(main).getView().findViewById(R.id.rl_other_all);
        assertTrue(ShopTestApp.idleUntil(() -> more.getVisibility() == View.VISIBLE, 5000));
        more.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        UserOtherActivity page = Robolectric.buildActivity(UserOtherActivity.class, open).setup().get();
        ListView menus = page.findViewById(R.id.lv_menu);
        menus.measure(0, 0);
        menus.layout(0, 0, 1000, 4000);
        assertEquals(7, menus.getAdapter().getCount());
        View address = Screen.text(menus, "My address");
        assertTrue(address != null);
        ((View) address.getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddrManagerActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
