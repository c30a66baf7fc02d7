/*
 * Lists the signed-in user's return requests after the fixture has made one on a one-goods order.
 * It checks the request's id, state and amount, then follows its details button to the details
 * screen with the return's id.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.Shadows;

import shopserver.Store;

/** The user's return requests are listed with their state and amount, and open their details. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnListActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void aRequestedReturnIsListed() {
        Store.User u = AfterSaleFixture.signIn();
        Store.ReturnOrder r = AfterSaleFixture.requestReturn(AfterSaleFixture.order(u, "410", "s1005-1"));
        SalesReturnListActivity list = AfterSaleFixture.open(SalesReturnListActivity.class, new Intent());
        View root = list.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains(r.id), 5000));
        String shown = texts(root);
        // 60.00 SAR is 45.00 for the goods plus 15.00 shipping, as the whole order is returned.
        assertTrue(shown, shown.contains("Waiting for your parcel") && shown.contains("60.00 SAR"));

        // findViewById takes the first details button, which belongs to the only request.
        Screen.tap(root.findViewById(R.id.btn_details));
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(SalesReturnDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(r.id, next.getStringExtra(SalesReturnDetailsActivity.RETURNORDERID));
    }
}
