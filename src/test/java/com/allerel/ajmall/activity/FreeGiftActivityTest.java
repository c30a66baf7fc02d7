/*
 * Checks the free gift screen and the server's rule for granting a gift. claim taps the first
 * Claim, confirms the size sheet and waits for either the refusal dialog or the success dialog.
 * The test runs the claim twice against the same session, first with an empty cart and then after
 * putting goods into the server-side cart directly. After each claim it checks both the dialog
 * shown and the Store.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.widget.DialogFreeGiftAddCarFail;
import com.allerel.ajmall.view.widget.DialogFreeGiftAddCarSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

/** "free_gift": the free gifts, and claiming one, which the server grants only above the cart threshold. */
@RunWith(RobolectricTestRunner.class)
public class FreeGiftActivityTest {

    /** Claims the first gift (Knit Tank Top) through its size popup; returns the dialog the answer opens. */
    private static Dialog claim(FreeGiftActivity activity) {
        // The first Claim text found in the window belongs to the first gift.
        Screen.tap(Screen.text(activity.getWindow().getDecorView(), "Claim"));
        ShopTestSupport.confirmAddSheet();
        // Polls for the latest dialog to become one of the two answer dialogs. A sheet or other
        // dialog shown in between is not taken as the answer.
        assertTrue(ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogFreeGiftAddCarFail
                || ShadowDialog.getLatestDialog() instanceof DialogFreeGiftAddCarSuccess, 10000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheGiftsAndClaimsOneAboveTheThreshold() {
        Store store = ShopTestApp.server().store();
        Store.Session session;
        synchronized (store) { // a fresh signed-in user, so the cart starts empty whatever ran before
            Store.User u = new Store.User();
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.nickname = u.id;
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            store.users.put(u.id, u);
            session = store.session(null, null);
            store.signIn(session, u);
        }
        // The session id, the persistKey given to the user above and the user type are saved as
        // the app's own sign-in state.
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "persistKey", "pk-" + session.user.id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_type", "email");
        // The controller is kept so that the activity can be taken through pause, stop and destroy
        // at the end.
        org.robolectric.android.controller.ActivityController<FreeGiftActivity> controller = Robolectric.buildActivity(FreeGiftActivity.class, new Intent()).setup();
        FreeGiftActivity activity = controller.get();
        // Waits until the gift list has loaded with its title, prices and Claim buttons.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Free Gifts", "35.00 SAR", "49.00 SAR", "Claim"), 10000));

        // An empty cart is under the 199.00 threshold: refused with the amount still missing.
        Dialog refused = claim(activity);
        assertTrue(refused instanceof DialogFreeGiftAddCarFail);
        String tip = ((TextView) refused.findViewById(R.id.tv_content)).getText().toString();
        // The refusal text must name the 199.00 threshold, and nothing may reach the server cart.
        assertTrue(tip, tip.contains("199.00"));
        assertEquals(0, store.cart(session).size());
        Screen.tap(refused.findViewById(R.id.iv_close));
        assertFalse(refused.isShowing());

        // 2 x Floral Maxi Dress (258.00) in the cart: the gift is granted as the order's free gift.
        synchronized (store) { // the session the app now sends
            // The app may have moved to another session since sign-in. The session saved under
            // sessionid is looked up, goods are added there, and session is updated to it for the
            // checks below.
            Store.Session now = store.session((String) SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""), null);
            // 2 x 129.00 = 258.00, which is above the 199.00 threshold.
            store.addToCart(now, store.goods.get("g1001").skus.get(0), 2);
            session = now;
        }
        Dialog granted = claim(activity);
        assertTrue(granted instanceof DialogFreeGiftAddCarSuccess);
        assertEquals("Your free gift is in the cart.", ((TextView) granted.findViewById(R.id.tv_content)).getText().toString());
        // Still one cart line: the gift is recorded as session.giftSku rather than added as a
        // second line.
        assertEquals(1, store.cart(session).size());
        assertEquals("s1006-1", session.giftSku);
        // Its "View cart" button leads to the cart.
        Screen.tap(Screen.row(granted.findViewById(R.id.listview_btn), 0));
        assertFalse(granted.isShowing());
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy(); // its EventBus subscriptions end with it
    }
}
