/*
 * Seeds the store with a signed-in user who has two orders, hands the app that session through
 * SPUtils, then opens MsgActivity. The list must show one message per order plus the welcome
 * message, the first order's message first. Tapping that message opens a date picker whose OK
 * stores a time to be called, which the row then shows.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.ConversationBean;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

/** The message list: the user's messages from the server, and choosing a time to be called. */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    @Test
    public void theListShowsTheUsersMessagesAndKeepsACallTime() {
        Store store = ShopTestApp.server().store();
        Store.Session session;
        Store.User user;
        // The user, orders and session are built under the store's monitor, so other code that
        // locks the store never sees them half made.
        synchronized (store) {
            user = store.addUser("msg" + System.nanoTime() + "@example.com", Store.md5("secret123"));
            // Each order is inserted at the front of the user's list, so after the loop the 210
            // order is first and the 410 order second.
            for (String status : new String[]{"410", "210"}) {
                Store.Order order = new Store.Order();
                order.id = store.newId("o");
                order.status = status;
                order.createdAt = System.currentTimeMillis();
                user.orders.add(0, order);
            }
            // A session is created and signed in for the user directly, without the login screen.
            session = store.session(null, null);
            store.signIn(session, user);
        }
        // The app reads its session from the sessionid key, so MsgActivity's requests run as this
        // user.
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);

        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_infos)).getRefreshableView();
        // Header + three messages + footer: the newest order's, the older order's, then the welcome.
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getCount() == 5, 5000));
        // Position 1 is the first message after the header; its text belongs to the 210 order.
        ConversationBean first = (ConversationBean) list.getAdapter().getItem(1);
        assertTrue(first.getFormatData().getContent().contains("is being prepared"));

        // Tapping the order's message opens the date picker; its OK sends the chosen time.
        Dialog before = ShadowDialog.getLatestDialog();
        Screen.tap(Screen.row(list, 1));
        // The list takes the tap once its pressed state has shown.
        assertTrue(AfterSaleFixture.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing(), 2000));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The OK button is found by position in the dialog's view tree (content child 0, its child
        // 0, then child 1), and its label is checked so that a layout change fails loudly.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        View ok = ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        assertEquals("OK", ((TextView) ok).getText().toString());
        Screen.tap(ok);
        // The row shows the chosen time as a date the user reads.
        assertTrue(ShopTestApp.idleUntil(() -> ((TextView) Screen.row(list, 1).findViewById(R.id.tv_callable_time))
                .getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"), 5000));
    }
}
