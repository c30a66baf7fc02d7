/*
 * Covers two sign-in paths against the test server. The first opens the login page alone, waits
 * for the single sign-in button the server sends, and checks that tapping it starts the Facebook
 * SDK's activity while the login page stays open. The second starts as a visitor on a goods page,
 * taps the attribute icon, and follows the recorded intents by hand: login page, phone number,
 * bind page, then the code the server stored in Store.sentCodes. It ends with a server session
 * whose user has that phone and a start of MainActivity. Every activity is built through open so
 * the after-method can tear them all down.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import shopserver.Store;

/**
 * A visitor's "sign in first" opens the login page: a texted code signs the phone in; the page
 * shows the server's sign-in methods and Facebook's button hands over to the Facebook SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Builds the activity through setup and records its controller so destroyOpened can tear it
     * down later.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        // Tears activities down newest first, the reverse of the order they were opened, each one
        // paused, stopped and then destroyed.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }


    @Test
    public void theServersLoginButtonsShowAndFacebookStarts() {
        LoginActivity login = open(LoginActivity.class, null);
        LinearLayout buttons = login.findViewById(R.id.ll_btn);
        // Exactly one child is expected: the server's sign-in methods fill ll_btn, and its only
        // button is the one that starts Facebook below.
        assertTrue(ShopTestApp.idleUntil(() -> buttons.getChildCount() == 1, 5000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login).getVisibility());

        Screen.tap(buttons.getChildAt(0));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", next.getComponent().getClassName());
        // Handing over to the SDK must not finish the login page.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aVisitorsHeartAsksForSignInAndTheTextedCodeSignsIn() {
        ShopTestSupport.quiet();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("GOODS_ID", "g1001");
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, intent);
        assertTrue(ShopTestApp.idleUntil(() -> ((TextView) goods.findViewById(R.id.tv_price)).length() > 0, 5000));
        // Clears intents the goods page started while loading, so the next intent seen comes from
        // the tap.
        app.clearNextStartedActivities();
        Screen.tap(goods.findViewById(R.id.iv_attr_goods));
        // the server's "sign in first" (400015) opens ARouter's /ajmall/login from BaseActivity
        assertTrue(ShopTestApp.idleUntil(() -> app.peekNextStartedActivity() != null, 5000));
        // Building the login page from the recorded intent keeps any extras that BaseActivity put
        // on it.
        LoginActivity login = open(LoginActivity.class, app.getNextStartedActivity());
        assertTrue(ShopTestApp.idleUntil(() -> ((TextView) login.findViewById(R.id.tv_tip2)).length() > 0, 5000));

        Screen.type(login.findViewById(R.id.et_phone), "502220001");
        Screen.tap(login.findViewById(R.id.btn_go));
        // peek leaves the intent in place, so getNextStartedActivity on the next line can take it.
        assertTrue(ShopTestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity page = open(BindPhoneActivity.class, next);
        ViewGroup codeView = page.findViewById(R.id.verify_code_view);
        Store store = ShopTestApp.server().store();
        // Types the code into the verify-code view's child at index 1; the code is the one the
        // server recorded for this phone number.
        Screen.type((EditText) codeView.getChildAt(1), store.sentCodes.get("502220001"));
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 5000));
        // Looks up the session id the app saved, on the server side, to show the phone became that
        // session's user.
        Store.Session s = store.sessions.get(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()));
        assertEquals("502220001", s.user.phone);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
