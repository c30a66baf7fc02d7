/*
 * Starts SplashActivity from a launcher intent and checks where it sends the user, which depends
 * on whether the first-install flag is saved and whether a deeplink extra is present. launch runs
 * the splash for three seconds of main-looper time and returns the intent it started, so every
 * test reads the decision from that intent.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The start: the launcher opens the splash screen, which sends the user on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch(String deeplink) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (deeplink != null) {
            intent.putExtra("ajmall_deeplink", deeplink);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Three seconds of looper time let any delayed start of the next screen happen before the
        // started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void onlyTheFirstStartOpensTheCategoryChoice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = launch("ajmall://goods?id=1");
        assertEquals(SelectCateActivity.class.getName(), next.getComponent().getClassName());
        // The category screen is set up once before the next launch, and after that the launcher
        // goes straight to MainActivity.
        Robolectric.buildActivity(SelectCateActivity.class, next).setup();

        assertEquals(MainActivity.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void theStartShowsNoSdkToast() {
        launch(null);
        // Waits up to three seconds for any toast, and none may appear.
        ShopTestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterStartsOpenMainAndPassTheDeeplinkOn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_first_install", "1");
        Intent next = launch("ajmall://goods?id=1");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The deeplink travels on as the push_message extra.
        assertEquals("ajmall://goods?id=1", next.getStringExtra("push_message"));

        assertEquals(null, launch(null).getStringExtra("push_message"));
    }
}
