/*
 * Reaches the password reset form the way a user does: from the email sign-in form, once the typed
 * email turns out to have an account, through Forgot password. One test requests a code, reads it
 * from the server's store, submits it with a new password, and checks that the user's stored hash
 * changed. The other checks the form's local refusals by their toast texts, and that the server
 * refuses a code it never sent. The static tap-time field in OtherUtils is reset before each test
 * and again before the reset form opens.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.OtherUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.Store;

/** Resetting a forgotten password with the code the server mails (kept in Store.sentCodes). */
@RunWith(RobolectricTestRunner.class)
public class LoginForgetPasswordActivity2Test {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Builds the activity through setup and records its controller so destroyOpened can tear it
     * down after the test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        // Newest first, each one paused, stopped and destroyed, so none is left registered on the
        // EventBus.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }


    /** The buttons ignore a tap within 2 s of the last one (a JVM-wide clock): tests start clear of it. */
    @Before
    public void clearTapGuard() {
        ReflectionHelpers.setStaticField(OtherUtils.class, "lastClickTime2", 0L);
    }


    /** From the sign-in form: the user's email has an account, so the form offers Forgot password. */
    private LoginForgetPasswordActivity2 open(String email) {
        LoginPhoneAndEmailActivity login = open(LoginPhoneAndEmailActivity.class, null);
        // Switches the sign-in form to email through the helper that
        // LoginPhoneAndEmailActivityTest provides.
        LoginPhoneAndEmailActivityTest.toEmail(login);
        Screen.type(login.findViewById(R.id.et_user), email);
        // Polled because the account-check result for the typed email arrives from the server.
        assertTrue(ShopTestApp.idleUntil(() -> login.findViewById(R.id.rl_check_email_tips).isShown(), 5000));
        Screen.tap(login.findViewById(R.id.tv_check_email_login));
        Screen.tap(login.findViewById(R.id.tv_forget));
        // The started intent must be the reset form's; it is then replayed by hand, since
        // Robolectric only records it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginForgetPasswordActivity2.class.getName(), next.getComponent().getClassName());
        // Called again because the taps on the sign-in form have just set the guard, and the reset
        // form's buttons would otherwise ignore the next tap.
        clearTapGuard();
        return open(LoginForgetPasswordActivity2.class, next);
    }

    /**
     * Types the three fields in one call, in the order email, code, password.
     */
    private void fill(LoginForgetPasswordActivity2 a, String email, String code, String password) {
        Screen.type(a.findViewById(R.id.et_email), email);
        Screen.type(a.findViewById(R.id.et_code), code);
        Screen.type(a.findViewById(R.id.et_password), password);
    }

    @Test
    public void theMailedCodeChangesThePassword() {
        Store store = ShopTestApp.server().store();
        // Stores the user with the md5 of the old password, the same form the final assert
        // compares against.
        Store.User u = store.addUser("reset@example.com", Store.md5("oldpass1"));
        LoginForgetPasswordActivity2 a = open("reset@example.com");
        // Only the email is needed to ask for a code, so the code and password fields are left
        // empty here.
        fill(a, "reset@example.com", "", "");
        Screen.tap(a.findViewById(R.id.tv_send_code));
        assertTrue(ShopTestApp.idleUntil(() -> store.sentCodes.containsKey("reset@example.com"), 5000));

        // Reads back the code the server recorded for this email, the one a user would receive by
        // mail.
        fill(a, "reset@example.com", store.sentCodes.get("reset@example.com"), "newpass1");
        Screen.tap(a.findViewById(R.id.btn_confirm));
        assertTrue(ShopTestApp.idleUntil(a::isFinishing, 5000));
        // u is the user object the server keeps, so after the reset its password field must hold
        // the new hash.
        assertEquals(Store.md5("newpass1"), u.password);
    }

    @Test
    public void theFormRefusesBadInput() {
        Store store = ShopTestApp.server().store();
        store.addUser("reset2@example.com", Store.md5("oldpass1"));
        LoginForgetPasswordActivity2 a = open("reset2@example.com");
        // Each of the three local cases breaks exactly one field and keeps the others valid, so
        // each toast identifies the check that refused it.
        fill(a, "reset2@", "123456", "newpass1");
        Screen.tap(a.findViewById(R.id.btn_confirm));
        assertEquals(a.getString(R.string.email_error_info), ShadowToast.getTextOfLatestToast());
        fill(a, "reset2@example.com", "", "newpass1");
        Screen.tap(a.findViewById(R.id.btn_confirm));
        assertEquals(a.getString(R.string.login_code_placeholder_text), ShadowToast.getTextOfLatestToast());
        // The five-letter password short is refused, while the eight-letter newpass1 used
        // elsewhere is accepted.
        fill(a, "reset2@example.com", "123456", "short");
        Screen.tap(a.findViewById(R.id.btn_confirm));
        assertEquals(a.getString(R.string.email_password_error_info), ShadowToast.getTextOfLatestToast());

        // No code was sent for this email: the server refuses, the password stays.
        fill(a, "reset2@example.com", "123456", "newpass1");
        Screen.tap(a.findViewById(R.id.btn_confirm));
        assertTrue(ShopTestApp.idleUntil(() -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(a.isFinishing());
        // The user is read from the store by email because this test kept no reference to it.
        assertEquals(Store.md5("oldpass1"), store.userByEmail("reset2@example.com").password);
    }
}
