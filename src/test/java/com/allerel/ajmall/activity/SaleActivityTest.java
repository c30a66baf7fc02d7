/*
 * Opens the template screen for "h5-summer" with an activity controller and waits for its tabs,
 * chips and goods. It follows the first goods card's heart and link, then switches chip and module
 * tab. The heart is confirmed on the server's user record, and the card's link through the
 * recorded intent. The controller is kept so the activity can be ended explicitly at the close, as
 * this class has no After step.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

/** "h5_module": the template page with its module tabs, each tab showing its categories' goods; a goods card's heart and page. */
@RunWith(RobolectricTestRunner.class)
public class SaleActivityTest {

    @Test
    public void showsTheTemplateAndItsTabs() {
        Store.User u = AfterSaleFixture.signIn();
        Intent intent = new Intent().putExtra("baseId", "h5-summer");
        org.robolectric.android.controller.ActivityController<SaleActivity> controller = Robolectric.buildActivity(SaleActivity.class, intent).setup();
        SaleActivity activity = controller.get();
        // Women (c11, c12): its category chips and the Floral Maxi Dress (129.00 SAR) show.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Summer Sale", "Women", "Men", "Kids", "Dresses", "Tops", "129.00"), 10000));
        // The dress's card: its heart follows it, the card opens its goods page.
        View card = Screen.text(activity.getWindow().getDecorView(), "129.00");
        // Climbs from the price text to the card's root, so the heart and the tap target below
        // belong to that card.
        while (card.getId() != R.id.ll_root) {
            card = (View) card.getParent();
        }
        Screen.tap(card.findViewById(R.id.ll_like));
        // The follow is checked on the server's user, not on screen.
        assertTrue(ShopTestApp.idleUntil(() -> u.followedGoods.contains("g1001"), 5000));
        Screen.tap(card);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1001", goods.getStringExtra("GOODS_ID"));
        // The Tops chip: the Linen Blouse (59.00 SAR) heads its goods.
        Screen.tap(Screen.text(activity.getWindow().getDecorView(), "Tops"));
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "59.00"), 10000));
        // Men is looked for only inside tab_host, the module tab strip, so a match elsewhere on
        // the page is not tapped.
        View men = Screen.text(activity.findViewById(com.allerel.ajmall.R.id.tab_host), "Men");
        Screen.tap(men);
        // Lets the tab switch settle before polling for the new tab's goods.
        Screen.settle(activity.getWindow().getDecorView());
        // Men: the Oxford Casual Shirt (79.00 SAR).
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "79.00"), 10000));
        controller.pause().stop().destroy(); // its EventBus subscriptions end with it
    }
}
