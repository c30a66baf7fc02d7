package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "brand_list": the brands with their followers and best-selling goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandRecommendActivityTest {

    @Test
    public void showsTheServersData() {
        Intent intent = new Intent();
        org.robolectric.android.controller.ActivityController<BrandRecommendActivity> controller = Robolectric.buildActivity(BrandRecommendActivity.class, intent).setup();
        BrandRecommendActivity activity = controller.get();
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Recommended Brands", "Nova Studio", "Follow", "129.00 SAR"), 10000));
        controller.pause().stop().destroy(); // its EventBus subscriptions end with it
    }
}
