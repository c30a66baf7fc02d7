package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "main_venue": the venue with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainVenueFestivalActivityTest {

    @Test
    public void showsTheServersData() {
        Intent intent = new Intent().putExtra("uniqueId", "mv-summer");
        org.robolectric.android.controller.ActivityController<MainVenueFestivalActivity> controller = Robolectric.buildActivity(MainVenueFestivalActivity.class, intent).setup();
        MainVenueFestivalActivity activity = controller.get();
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Women", "Men", "Kids"), 10000));
        controller.pause().stop().destroy(); // its EventBus subscriptions end with it
    }
}
