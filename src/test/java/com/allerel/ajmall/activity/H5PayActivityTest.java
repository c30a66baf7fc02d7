/*
 * Checks the back key on the payment web page. Each press must bring up a leave dialog, and the
 * test taps one of its buttons by its label. Continue Paying must keep the page running and close
 * the dialog; Leave must finish the page and start the orders screen. The intent repeats the
 * extras the payment flow sends, and ShopTestSupport starts the page and closes every screen after
 * the test.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Leaving the payment page: its dialog's "Continue Paying" stays, "Leave" goes to the orders. */
@RunWith(RobolectricTestRunner.class)
public class H5PayActivityTest {

    @After
    public void closeScreens() {
        // Runs after each test so that screens started through ShopTestSupport.start do not carry
        // over into the next test.
        ShopTestSupport.closeAll();
    }

    /** Presses the device's back key on the page, then taps the leave dialog's button that reads word. */
    private static void backThenTap(H5PayActivity pay, String word) {
        View window = pay.getWindow().getDecorView();
        // Sends both the down and the up event as one full key press; the decor view passes them
        // on to the activity's key handling.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Takes whichever dialog was shown most recently, so the second call depends on the back
        // press having shown the dialog again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = Screen.text(dialog.getWindow().getDecorView(), word);
        assertNotNull("the leave dialog has no button " + word, button);
        Screen.tap(button);
    }

    @Test
    public void continuePayingStaysAndLeaveOpensTheOrders() {
        // as PayActivity opens the payment page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PayActivity.class)
                .putExtra("page_type", 1).putExtra("order_id", "o1").putExtra("oldPayPage", "1")
                .putExtra("url", "http://127.0.0.1/pay/page?orderId=o1");
        H5PayActivity pay = ShopTestSupport.start(H5PayActivity.class, intent);

        backThenTap(pay, "Continue Paying");
        assertFalse(pay.isFinishing());
        // The same latest dialog is checked: after Continue Paying it must no longer be showing,
        // while the page stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backThenTap(pay, "Leave");
        assertTrue(pay.isFinishing());
        assertEquals(OrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
