/*
 * Opens PopuHomeActivity with a target id and a title for a signed-out visitor and follows its
 * gift dialogs: the offer dialog, whose tap starts the phone-and-email sign-in with login_type 1,
 * and then the opened-gift dialog shown once an ActionShowDialogEvent is posted on EventBus.
 * Dialogs are found by their type among every dialog Robolectric has seen shown, and each is
 * checked by the text it holds and by whether it is still showing.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.activity.LoginPhoneAndEmailActivity;
import com.allerel.ajmall.activity.PopuHomeActivity;
import com.allerel.ajmall.event.ActionShowDialogEvent;
import com.allerel.ajmall.view.widget.DialogForAction;
import com.allerel.ajmall.view.widget.DialogForActionOpen;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The spread page's gift for signing in: offered to a tourist, its tap leads to sign-in, then the gift is shown and its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPopu1Test {

    /**
     * Built by the test, ended by close.
     */
    private ActivityController<PopuHomeActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        final Dialog[] found = new Dialog[1];
        ShopTestApp.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 10000);
        return (T) found[0];
    }

    @Test
    public void aTouristIsOfferedTheGiftAndSigningInShowsIt() {
        // targetId names the spread page on the server and pager_title its title.
        Intent intent = new Intent().putExtra("targetId", "sp-summer").putExtra("pager_title", "Summer Picks");
        controller = Robolectric.buildActivity(PopuHomeActivity.class, intent).setup();
        DialogForAction offer = shown(DialogForAction.class);
        assertNotNull(offer);
        assertEquals("A free gift is waiting", ((TextView) offer.findViewById(R.id.tv_tip1)).getText().toString());
        Screen.tap(offer.findViewById(R.id.iv_load));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginPhoneAndEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("login_type", 0));

        // what BindPhoneActivityNew posts once a new account signed in with login_type 1
        ActionShowDialogEvent signedIn = new ActionShowDialogEvent();
        // Flag 1 with newRegister "1" makes the event read as a new sign-in from this flow.
        signedIn.setFlag(1);
        signedIn.setNewRegister("1");
        EventBus.getDefault().post(signedIn);
        DialogForActionOpen gift = shown(DialogForActionOpen.class);
        // The offer is already closed by the time the gift shows.
        assertTrue(!offer.isShowing());
        assertEquals("Welcome to AJMall", ((TextView) gift.findViewById(R.id.tv_tip3)).getText().toString());
        // Its button leads on to shopping and closes it.
        Screen.tap(gift.findViewById(R.id.tv_use));
        // Checked right after the tap with no wait, so the dialog must close on the tap itself.
        assertTrue(!gift.isShowing());
    }
}
