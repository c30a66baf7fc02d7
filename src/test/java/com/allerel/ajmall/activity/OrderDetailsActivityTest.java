/*
 * Opens OrderDetailsActivity for orders seeded through AfterSaleFixture and checks what the screen
 * shows and what its buttons do to the order in the store. details opens the screen for an order
 * id and waits for a given text that marks the expected state. The tests confirm receipt of a
 * shipped order, cancel an unpaid one through cancelWithAReason (which OrderActivityTest also
 * calls from a card), and change an order's receiver through AddrAddActivity. The store's Order
 * objects are read directly, so each check waits until the server has changed them.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

/** An order's details: goods, address and price; its buttons cancel it, change its address, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @After
    public void closeScreens() {
        // Runs after each test, whether it passed or failed.
        AfterSaleFixture.closeAll();
    }

    private static OrderDetailsActivity details(Store.Order o, String shows) {
        OrderDetailsActivity activity = AfterSaleFixture.open(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDER_ID, o.id));
        View root = activity.getWindow().getDecorView();
        // withText gives null until some view shows the text, so this wait also covers the
        // server's answer arriving.
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, shows) != null, 5000));
        return activity;
    }

    @Test
    public void aShippedOrderShowsItsGoodsAndIsReceived() {
        Store.User u = AfterSaleFixture.signIn();
        // Adds an address named Detail Receiver, which the details must show.
        AfterSaleFixture.address(u, "Detail Receiver", true);
        Store.Order o = AfterSaleFixture.order(u, "310", "s1004-1");
        OrderDetailsActivity activity = details(o, "Confirm receipt");
        View root = activity.getWindow().getDecorView();
        String shown = texts(root);
        // The screen must show the receiver, the first line's goods name and the order total as
        // toPlainString writes it, with no exponent.
        assertTrue(shown, shown.contains("Detail Receiver") && shown.contains(o.lines.get(0).sku.goods.name)
                && shown.contains(o.total.toPlainString()));

        Screen.tap(withText(root, "Confirm receipt"));
        // Confirming receipt moves the order from 310 to 410, after which the screen offers Buy
        // again.
        assertTrue(AfterSaleFixture.waitFor(() -> "410".equals(o.status), 5000));
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, "Buy again") != null, 5000));
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReason() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "110", "s1004-1");
        OrderDetailsActivity activity = details(o, "Cancel");
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).contains("Unpaid"));
        cancelWithAReason(withText(root, "Cancel"), o);
        // The details shown again are the cancelled order's: its status, its price rows once.
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, "Buy again") != null, 5000));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Cancelled") && !shown.contains("Unpaid"));
        // Equal first and last positions mean Subtotal occurs once, so the refresh did not add the
        // price rows a second time; if Subtotal were absent, both would be -1 and the check would
        // still pass.
        assertEquals(shown, shown.indexOf("Subtotal"), shown.lastIndexOf("Subtotal"));
    }

    /** Taps Cancel, then a reason in the dialog and its Cancel order button: the server cancels o for that reason. */
    static void cancelWithAReason(View cancel, Store.Order o) {
        Screen.tap(cancel);
        // Waits for any showing dialog and takes the latest one as the reasons dialog.
        assertTrue(AfterSaleFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The reason is picked by its text, and the server must record it as reason 1.
        Screen.tap(withText(reasons.getWindow().getDecorView(), "I don't want it any more"));
        Screen.tap(reasons.findViewById(R.id.btn_cancle));
        // The server sets the reason after the status.
        assertTrue(AfterSaleFixture.waitFor(() -> "1".equals(o.cancelReason), 5000));
        // Since the reason is set second, the status is already final once the reason is seen, so
        // it is checked only once.
        assertEquals("510", o.status);
    }

    @Test
    public void theOrdersAddressIsChangedFromItsDetails() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "210", "s1004-1");
        OrderDetailsActivity activity = details(o, "Cancel");
        Screen.tap(activity.findViewById(R.id.ll_edit));
        // Tapping ll_edit starts AddrAddActivity, which is built here from the recorded intent.
        AddrAddActivity form = AfterSaleFixture.open(AddrAddActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity());
        // The address form opens on the order's address; a new receiver saved there is the order's.
        TextView name = form.findViewById(R.id.et_name1);
        assertTrue(AfterSaleFixture.waitFor(() -> name.getText().length() > 0, 5000));
        // The field holds the start of the stored full name, so startsWith is checked rather than
        // equality.
        assertTrue(o.address.fullName.startsWith(name.getText().toString()));
        Store.Address before = o.address;
        Screen.type(name, "New Receiver");
        Screen.tap(form.findViewById(R.id.tv_saveBtn));
        Dialog confirm = ShadowDialog.getLatestDialog(); // "Please confirm your phone number"
        // Saving asks for confirmation first; its OK sends the change to the server.
        Screen.tap(confirm.findViewById(R.id.btn_ok));
        assertTrue(AfterSaleFixture.waitFor(() -> "New Receiver".equals(o.address.fullName), 5000));
        // Only the receiver changes; the street line stays that of the old address.
        assertEquals(before.line1, o.address.line1);
    }
}
