/*
 * Opens SimilarItemActivity with a title and a goods id as intent extras. It checks that the
 * screen lists the other goods of the same kind and re-sorts them when Price is tapped.
 * Screen.firstGoodsIds reads the order from the decor view, and polling covers the asynchronous
 * load of both orders.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** "similar_item": goods like the one named, under the title the link gives, re-sorted by price. */
@RunWith(RobolectricTestRunner.class)
public class SimilarItemActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void listsGoodsOfTheSameKindAndSortsThem() {
        // as AdverUtils opens it for a "similar_item" link
        SimilarItemActivity activity = ShopTestSupport.start(SimilarItemActivity.class,
                new Intent().putExtra("title", "Like this dress").putExtra("skuUniqueId", "g1001"));
        View root = activity.getWindow().getDecorView();
        // g1001 is a midi dress (c111); the other dresses (c11) are g1002 and g1003, best-selling first
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Like this dress")
                && Screen.firstGoodsIds(root).equals(Arrays.asList("g1002", "g1003")), 10000));
        Screen.tap(Screen.text(root, "Price")); // high to low
        // Afterwards g1003 comes first, so it carries the higher price of the two.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.firstGoodsIds(root).equals(Arrays.asList("g1003", "g1002")), 10000));
    }
}
