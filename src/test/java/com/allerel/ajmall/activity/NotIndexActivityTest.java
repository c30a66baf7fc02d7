/*
 * Opens NotIndexActivity with the category act-summer and the page title Summer. It waits until
 * the title, the All, Dresses and Tops tabs and the price 129.00 from the server are all on
 * screen. The activity is then taken through pause, stop and destroy.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "special_activity": the activity page with its category tabs and goods (Floral Maxi Dress, 129.00 SAR). */
@RunWith(RobolectricTestRunner.class)
public class NotIndexActivityTest {

    @Test
    public void showsTheServersData() {
        Intent intent = new Intent().putExtra("categoryId", "act-summer").putExtra("page_title", "Summer");
        org.robolectric.android.controller.ActivityController<NotIndexActivity> controller = Robolectric.buildActivity(NotIndexActivity.class, intent).setup();
        NotIndexActivity activity = controller.get();
        // All five texts must be on screen at the same time, within 10000 ms.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Summer", "All", "Dresses", "Tops", "129.00"), 10000));
        controller.pause().stop().destroy(); // its EventBus subscriptions end with it
    }
}
