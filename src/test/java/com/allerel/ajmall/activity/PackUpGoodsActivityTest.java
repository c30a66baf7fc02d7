/*
 * Drives PackUpGoodsActivity under Robolectric against the test shop server and reads the goods
 * ids that its pull-to-refresh list shows. One test signs in and waits for a first page of six. It
 * adds the first goods through its option sheet, then scrolls to the end so the remaining in-stock
 * goods load. The other test changes the price band, the sort order and the category, and checks
 * the ids and their order after each change, ending on the empty view. Every check is an idleUntil
 * poll with a time limit, because the list fills only after the server answers.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** "add_on": the goods that top the cart up to free shipping, filtered by price and category, sorted, paged. */
@RunWith(RobolectricTestRunner.class)
public class PackUpGoodsActivityTest {

    /**
     * JUnit runs this after every test, even one whose assertion threw, so closeAll is always
     * reached.
     */
    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    private static PackUpGoodsActivity open() {
        // The discount id picks which free-shipping rule the page tops up to; the two source
        // extras are sent as empty strings.
        Intent intent = new Intent().putExtra("discountId", "free-shipping").putExtra("page_title", "Add-on items")
                .putExtra("sourceParam", "").putExtra("sourceScene", "");
        return ShopTestSupport.start(PackUpGoodsActivity.class, intent);
    }

    /**
     * Returns an empty list while the adapter is unset or has no first item, so the polls can call
     * this before the first page arrives instead of throwing.
     */
    private static List<String> shown(PackUpGoodsActivity activity) {
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.refreshLayout)).getRefreshableView();
        return list.getAdapter() == null || ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0) == null
                ? Arrays.<String>asList() : Screen.goodsIds(list);
    }

    /** Taps the shown view with that text. */
    private static void tap(View root, String text) {
        Screen.tap(Screen.text(root, text));
    }

    @Test
    public void listsTheGoodsInStockPageByPageAndAddsOne() {
        ShopTestSupport.quiet();
        ShopTestSupport.signIn();
        PackUpGoodsActivity activity = open();
        // The first page holds six goods; a count of six means the first request has been
        // answered.
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).size() == 6, 10000));
        assertTrue(Screen.shows(activity, "Free shipping on orders over 199.00 SAR", "Add 199.00 SAR more for free shipping"));
        assertEquals("g1002", shown(activity).get(0)); // best-selling first
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.refreshLayout)).getRefreshableView();
        // The first goods' add control opens its sheet; confirming puts it in the cart.
        Screen.tap(Screen.row(list, 0).findViewById(R.id.rl_choose_options));
        ShopTestSupport.confirmAddSheet();
        // Polled rather than checked once, since the cart changes only after the sheet's confirm
        // reaches the server.
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.cartHolds("g1002"), 10000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls to the end
        // 11 of the 12 goods are in stock (g2004 is sold out): two pages, then the end
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).size() == 11, 10000));
        assertTrue(!shown(activity).contains("g2004"));
    }

    @Test
    public void filtersSortAndEmptyView() {
        // This test never signs in, so the list, filters and sort all load without a session.
        PackUpGoodsActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).size() == 6, 10000));

        // The tap is looked up only inside the price tag row, so matching text elsewhere on the
        // screen can't be hit.
        tap(activity.findViewById(R.id.re_price_tag), "Under 50");
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).equals(Arrays.asList("g3002", "g1005", "g1006")), 10000));
        tap(root, "Price"); // price, high to low: the order shown already, so the wait is for the page's loading to end
        assertTrue(ShopTestApp.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("ProgressDialog") == null
                && shown(activity).equals(Arrays.asList("g3002", "g1005", "g1006")), 10000));
        tap(root, "Price"); // again: low to high
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).equals(Arrays.asList("g1006", "g1005", "g3002")), 10000));
        // The category filter combines with the price band and the low-to-high order already
        // chosen, which leaves one goods.
        tap(activity.findViewById(R.id.re_cote_tag), "Kids");
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).equals(Arrays.asList("g3002")), 10000));

        // With the category still set, this price band matches nothing, so the empty view's text
        // must appear.
        tap(activity.findViewById(R.id.re_price_tag), "100 and over");
        assertTrue(ShopTestApp.idleUntil(() -> shown(activity).isEmpty() && Screen.shows(activity, "No products"), 10000));
    }
}
