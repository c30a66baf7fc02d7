/*
 * Exercises returns on a delivered order, both through the screens and through the server's return
 * endpoints. The first test goes from the order details to the return screen and narrows the goods
 * in a dialog. It picks a reason, types a note, adds a photo and submits, then reads the created
 * return from the server's store. The second test posts to pre-apply, calculate and cancel
 * directly, to check which goods may be returned and for how much. The amounts trace as 59.00 and
 * 45.00 for the two goods, plus 15.00 shipping refunded with the last goods left.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

/** A delivered order's goods are returned from its details: goods, reason, photo, the server's amount. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void aReturnIsRequestedFromTheOrderDetails() throws Exception {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1", "s1005-1");
        OrderDetailsActivity details = AfterSaleFixture.open(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDER_ID, o.id));
        View root = details.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, "Return") != null, 5000));
        Screen.tap(withText(root, "Return"));
        // peek waits without consuming the intent, which getNextStartedActivity then takes to
        // start the return screen.
        assertTrue(AfterSaleFixture.waitFor(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null, 5000));
        SalesReturnActivity screen = AfterSaleFixture.open(SalesReturnActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity());
        // The amount starts as 119.00 SAR: 59.00 + 45.00 for the goods and 15.00 shipping.
        TextView money = screen.findViewById(R.id.tv_money);
        // Both goods and, as nothing is left of the order, its shipping fee.
        assertTrue(AfterSaleFixture.waitFor(() -> money.getText().toString().equals("119.00 SAR"), 5000));

        // Keep only the first goods: the server counts its price alone.
        Screen.tap(screen.findViewById(R.id.ll_arrow_goods));
        Dialog goods = ShadowDialog.getLatestDialog();
        // The wait's result is not asserted; it only gives the dialog time to fill its rows.
        AfterSaleFixture.waitFor(() -> goods.findViewById(R.id.rl_check_item) != null, 1000);
        RecyclerView rows = goods.findViewById(R.id.re_view);
        // Row 1 is the second goods. Tapping its check item leaves only the first goods selected.
        Screen.tap(Screen.row(rows, 1).findViewById(R.id.rl_check_item));
        assertEquals("Ruffle Sleeve Blouse", ((TextView) Screen.row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        Screen.tap(goods.findViewById(R.id.btn_check));
        // 59.00 is the first goods alone, with no shipping, since the second goods stays with the
        // order.
        assertTrue(AfterSaleFixture.waitFor(() -> money.getText().toString().equals("59.00 SAR"), 5000));

        Screen.tap(screen.findViewById(R.id.ll_arrow_reason));
        Dialog reasons = ShadowDialog.getLatestDialog();
        AfterSaleFixture.waitFor(() -> withText(reasons.getWindow().getDecorView(), "Wrong size") != null, 1000);
        Screen.tap(withText(reasons.getWindow().getDecorView(), "Wrong size"));
        Screen.tap(reasons.findViewById(R.id.btn_check));
        TextView reason = screen.findViewById(R.id.tv_reason);
        assertTrue(AfterSaleFixture.waitFor(() -> reason.getText().toString().equals("Wrong size"), 1000));
        Screen.type(screen.findViewById(R.id.et_infos), "Too small");
        AfterSaleFixture.pickPhoto(screen, screen.findViewById(R.id.rl_btn_img));
        // The photo counter reading 1/3 shows the picked photo was taken in.
        assertTrue(AfterSaleFixture.waitFor(() -> texts(screen.getWindow().getDecorView()).contains("1/3"), 5000));

        Screen.tap(screen.findViewById(R.id.btn_check));
        Store store = AfterSaleFixture.store();
        // The return's details open once the request is answered, so the server has then made it whole.
        assertTrue(AfterSaleFixture.waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 5000));
        // The request is the store's first return. Its amount is 59.00, and its quantities are
        // keyed only by position 0, the first goods.
        Store.ReturnOrder r = store.returns.get(0);
        assertEquals(o, r.order);
        assertEquals("59.00", store.money(r.amount));
        assertEquals("[0]", r.quantities.keySet().toString());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SalesReturnDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(r.id, next.getStringExtra(SalesReturnDetailsActivity.RETURNORDERID));
    }

    /** Only delivered goods not already in an open request are returned; the shipping fee comes back with the last of them. */
    @Test
    public void whatCanBeReturnedAndForHowMuch() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order shipped = AfterSaleFixture.order(u, "310", "s1004-1");
        // An order made with "310" is refused at pre-apply with the delivered-only message.
        assertTrue(preApply(shipped).contains("Only delivered orders can be returned"));

        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1", "s1005-1");
        // A goods line is addressed as the order id plus "-2" for the second goods, asking for
        // quantity 1.
        String second = "[{\"orderSkuUniqueId\":\"" + o.id + "-2\",\"quantity\":1}]";
        // 45.00 is the second goods alone, with no shipping, since the first goods is still
        // returnable.
        assertEquals("45.00 SAR", data(AfterSaleFixture.post("/user/return/order/calculate",
                "orderUniqueId", o.id, "orderSkuQuantityJson", second)).getString("refundAmount"));
        assertTrue(AfterSaleFixture.post("/user/return/order/calculate", "orderUniqueId", o.id,
                "orderSkuQuantityJson", second.replace(":1}", ":2}")).contains("This quantity cannot be returned"));

        // The fixture's request takes the first goods, so pre-apply then leaves only line -2. It
        // is refunded 45.00 + 15.00 shipping = 60.00, as it is the last one.
        Store.ReturnOrder first = AfterSaleFixture.requestReturn(o);
        JSONObject left = data(preApply(o));
        assertEquals(1, left.getJSONArray("orderSkus").size());
        assertEquals(o.id + "-2", left.getJSONArray("orderSkus").getJSONObject(0).getString("orderSkuUniqueId"));
        assertEquals("60.00 SAR", left.getString("refundAmount"));

        AfterSaleFixture.post("/user/return/order/cancel", "returnOrderId", first.id);
        // Cancelling frees the first goods, so both lines can be returned again.
        assertEquals(2, data(preApply(o)).getJSONArray("orderSkus").size());
    }

    private static String preApply(Store.Order o) {
        return AfterSaleFixture.post("/user/return/order/pre-apply", "orderUniqueId", o.id, "editReturnOrderId", "");
    }

    private static JSONObject data(String answer) {
        // Both helpers work on raw answers; this one reads the "data" object of the server's JSON.
        return JSON.parseObject(answer).getJSONObject("data");
    }
}
