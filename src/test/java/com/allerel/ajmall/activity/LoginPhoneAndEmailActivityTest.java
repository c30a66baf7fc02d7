package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Signing in from the account tab with email and password, and the form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneAndEmailActivityTest {

    private MainActivity openAccountTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.controller_five).performClick();
        return main;
    }

    private LoginPhoneAndEmailActivity openLogin(MainActivity main) {
        // A tourist taps "sign in" on the account tab.
        TextView name = main.findViewById(R.id.tv_phone);
        assertTrue(ShopTestApp.idleUntil(() -> name.getText().toString()
                .equals(main.getString(R.string.login_register_text)), 5000));
        main.findViewById(R.id.rl_not_logged).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPhoneAndEmailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPhoneAndEmailActivity.class, next).setup().get();
    }

    private void signIn(LoginPhoneAndEmailActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_user)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_eamil_go).performClick();
    }

    @Test
    public void signingInShowsTheUserOnTheAccountTab() {
        MainActivity main = openAccountTab();
        LoginPhoneAndEmailActivity login = openLogin(main);
        // The email belongs to an account: the form offers to sign in instead of signing up.
        ((EditText) login.findViewById(R.id.et_user)).setText("amira@example.com");
        ShopTestApp.idleUntil(() -> login.findViewById(R.id.rl_check_email_tips).isShown(), 5000);
        login.findViewById(R.id.tv_check_email_login).performClick();
        signIn(login, "amira@example.com", "secret123");

        assertTrue(ShopTestApp.idleUntil(login::isFinishing, 5000));
        Store.Session session = ShopTestApp.server().store().sessions
                .get(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()));
        assertEquals("u1", session.user.id);
        TextView name = main.findViewById(R.id.tv_phone);
        assertTrue(ShopTestApp.idleUntil(() -> "Amira".equals(name.getText().toString()), 5000));
        assertEquals(main.getString(R.string.switch_account_text),
                ((TextView) main.findViewById(R.id.btn_logout)).getText().toString());
    }

    @Test
    public void theFormRefusesBadInput() {
        LoginPhoneAndEmailActivity login = Robolectric.buildActivity(LoginPhoneAndEmailActivity.class).setup().get();
        signIn(login, "not-an-email", "secret123");
        assertEquals(login.getString(R.string.email_error_info), ShadowToast.getTextOfLatestToast());
        signIn(login, "amira@example.com", "12345");
        assertEquals(login.getString(R.string.email_password_error_info), ShadowToast.getTextOfLatestToast());

        signIn(login, "amira@example.com", "wrong-one");
        assertTrue(ShopTestApp.idleUntil(() -> ShadowToast.showedToast("Incorrect email or password"), 10000));
        assertTrue(!login.isFinishing());
        assertNotNull(login);
    }
}
