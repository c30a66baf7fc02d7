/*
 * Starts the details screen for a return the fixture made on a one-goods order, and checks its
 * state text, amount, goods and reason. It then cancels the return through the confirm dialog. The
 * outcome is checked both on screen and on the server's return record.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

/** A return's details show its state and amount; cancelling it changes the state. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnDetailsActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void aReturnIsCancelledFromItsDetails() {
        Store.User u = AfterSaleFixture.signIn();
        Store.ReturnOrder r = AfterSaleFixture.requestReturn(AfterSaleFixture.order(u, "410", "s1004-1"));
        SalesReturnDetailsActivity details = AfterSaleFixture.open(SalesReturnDetailsActivity.class,
                new Intent().putExtra(SalesReturnDetailsActivity.RETURNORDERID, r.id));
        View root = details.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("Linen Blouse"), 5000));
        String shown = texts(root);
        // 74.00 SAR is 59.00 for the goods plus the 15.00 shipping fee, refunded because nothing
        // else is left of the order.
        assertTrue(shown, shown.contains("Approved: please send the goods back") && shown.contains("74.00 SAR")
                && shown.contains("Linen Blouse") && shown.contains("Damaged or defective"));

        Screen.tap(withText(root, "Cancel request"));
        // The cancel is confirmed with the latest dialog's btn_ok.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("You cancelled this request"), 5000));
        // The server's record itself turns to "cancelled", and the cancel button is gone.
        assertEquals("cancelled", r.status);
        assertNull(withText(root, "Cancel request"));
        // A cancelled request no longer counts down the time to send the goods.
        assertFalse(details.findViewById(R.id.tv_time).isShown());
    }
}
