/*
 * Drives the cart screen against the in-process server, whose Store holds each session's cart
 * lines. Most tests seed the cart directly with Store.addToCart under the store's lock, using the
 * session id the app saved. They then open CartActivity and read the total from tv_sub. openCart
 * waits until that total is first drawn, so later reads compare against loaded values. Every step
 * that calls the server is followed by idleUntil before asserting.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import shopserver.Store;

/** The cart screen (CartActivity holding FragmentShop) and the way on to checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Before
    public void noEarlierRequestsInFlight() {
        ShopTestSupport.quiet();
    }

    @After
    public void closeScreens() {
        ShopTestSupport.closeAll();
    }

    private static CartActivity openCart(Intent intent) {
        CartActivity a = ShopTestSupport.start(CartActivity.class, intent);
        TextView total = a.findViewById(R.id.tv_sub);
        // The total stays empty until the cart arrives, so any text means the first load is done.
        // The wait's result is not asserted; a timeout shows up in the next assert instead.
        ShopTestApp.idleUntil(() -> total.getText().length() > 0, 5000);
        return a;
    }

    private static String total(CartActivity a) {
        return ((TextView) a.findViewById(R.id.tv_sub)).getText().toString();
    }

    /** Row i of the cart list, as the list on screen shows it. */
    private static View row(CartActivity a, int i) {
        // The cart list lives in the first fragment the activity holds, reached through that
        // fragment's lvCar field.
        Fragment shop = a.getSupportFragmentManager().getFragments().get(0);
        return Screen.row((View) ShopTestSupport.field(shop, "lvCar"), i);
    }

    @Test
    public void goodsAddedOnTheGoodsPageShowInTheCartAndQuantityAndSelectionChangeTheTotal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        // One unit of g1002 is what makes the cart total 99.00 SAR further down.
        intent.putExtra("GOODS_ID", "g1002");
        GoodsDetailsActivity goods = ShopTestSupport.start(GoodsDetailsActivity.class, intent);
        ShopTestApp.idleUntil(() -> ((TextView) goods.findViewById(R.id.tv_price)).getText().length() > 0, 5000);
        Screen.tap(goods.findViewById(R.id.rl_add));
        // The test waits for isLoadPop to turn true before reading myPopWindow, the sheet whose
        // btn_yes confirms the add.
        ShopTestApp.idleUntil(() -> (Boolean) ShopTestSupport.field(goods, "isLoadPop"), 5000);
        Screen.tap(((android.app.Dialog) ShopTestSupport.field(goods, "myPopWindow")).findViewById(R.id.btn_yes));
        // The add goes to the server; waiting for the server-side cart to fill ensures the cart
        // screen below loads the line.
        ShopTestApp.idleUntil(() -> !ShopTestSupport.cart().isEmpty(), 5000);

        Screen.tap(goods.findViewById(R.id.rl_shop));
        // The cart start is taken at once, with no wait, right after the tap.
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
        CartActivity cart = openCart(next);
        assertEquals("99.00 SAR", total(cart));

        Screen.tap(row(cart, 0).findViewById(R.id.btnIncrease));
        // Increasing to 2 doubles the line: 2 × 99.00 = 198.00 SAR, and the server-side quantity
        // follows.
        ShopTestApp.idleUntil(() -> total(cart).startsWith("198"), 5000);
        assertEquals("198.00 SAR", total(cart));
        assertEquals(2, ShopTestSupport.cart().get(0).quantity);

        Screen.tap(row(cart, 0).findViewById(R.id.rl_check_item));
        // Unticking the only line leaves nothing selected, so the total drops to 0.00 while the
        // line stays in the cart with selected false.
        ShopTestApp.idleUntil(() -> total(cart).startsWith("0.00"), 5000);
        assertEquals("0.00 SAR", total(cart));
        assertTrue(!ShopTestSupport.cart().get(0).selected);
    }

    @Test
    public void placingTheOrderCreatesItUnpaidAndEmptiesThoseLines() {
        Store.User u = ShopTestSupport.signIn();
        AfterSaleFixture.address(u, "Test Buyer", true);
        Store store = ShopTestApp.server().store();
        // Seeding under the store's lock keeps a server request handled at the same time from
        // seeing a half-added line.
        synchronized (store) {
            // The session id comes from the app's saved preferences, so the seeded line lands in
            // the cart this app reads.
            Store.Session s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            store.addToCart(s, store.skus.get("s1004-1"), 2);
        }
        CartActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        // Two units of s1004-1 total 118.00, so one unit costs 59.00.
        assertEquals("118.00 SAR", total(cart));

        Screen.tap(cart.findViewById(R.id.rl_buttom_btn));
        ShopTestApp.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = ShopTestSupport.start(PayActivity.class, next);
        // Paying waits until the pay screen has loaded its payment methods; the list starts empty.
        ShopTestApp.idleUntil(() -> !((List<?>) ShopTestSupport.field(pay, "orderPayMethodList")).isEmpty(), 5000);
        Screen.tap(pay.findViewById(R.id.btn_pay));
        ShopTestApp.idleUntil(() -> !u.orders.isEmpty(), 5000);

        assertEquals(1, u.orders.size());
        Store.Order order = u.orders.get(0);
        // 110 is the status a just-placed order gets; paid stays false since no payment was made.
        assertEquals("110", order.status);
        assertEquals(false, order.paid);
        // The order comes to 133.00 against 118.00 of goods, so the server adds 15.00 on top of
        // the goods.
        assertEquals("133.00", order.total.setScale(2).toPlainString());
        assertTrue(ShopTestSupport.cart().isEmpty());
    }

    @Test
    public void deletingLinesRemovesThemOnTheServerAndAnEmptiedCartShowsItsEmptyState() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.Session s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            store.addToCart(s, store.skus.get("s1004-1"), 1);
            store.addToCart(s, store.skus.get("s1005-1"), 1);
        }
        CartActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        // 59.00 for s1004-1 plus 45.00 for s1005-1 makes 104.00.
        assertEquals("104.00 SAR", total(cart));

        Screen.tap(cart.findViewById(R.id.tv_right));
        // Only s1004-1 is left after the delete, at 59.00 SAR, so the tick on row 0 decides which
        // line goes.
        Screen.tap(row(cart, 0).findViewById(R.id.rl_check_item));
        Screen.tap(cart.findViewById(R.id.btn_del));
        // The delete goes ahead on the dialog's btn_cancel, as the cart shrinking to one line
        // below shows.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        ShopTestApp.idleUntil(() -> ShopTestSupport.cart().size() == 1 && total(cart).startsWith("59"), 5000);
        assertEquals("59.00 SAR", total(cart));
        assertEquals("s1004-1", ShopTestSupport.cart().get(0).sku.id);

        // The line left comes back selected on the server, so it is ticked for deleting too.
        Screen.tap(cart.findViewById(R.id.btn_del));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        View empty = cart.findViewById(R.id.pre_recom_goods_null);
        // With no lines left, the empty-state view shows and the bottom bar holding the total is
        // gone.
        ShopTestApp.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertTrue(ShopTestSupport.cart().isEmpty());
        assertEquals(View.GONE, cart.findViewById(R.id.ll_buttom).getVisibility());
    }

    /** Editing a line's SKU: a size chosen under one colour falls back to the first size of a colour that lacks it. */
    @Test
    public void editingALinesSkuTakesASizeTheNewColourHas() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.Session s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            store.addToCart(s, store.skus.get("s2001-1"), 1);   // Light Blue M
        }
        CartActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        // rl_status opens the line's SKU sheet; the wait covers the sheet being shown with its
        // size list in place.
        Screen.tap(row(cart, 0).findViewById(R.id.rl_status));
        assertTrue(ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_size) != null, 5000));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        Screen.tap(Screen.row(sheet.findViewById(R.id.rv_size), 1));    // L
        Screen.tap(Screen.row(sheet.findViewById(R.id.rv_color), 1));   // White comes in L only
        // L picked under Light Blue stays L after switching to White, since White has it;
        // tv_selected shows colour and size together.
        assertTrue(((TextView) sheet.findViewById(R.id.tv_selected)).getText().toString().contains("White L"));
    }

    @Test
    public void aCartOverTheThresholdOffersOneFreeGiftAndDropsItBelow() {
        Store store = ShopTestApp.server().store();
        Store.Session s;
        synchronized (store) {
            s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            // Two units of s1001-1 put the cart over the gift threshold, which makes the gift icon
            // visible.
            store.addToCart(s, store.skus.get("s1001-1"), 2);
        }
        CartActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        Fragment shop = cart.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.iv_cart_widget).getVisibility());

        Screen.tap(cart.findViewById(R.id.iv_cart_widget));
        android.app.Dialog gifts = (android.app.Dialog) ShopTestSupport.field(shop, "dialogForCartFreeGift");
        assertEquals("Choose 1 free gift", ((TextView) gifts.findViewById(R.id.tv_title)).getText().toString());
        // The first gift in ll_root is picked by its picture and confirmed with btn_ok; the server
        // records it as the session's giftSku.
        Screen.tap(((android.view.ViewGroup) gifts.findViewById(R.id.ll_root)).getChildAt(0).findViewById(R.id.iv_pic));
        Screen.tap(gifts.findViewById(R.id.btn_ok));
        ShopTestApp.idleUntil(() -> "s1006-1".equals(s.giftSku) && !gifts.isShowing(), 5000);
        assertEquals("s1006-1", s.giftSku);
        // the gift shows in the cart as a line at 0.00 below the goods bought
        assertTrue(ShopTestApp.idleUntil(() -> AfterSaleFixture.texts(row(cart, 1)).contains("Knit Tank Top"), 5000));
        // The gift line sits at row 1, after the bought goods, priced 0.00 with no currency.
        assertEquals("0.00", ((TextView) row(cart, 1).findViewById(R.id.tv_price)).getText().toString());

        // Dropping to one unit halves the total to 129.00, and the server clears giftSku to an
        // empty string once below the threshold.
        Screen.tap(row(cart, 0).findViewById(R.id.btnDecrease));
        ShopTestApp.idleUntil(() -> total(cart).startsWith("129"), 5000);
        assertEquals("", s.giftSku);
        Screen.tap(cart.findViewById(R.id.iv_cart_widget));
        // The shortfall reads 70.00 on a 129.00 cart, so the threshold is 199.00; two units at
        // 258.00 had cleared it.
        assertEquals("Add 70.00 SAR more to choose a free gift", ((TextView) gifts.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(!gifts.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void aLineThatCannotBeBoughtOffersSimilarItems() {
        Store store = ShopTestApp.server().store();
        Store.Sku sku = store.skus.get("s1005-1");
        // The stock is saved so the finally block can restore it; the Store outlives this test.
        int stock = sku.stock;
        synchronized (store) {
            Store.Session s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            store.addToCart(s, sku, 1);
            // Zeroing the stock after the line is added makes it unbuyable while it is still in
            // the cart.
            sku.stock = 0;
        }
        try {
            CartActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
            TextView similar = row(cart, 0).findViewById(R.id.tv_similar);
            assertEquals("Similar items", similar.getText().toString());
            // An unbuyable line hides its quantity stepper and offers Similar items instead.
            assertEquals(View.GONE, row(cart, 0).findViewById(R.id.amount_view).getVisibility());
            Screen.tap(similar);
            Intent next = shadowOf(cart).getNextStartedActivity();
            assertEquals(SimilarItemActivity.class.getName(), next.getComponent().getClassName());
            // the other tops, g1005 being a blouse (c121 under c12)
            SimilarItemActivity page = ShopTestSupport.start(SimilarItemActivity.class, next);
            View root = page.getWindow().getDecorView();
            // Screen.firstGoodsIds gives ids in list order, so g1004 before g1006 is checked too.
            assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(page, "Similar items")
                    && Screen.firstGoodsIds(root).equals(Arrays.asList("g1004", "g1006")), 10000));
        } finally {
            sku.stock = stock;
        }
    }
}
