/*
 * Runs AdverUtils.toAdverForObj from a plain Robolectric activity and inspects what it starts.
 * Goods and category pages are checked by target class and extra. Home is checked by the
 * MainActivity intent plus a sticky SwitchPager event. The helper open returns null when nothing
 * was started.
 */
package com.allerel.ajmall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.event.SwitchPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An advert's or module's action opens the screen its page names, with its target id. */
@RunWith(RobolectricTestRunner.class)
public class AdverUtilsTest {

    private Intent open(Activity from, String page, String targetId) {
        // The action is built with fastjson from a page and one params entry named target_id, the
        // only parameter these cases use.
        ActionPagerBean action = JSON.parseObject("{\"page\":\"" + page + "\",\"params\":[{\"name\":\"target_id\",\"value\":\""
                + targetId + "\"}]}", ActionPagerBean.class);
        AdverUtils.toAdverForObj(from, action);
        // getNextStartedActivity also removes the intent it returns, so each call sees only what
        // its own action started, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void eachTargetOpensItsScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Intent goods = open(from, "item_detail", "g1001");
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1001", goods.getStringExtra("GOODS_ID"));

        Intent category = open(from, "category", "c21");
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("c21", category.getStringExtra("categoryId"));

        // home: back to the main screen, on the home page the target names
        Intent home = open(from, "home", "p-women");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // For home the target id travels as a sticky event on the default EventBus rather than as
        // an intent extra, so it is read from there.
        assertEquals("p-women", EventBus.getDefault().getStickyEvent(SwitchPager.class).getTargetId());
        // Sticky events outlive the test on the default bus, so they are cleared to keep this one
        // from reaching later tests.
        EventBus.getDefault().removeAllStickyEvents();

        // a goods action without an id goes nowhere
        assertNull(open(from, "item_detail", ""));
    }
}
