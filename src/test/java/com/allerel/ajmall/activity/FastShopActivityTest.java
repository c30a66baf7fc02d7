/*
 * Opens the flash-go screen for a signed-in user and checks each tab's goods list against the
 * shared server Store. allIn is the check used after every tap: it looks up each shown goods id in
 * the Store and tests its category. The test also reads the first goods bean from the list
 * adapter, checks its sale price against its market price, and adds it to the cart through the add
 * sheet.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.view.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.Store;

/** "flash_go": the flash go page lists its first tab's goods, adds one to the cart from its row; another tab lists its own. */
@RunWith(RobolectricTestRunner.class)
public class FastShopActivityTest {

    @After
    public void close() {
        // Closes the screens that ShopTestSupport.start opened during the test.
        ShopTestSupport.closeAll();
    }

    /**
     * True only when every id belongs to categoryId and the list is not empty. An empty list that
     * has not loaded yet therefore never passes the polls that use this check.
     */
    private static boolean allIn(List<String> ids, String categoryId) {
        Store store = ShopTestApp.server().store();
        for (String id : ids) {
            if (!store.inCategory(store.goods.get(id), categoryId)) {
                return false;
            }
        }
        return !ids.isEmpty();
    }

    @Test
    public void tabsListTheirGoods() {
        ShopTestSupport.quiet();
        ShopTestSupport.signIn();
        FastShopActivity activity = ShopTestSupport.start(FastShopActivity.class,
                new Intent().putExtra("ACTIVITY_ID", "fg-1").putExtra("sourceParam", "").putExtra("sourceScene", ""));
        // Waits until at least one goods RecyclerView exists in the window. The first one found is
        // the tab's list.
        assertTrue(ShopTestApp.idleUntil(() -> !Screen.goodsLists(activity.getWindow().getDecorView()).isEmpty(), 10000));
        RecyclerView list = Screen.goodsLists(activity.getWindow().getDecorView()).get(0);
        // A height above zero shows that the list was laid out, not only created.
        assertTrue(list.getHeight() > 0);
        assertTrue(allIn(Screen.goodsIds(list), "c1")); // first tab: Women
        // The BaseQuickAdapter's getItem(0) is the first data item. On screen its header takes row
        // 0, which is why the same goods is tapped at row 1 below.
        GoodsListBean first = (GoodsListBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0);
        // Waits for the sale price text to show before the price is checked. For example, a market
        // price of 100.00 times 0.7, rounded half up to two places, must give a sale price of
        // 70.00.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, first.getSalePrice()), 5000));
        // 30% off the usual price, which is shown struck through
        assertEquals(new java.math.BigDecimal(first.getMarketPriceAmount()).multiply(new java.math.BigDecimal("0.7")).setScale(2, java.math.RoundingMode.HALF_UP),
                new java.math.BigDecimal(first.getSalePriceAmount()));

        // Adding the first goods from its row: its sheet opens, and confirming puts it in the cart.
        Screen.tap(Screen.row(list, 1).findViewById(R.id.tv_shop)); // after the list's header
        // confirmAddSheet accepts the sheet that the row's button opened. cartHolds then polls the
        // server-side cart for the item's unique id.
        ShopTestSupport.confirmAddSheet();
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.cartHolds(first.getItemUniqueId()), 10000));

        // A category tag narrows the tab; another tab lists all of its own goods again.
        android.view.ViewGroup tags = list.findViewById(R.id.flow_layout);
        Screen.tap(tags.getChildAt(1)); // after "All"
        // Every goods left after the tag tap must belong to the tag's category, c11.
        assertTrue(ShopTestApp.idleUntil(() -> allIn(Screen.goodsIds(list), "c11"), 10000)); // Dresses
        HorizontalListView tabs = list.findViewById(R.id.hor_view); // the tab strip heading the list
        Screen.tap(tabs.getChildAt(1)); // every tab is a child of the strip
        // All goods must now be in c2. The failing c1 check shows that the list was replaced
        // rather than appended to.
        assertTrue(ShopTestApp.idleUntil(() -> allIn(Screen.goodsIds(list), "c2"), 10000));
        assertFalse(allIn(Screen.goodsIds(list), "c1"));
    }
}
