/*
 * Checks the customer service conversation against the shared test server: a fresh signed-in user
 * sees one greeting, sends a question, and then finds it both on screen and after reopening. rows
 * takes the RecyclerView out of its pull-to-refresh wrapper, so that item counts and rows can be
 * read directly.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

/** Customer service: the conversation comes from the server and a sent question is kept. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    private RecyclerView rows(ServiceActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.re_view_info)).getRefreshableView();
    }

    @Test
    public void aSentQuestionIsKept() {
        Store store = ShopTestApp.server().store();
        Store.Session session;
        // The store is shared with the server's request handling, so the user and the session are
        // made while holding its lock.
        synchronized (store) {
            // The nanoTime suffix gives each run its own address, so an existing user on the
            // shared store is not reused.
            Store.User user = store.addUser("ask" + System.nanoTime() + "@example.com", Store.md5("secret123"));
            session = store.session(null, null);
            store.signIn(session, user);
        }
        // Saving the session id makes the app's requests act as this user.
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);

        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView list = rows(service);
        // The service's greeting.
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        // The Send button's word stands out from its background.
        TextView send = service.findViewById(R.id.tv_ask);
        // The cast expects the root's background to be a plain colour; any other drawable fails
        // the test with a ClassCastException.
        assertNotEquals(((ColorDrawable) service.findViewById(R.id.rl_root).getBackground()).getColor(),
                send.getCurrentTextColor());
        Screen.type(service.findViewById(R.id.et_input), "Where is my parcel?");
        Screen.tap(send);
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        // The user reads the question in the conversation, under the greeting, nearest the input bar.
        View question = Screen.row(list, 0);
        assertTrue(AfterSaleFixture.texts(question).contains("Where is my parcel?"));
        // Row 0 sits lower than row 1, so the newest message has index 0 yet is drawn at the
        // bottom of the list.
        assertTrue(question.getTop() > Screen.row(list, 1).getTop());

        // Opened again later, the conversation still holds the question.
        ServiceActivity again = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        assertTrue(ShopTestApp.idleUntil(() -> rows(again).getAdapter().getItemCount() == 2, 5000));
    }
}
