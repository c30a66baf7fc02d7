package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "spread": the spread promotion with its notice, free gifts, coupons, categories and top picks. */
@RunWith(RobolectricTestRunner.class)
public class PopuHomeActivityTest {

    @Test
    public void showsTheServersData() {
        Intent intent = new Intent().putExtra("targetId", "sp-summer").putExtra("pager_title", "Summer Picks");
        org.robolectric.android.controller.ActivityController<PopuHomeActivity> controller = Robolectric.buildActivity(PopuHomeActivity.class, intent).setup();
        PopuHomeActivity activity = controller.get();
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Free shipping over 199 SAR", "Free Gifts", "Women", "Get It", "Pleated Midi Dress"), 10000));
        controller.pause().stop().destroy(); // its EventBus subscriptions end with it
    }
}
