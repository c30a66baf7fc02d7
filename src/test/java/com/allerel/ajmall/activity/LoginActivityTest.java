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
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login page shows the server's sign-in methods; Facebook's button hands over to the Facebook SDK. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }


    @Test
    public void theServersLoginButtonsShowAndFacebookStarts() {
        LoginActivity login = open(LoginActivity.class, null);
        LinearLayout buttons = login.findViewById(R.id.ll_btn);
        assertTrue(ShopTestApp.idleUntil(() -> buttons.getChildCount() == 1, 5000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login).getVisibility());

        // The SDK's sign-in page, as the app's manifest must declare it (the lead's manifest lacks it).
        ActivityInfo info = new ActivityInfo();
        info.name = "com.facebook.FacebookActivity";
        info.packageName = login.getPackageName();
        shadowOf(login.getPackageManager()).addOrUpdateActivity(info);
        Screen.tap(buttons.getChildAt(0));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", next.getComponent().getClassName());
        assertFalse(login.isFinishing());
    }
}
