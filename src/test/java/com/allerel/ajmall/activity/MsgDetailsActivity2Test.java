/*
 * One Robolectric test that opens MsgDetailsActivity2 for a batch id and makes the test server
 * refuse every question with a toast error. It then checks that no ProgressDialog fragment is left
 * on the screen. The ask route's own handler is kept and restored in finally.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.Store;

/** The conversation screen opened with a conversation's batch id (no job opens it in this version). */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailsActivity2Test {

    /** A message the server turns down leaves the screen usable: the loading spinner goes away. */
    @Test
    public void aTurnedDownMessageTakesTheSpinnerAway() {
        Store.User u = AfterSaleFixture.signIn();
        ShopServer server = ShopTestApp.server();
        ShopServer.Handler ask = server.handler("/user/consult/ask");
        // Every ask now fails with an ApiError of kind TOAST, carrying the text the screen is
        // expected to show.
        server.route("/user/consult/ask", req -> {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please try again later");
        });
        try {
            MsgDetailsActivity2 chat = Robolectric.buildActivity(MsgDetailsActivity2.class,
                    new Intent().putExtra(MsgDetailsActivity2.BATCHID, "batch-" + u.id)).setup().get();
            // The greeting names the user, so its showing proves the conversation loaded for this
            // user before the question is sent.
            assertTrue(AfterSaleFixture.waitFor(() -> Screen.shows(chat, "Hi " + u.nickname + ", how can we help you?"), 5000));
            Screen.type(chat.findViewById(R.id.et_input), "Where is my parcel?");
            Screen.tap(chat.findViewById(R.id.tv_ask));
            assertTrue(AfterSaleFixture.waitFor(() -> "Please try again later".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The condition is never met and the result is ignored; this only lets 200 ms of
            // pending work run after the toast.
            AfterSaleFixture.waitFor(() -> false, 200);
            // The spinner is a fragment tagged ProgressDialog, and it must be gone once the
            // refusal has been handled.
            assertNull(chat.getFragmentManager().findFragmentByTag("ProgressDialog"));
        } finally {
            server.route("/user/consult/ask", ask);
        }
    }
}
