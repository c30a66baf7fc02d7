package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.R;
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
        synchronized (store) {
            user = store.addUser("msg" + System.nanoTime() + "@example.com", Store.md5("secret123"));
            Store.Order order = new Store.Order();
            order.id = store.newId("o");
            order.status = "210";
            order.createdAt = System.currentTimeMillis();
            user.orders.add(order);
            session = store.session(null, null);
            store.signIn(session, user);
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);

        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_infos)).getRefreshableView();
        // Header + two messages + footer: the order's, then the welcome.
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getCount() == 4, 5000));
        ConversationBean first = (ConversationBean) list.getAdapter().getItem(1);
        assertTrue(first.getFormatData().getContent().contains("is being prepared"));

        // Tapping the order's message opens the date picker; its OK sends the chosen time.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        View ok = ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        assertEquals("OK", ((TextView) ok).getText().toString());
        ok.performClick();
        assertTrue(ShopTestApp.idleUntil(() -> {
            ConversationBean row = (ConversationBean) list.getAdapter().getItem(1);
            return row.getCallableTime() != null && !row.getCallableTime().isEmpty();
        }, 5000));
    }
}
