/*
 * Exercises the email sign-in path of LoginPhoneAndEmailActivity against the test server.
 * openAccountTab and openLogin reach the form the way a signed-out user does. toEmail switches the
 * form from phone to email and lets the slide finish, and signIn fills the form and submits it.
 * signedIn reads back which store user owns the session id the app saved. The tests cover a first
 * sign-in that creates an account and shows the new-user coupon, logging out and back in, picking
 * a country on AreaActivity, and the form's messages for bad input.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import shopserver.Store;

/** Signing in from the account tab with email and password, and the form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneAndEmailActivityTest {

    private MainActivity openAccountTab() {
        // setup() takes the activity through create, start and resume; the tap on controller_five
        // then switches MainActivity to its account tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(main.findViewById(R.id.controller_five));
        return main;
    }

    private LoginPhoneAndEmailActivity openLogin(MainActivity main) {
        // A tourist taps "sign in" on the account tab.
        TextView name = main.findViewById(R.id.tv_phone);
        // Waiting for the sign-in label confirms the tab treats the user as signed out before
        // anything is tapped.
        assertTrue(ShopTestApp.idleUntil(() -> name.getText().toString()
                .equals(main.getString(R.string.login_register_text)), 5000));
        // The button at the foot of the tab offers the same.
        assertEquals(name.getText().toString(), ((TextView) main.findViewById(R.id.btn_logout)).getText().toString());
        Screen.tap(main.findViewById(R.id.rl_not_logged));
        // Robolectric only records started activities, so the recorded intent is checked and then
        // built into the login screen by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPhoneAndEmailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPhoneAndEmailActivity.class, next).setup().get();
    }

    /** The user turns from the phone form to the email form, which slides in. */
    static void toEmail(LoginPhoneAndEmailActivity login) {
        View change = login.findViewById(R.id.rl_login_change);
        // The change row may show only after the form's own start-up, so the tap waits until it is
        // shown.
        assertTrue(ShopTestApp.idleUntil(change::isShown, 5000));
        Screen.tap(change);
        // Advances the main looper one second of virtual time so the email form has slid in before
        // fields are typed into.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void signIn(LoginPhoneAndEmailActivity login, String email, String password) {
        Screen.type(login.findViewById(R.id.et_user), email);
        Screen.type(login.findViewById(R.id.et_password), password);
        Screen.tap(login.findViewById(R.id.btn_eamil_go));
    }

    private static Store.User signedIn() {
        // Looks up the session by the id the app stored; if no session has that id, the
        // dereference of .user throws and the test fails.
        return ShopTestApp.server().store().sessions.get(LoginUtils.getSessionId(RuntimeEnvironment.getApplication())).user;
    }

    @Test
    public void aNewUserSignsUpLogsOutAndSignsInAgain() {
        MainActivity main = openAccountTab();
        LoginPhoneAndEmailActivity signUp = openLogin(main);
        toEmail(signUp);
        // System.nanoTime makes the address new on every run, so the server has no account for it
        // and creates one.
        String email = "new" + System.nanoTime() + "@example.com";
        signIn(signUp, email, "secret123");
        assertTrue(ShopTestApp.idleUntil(signUp::isFinishing, 5000));
        Store.User u = ShopTestApp.server().store().userByEmail(email);
        assertEquals(u, signedIn());

        // The new account is welcomed with the coupon for new users.
        Intent welcome = shadowOf(signUp).getNextStartedActivity();
        assertEquals(RegistSuccessActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome page is built from the recorded intent; it must show the NEW10 coupon, and
        // the store must have granted that coupon to the user.
        RegistSuccessActivity page = Robolectric.buildActivity(RegistSuccessActivity.class, welcome).setup().get();
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(page, "10 SAR off orders over 99.00 (NEW10)"), 5000));
        assertTrue(ShopTestApp.server().store().userCoupons.get(u.id).containsKey("NEW10"));
        Screen.tap(page.findViewById(R.id.iv_close));
        assertTrue(page.isFinishing());

        // The account tab shows the user; Log out leads to the sign-in form, where the user signs in again.
        TextView name = main.findViewById(R.id.tv_phone);
        // The tab has refreshed once it shows the new user's nickname.
        assertTrue(ShopTestApp.idleUntil(() -> u.nickname.equals(name.getText().toString()), 5000));
        Screen.tap(main.findViewById(R.id.btn_logout));
        Intent next = shadowOf(main).getNextStartedActivity();
        LoginPhoneAndEmailActivity login = Robolectric.buildActivity(LoginPhoneAndEmailActivity.class, next).setup().get();
        toEmail(login);
        Screen.type(login.findViewById(R.id.et_user), email);
        // Typing an email that already has an account brings up a tip row; the test taps its
        // tv_check_email_login before submitting.
        assertTrue(ShopTestApp.idleUntil(() -> login.findViewById(R.id.rl_check_email_tips).isShown(), 5000));
        Screen.tap(login.findViewById(R.id.tv_check_email_login));
        // Resets the static lastClickTime2 in OtherUtils to 0 before the second submit, as it
        // still holds the time of an earlier click in this test.
        ReflectionHelpers.setStaticField(OtherUtils.class, "lastClickTime2", 0L);
        signIn(login, email, "secret123");
        assertTrue(ShopTestApp.idleUntil(login::isFinishing, 5000));
        assertEquals(u, signedIn());
    }

    @Test
    public void theCountryRowPicksTheRegionFromTheServersList() {
        // The controller is kept so the form can be paused while AreaActivity is in front and
        // resumed afterwards, as on a device.
        ActivityController<LoginPhoneAndEmailActivity> form = Robolectric.buildActivity(LoginPhoneAndEmailActivity.class).setup();
        LoginPhoneAndEmailActivity login = form.get();
        TextView code = login.findViewById(R.id.tv_left);
        // +966 is the code the form shows before any choice; the area screen then names Saudi
        // Arabia as current.
        assertTrue(ShopTestApp.idleUntil(() -> "+966".equals(code.getText().toString()), 5000));
        Screen.tap(login.findViewById(R.id.rl_country));
        Intent next = shadowOf(login).getNextStartedActivity();
        form.pause();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, next).setup().get();
        TextView current = area.findViewById(R.id.tv_area_curr);
        assertTrue(ShopTestApp.idleUntil(() -> "Saudi Arabia".equals(current.getText().toString()), 5000));
        ListView list = ((PullToRefreshListView) area.findViewById(R.id.lv_infos)).getRefreshableView();
        // Row 1 of the refreshable list is the one that yields United Arab Emirates and +971, as
        // the checks after resume show.
        Screen.tap(Screen.row(list, 1));
        assertTrue(AfterSaleFixture.waitFor(area::isFinishing, 5000));
        // The chosen region is read from the form only after it resumes.
        form.resume();
        assertEquals("United Arab Emirates", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("+971", code.getText().toString());
    }

    @Test
    public void theFormRefusesBadInput() {
        LoginPhoneAndEmailActivity login = Robolectric.buildActivity(LoginPhoneAndEmailActivity.class).setup().get();
        toEmail(login);
        // A malformed address and the five-character password 12345 are each refused with a toast
        // that is checked at once, without waiting.
        signIn(login, "not-an-email", "secret123");
        assertEquals(login.getString(R.string.email_error_info), ShadowToast.getTextOfLatestToast());
        signIn(login, "amira@example.com", "12345");
        assertEquals(login.getString(R.string.email_password_error_info), ShadowToast.getTextOfLatestToast());

        signIn(login, "amira@example.com", "wrong-one");
        // A well-formed but wrong password is refused by the server, whose message appears as a
        // toast while the form stays open.
        assertTrue(ShopTestApp.idleUntil(() -> ShadowToast.showedToast("Incorrect email or password"), 10000));
        assertTrue(!login.isFinishing());
        assertNotNull(login);
    }
}
