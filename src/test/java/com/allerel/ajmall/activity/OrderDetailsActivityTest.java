package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.allerel.ajmall.AfterSaleFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Store;

/** An order's details: goods, address and price; confirm receipt offers buying again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderDetailsActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void aShippedOrderShowsItsGoodsAndIsReceived() {
        Store.User u = AfterSaleFixture.signIn();
        AfterSaleFixture.address(u, "Detail Receiver", true);
        Store.Order o = AfterSaleFixture.order(u, "310", "s1004-1");
        OrderDetailsActivity activity = AfterSaleFixture.open(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDER_ID, o.id));
        View root = activity.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("Confirm receipt"), 5000));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Detail Receiver") && shown.contains(o.lines.get(0).sku.goods.name)
                && shown.contains(o.total.toPlainString()));

        ((View) withText(root, "Confirm receipt")).performClick();
        assertTrue(AfterSaleFixture.waitFor(() -> "410".equals(o.status), 5000));
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, "Buy again") != null, 5000));

    }
}
