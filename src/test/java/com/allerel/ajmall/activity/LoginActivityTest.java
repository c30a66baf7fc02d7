package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login page shows the server's sign-in methods; Facebook's button hands over to the Facebook SDK. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void theServersLoginButtonsShowAndFacebookStarts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LinearLayout buttons = login.findViewById(R.id.ll_btn);
        assertTrue(ShopTestApp.idleUntil(() -> buttons.getChildCount() == 1, 5000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login).getVisibility());

        // The SDK's sign-in page, as the app's manifest must declare it (the lead's manifest lacks it).
        ActivityInfo info = new ActivityInfo();
        info.name = "com.facebook.FacebookActivity";
        info.packageName = login.getPackageName();
        shadowOf(login.getPackageManager()).addOrUpdateActivity(info);
        buttons.getChildAt(0).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", next.getComponent().getClassName());
        assertFalse(login.isFinishing());
    }
}
