/*
 * Opens PaySucceActivity for an order placed on the server, with the device's notifications turned
 * off. The page first shows a phone dialog. The test sends a code, reads it from the server's
 * sentCodes instead of a text message, types it, and confirms after waiting out the dialog's tap
 * guard. Once the server has verified the number, the page starts NotificationDialogActivity, and
 * the test checks that screen's prompt.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.view.widget.DialogForPhoneVerity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

/** The pay result screen: the courier's phone is confirmed by a texted code, then turning notifications on is asked. */
@RunWith(RobolectricTestRunner.class)
public class PaySucceActivityNotificationTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void aConfirmedPhoneIsFollowedByTheNotificationPrompt() {
        ShopTestSupport.quiet();
        Store.User u = ShopTestSupport.signIn();
        // Puts an order for one SKU straight onto the server, so the result page has an order to
        // load without going through checkout.
        Store.Order order = AfterSaleFixture.order(u, "210", "s1004-1");
        // the device's notifications are off
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PaySucceActivity page = ShopTestSupport.start(PaySucceActivity.class, new Intent().putExtra(PaySucceActivity.ORDER_ID, order.id).putExtra("oldPaypage", "1"));
        assertTrue(ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogForPhoneVerity
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog phone = ShadowDialog.getLatestDialog();
        // The dialog opens already filled with a number. The code lookup and the verifiedPhones
        // check below use the same number.
        assertEquals("501234567", ((TextView) phone.findViewById(R.id.et_phone)).getText().toString());

        Screen.tap(phone.findViewById(R.id.tv_send_code));
        Store store = ShopTestApp.server().store();
        // The server keeps the last code sent to each number, so the test can read the code the
        // buyer would have received.
        assertTrue(ShopTestApp.idleUntil(() -> store.sentCodes.containsKey("501234567"), 10000));
        Screen.type(phone.findViewById(R.id.et_code), store.sentCodes.get("501234567"));
        ShopTestApp.idleUntil(() -> false, 2100); // the dialog's buttons ignore taps within two seconds of the last
        Screen.tap(phone.findViewById(R.id.btn_phone_go));
        // Confirming a correct code verifies the number on the server and makes the page start its
        // next screen.
        assertTrue(ShopTestApp.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 10000));
        assertTrue(u.verifiedPhones.contains("501234567"));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), next.getComponent().getClassName());
        NotificationDialogActivity prompt = ShopTestSupport.start(NotificationDialogActivity.class, next);
        assertTrue(Screen.shows(prompt, "Know when your order ships", "Turn on", "Not now"));
    }
}
