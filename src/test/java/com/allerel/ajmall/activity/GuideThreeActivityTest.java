/*
 * Checks that the category guide saves the categories a user picks to the server session. The test
 * creates a fresh server session and saves its id as the app's sessionid. It then opens the guide
 * as the gender step does, with category 1 already chosen. It taps one more row, presses Next, and
 * reads the preferences string straight from the server's session object.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;

import shopserver.Store;

/** The category pick after the gender step: the server's top categories, the picked ones saved. */
@RunWith(RobolectricTestRunner.class)
public class GuideThreeActivityTest {

    @Test
    public void pickedCategoriesAreSavedForTheSession() {
        Store store = ShopTestApp.server().store();
        Store.Session session;
        // Holds the store's monitor while the session is created, so the call cannot interleave
        // with other code that synchronizes on the same store.
        synchronized (store) {
            session = store.session(null, null);
        }
        // Without this the app would send no session or a different one, and session.preferences
        // checked at the end would never change.
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);
        // As SexSelectActivity opens it for the categories the first-start choice saved (Women: 1).
        Intent intent = new Intent().putExtra("isFromSex", true)
                .putIntegerArrayListExtra("category1Ids", new java.util.ArrayList<>(java.util.Arrays.asList(1)));
        GuideThreeActivity guide = Robolectric.buildActivity(GuideThreeActivity.class, intent).setup().get();
        RecyclerView list = guide.findViewById(R.id.recyclerview_category);
        // The rows come from a server reply, so the test polls for three of them; idleUntil gives
        // false after 5000 ms and the assert fails.
        assertTrue(ShopTestApp.idleUntil(() -> list.getChildCount() == 3, 5000));
        View women = Screen.row(list, 0);
        assertEquals("Women", ((TextView) women.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(women.findViewById(R.id.ll_choose).isShown());

        Screen.tap(Screen.row(list, 2).findViewById(R.id.iv_pic));
        Screen.tap(guide.findViewById(R.id.btn_nex));
        assertTrue(ShopTestApp.idleUntil(guide::isFinishing, 5000));
        // Tapping row index 2 adds category id 3 to the preselected 1, which gives the saved value
        // 3,1.
        assertEquals("3,1", session.preferences);
    }
}
