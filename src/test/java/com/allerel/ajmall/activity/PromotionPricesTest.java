/*
 * Drives the flash sale and flash go screens against the shop server and checks that the promotion
 * price, not the goods' usual one, reaches the cart total and the saved order. Each test signs in
 * and starts a screen through ShopTestSupport. It polls with ShopTestApp.idleUntil until the
 * server's answer is on screen, then taps through the add sheet. The cart is read both from
 * ShopTestSupport.cart() and from the cart endpoint. A screen opened by a tap is started from the
 * intent the previous screen recorded.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.GoodsListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import shopserver.Store;

/** A flash sale or flash go buy is charged the price the promotion shows, in the cart and the order. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPricesTest {

    @After
    public void close() {
        // Runs after every test, including the last one, which opens a screen without signing in,
        // so screens started through ShopTestSupport do not carry into the next test.
        ShopTestSupport.closeAll();
    }

    /** The cart's total as the server answers the cart screen. */
    private static String cartTotal() {
        // Posts to the cart endpoint and reads data.totalPrice as the server formats it, such as
        // "59.00 SAR", so it is compared as text with its currency.
        return JSON.parseObject(AfterSaleFixture.post("/user/cart/listByActivity")).getJSONObject("data").getString("totalPrice");
    }

    @Test
    public void theFlashSalesBuyIsChargedItsPriceInTheCartAndTheOrder() {
        ShopTestSupport.quiet();
        Store.User u = ShopTestSupport.signIn();
        SeckillingActivity page = ShopTestSupport.start(SeckillingActivity.class,
                new Intent().putExtra("activityId", "fg-1").putExtra("sourceParam", "").putExtra("sourceScene", ""));
        TextView buy = page.findViewById(R.id.btn_buy);
        // Waits up to 10 s for the button to be shown with the flash price, so the tap happens
        // after the activity's data has arrived.
        assertTrue(ShopTestApp.idleUntil(() -> buy.isShown() && buy.getText().toString().startsWith("59.00 SAR"), 10000));
        Screen.tap(buy);
        ShopTestSupport.confirmAddSheet();
        assertTrue(ShopTestApp.idleUntil(() -> !ShopTestSupport.cart().isEmpty(), 10000));
        assertEquals("g1002", ShopTestSupport.cart().get(0).sku.goods.id); // usually 99.00
        // The total is the flash price, 59.00, rather than the goods' own price, so the cart
        // charges the promotion.
        assertEquals("59.00 SAR", cartTotal());

        AfterSaleFixture.address(u, "Test Buyer", true);
        // The user must have an address before the order is saved from the cart line's id. The
        // order is then read back from the server's user record.
        AfterSaleFixture.post("/user/order/saveOrder", "cartUniqueIds", ShopTestSupport.cart().get(0).id, "payType", "Card");
        // BigDecimal.equals also compares scale, so the stored amount must be exactly 59.00 with
        // two decimals; 59.0 would fail.
        assertEquals(new BigDecimal("59.00"), u.orders.get(0).goodsAmount);
    }

    @Test
    public void aFlashGoGoodsPageShowsAndChargesTheFlashGoPrice() {
        ShopTestSupport.quiet();
        ShopTestSupport.signIn();
        FastShopActivity flash = ShopTestSupport.start(FastShopActivity.class,
                new Intent().putExtra("ACTIVITY_ID", "fg-1").putExtra("sourceParam", "").putExtra("sourceScene", ""));
        assertTrue(ShopTestApp.idleUntil(() -> !Screen.firstGoodsIds(flash.getWindow().getDecorView()).isEmpty(), 10000));
        RecyclerView list = Screen.goodsLists(flash.getWindow().getDecorView()).get(0);
        // BaseQuickAdapter.getItem counts data items, not the header, so item 0 belongs to the
        // first row with a picture, which the loop below finds.
        GoodsListBean first = (GoodsListBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0);
        View row = Screen.row(list, 0);
        for (int i = 1; row.findViewById(R.id.iv_pic) == null; i++) { // past the list's header
            row = Screen.row(list, i);
        }
        Screen.tap(row.findViewById(R.id.iv_pic));
        // The tap only records the intent; the goods screen is started from it below so its extras
        // reach the page.
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());

        GoodsDetailsActivity goods = ShopTestSupport.start(GoodsDetailsActivity.class, next);
        TextView price = goods.findViewById(R.id.tv_price);
        // The page shows the sale price as bare text, while the cart total below carries the "
        // SAR" suffix.
        assertTrue(ShopTestApp.idleUntil(() -> first.getSalePriceAmount().equals(price.getText().toString()), 10000));
        assertTrue(goods.findViewById(R.id.rl_count).isShown()); // the flash go's countdown
        Screen.tap(goods.findViewById(R.id.rl_add));
        ShopTestSupport.confirmAddSheet();
        assertTrue(ShopTestApp.idleUntil(() -> !ShopTestSupport.cart().isEmpty(), 10000));
        // The cart line's goods id must be the listed item's unique id.
        assertEquals(first.getItemUniqueId(), ShopTestSupport.cart().get(0).sku.goods.id);
        assertEquals(first.getSalePriceAmount() + " SAR", cartTotal());
    }

    @Test
    public void aGoodsPageOfAnyRunningFlashGoOffersIt() {
        GoodsDetailsActivity goods = ShopTestSupport.start(GoodsDetailsActivity.class, new Intent().putExtra("GOODS_ID", "g1004"));
        // The popup field is read by name and stays null until the goods' answer has arrived, so
        // it is checked before the cast.
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.field(goods, "myPopForGoodsFlash") != null
                && ((android.widget.PopupWindow) ShopTestSupport.field(goods, "myPopForGoodsFlash")).isShowing(), 10000));
        View offer = ((android.widget.PopupWindow) ShopTestSupport.field(goods, "myPopForGoodsFlash")).getContentView();
        assertEquals("Flash Go: 30% off", ((TextView) offer.findViewById(R.id.tv_to_flash)).getText().toString());
        // Tapping the popup's content opens the flash go screen.
        Screen.tap(offer);
        assertEquals(FastShopActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }
}
