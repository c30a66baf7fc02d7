/*
 * Runs the first-start audience choice against the shared test server. After the women's image is
 * tapped, the screen must finish and start MainActivity, and the choice must be stored on the
 * server session named by the app's saved session id. SexSelectActivity is then opened to show
 * that the choice is read back and handed on as category ids.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import shopserver.Store;

/** The first-start choice: the tapped audience is saved on the server, the main screen opens, My preferences shows it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCateActivityTest {

    @Test
    public void choosingWomenSavesItAndGoesOnToMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final SelectCateActivity activity = Robolectric.buildActivity(SelectCateActivity.class).setup().get();
        // the choices arrive from the server; a tap before that does nothing
        ShopTestApp.idleUntil(() -> false, 1500);
        Screen.tap(activity.ivWomen);
        // Finishing signals that the choice was handled, and polling for it also lets the save
        // request complete before the session is read.
        assertTrue(ShopTestApp.idleUntil(activity::isFinishing, 10000));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Store.Session session = ShopTestApp.server().store().sessions
                .get(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()));
        // The women's choice reaches the session as sex "2" and preferences "1".
        assertEquals("2", session.sex);
        assertEquals("1", session.preferences);

        // My preferences shows that choice: the woman's mark, and the category page gets Women (1).
        SexSelectActivity prefs = Robolectric.buildActivity(SexSelectActivity.class).setup().get();
        assertTrue(ShopTestApp.idleUntil(() -> prefs.findViewById(R.id.ll_choose_men).isShown(), 5000));
        Screen.tap(prefs.findViewById(R.id.btn_nex));
        assertTrue(ShopTestApp.idleUntil(prefs::isFinishing, 5000));
        // The preference string "1" comes back as a one-element list of category ids passed to the
        // next screen.
        assertEquals(java.util.Arrays.asList(1), shadowOf(prefs).getNextStartedActivity().getIntegerArrayListExtra("category1Ids"));
    }
}
