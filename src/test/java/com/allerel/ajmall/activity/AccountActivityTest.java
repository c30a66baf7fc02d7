/*
 * Checks the account tab's balance entry against balances seeded in the server's store. A user is
 * created and signed in directly in the store, and its session id is saved where the app reads it.
 * The test then taps through MainActivity to AccountActivity and reads a row of its list. Every
 * activity it opens is kept and torn down in reverse order afterwards.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import shopserver.Store;

/** The account tab's balance entry opens the user's balances, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out and attached before any tap.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        // The last opened is torn down first, as a back stack unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }


    @Test
    public void theBalanceEntryListsTheUsersBalances() {
        Store store = ShopTestApp.server().store();
        Store.User u;
        // The store is shared with the server's threads, so it is changed only under its lock.
        synchronized (store) {
            u = store.addUser("balance@example.com", Store.md5("secret123"));
            u.balances.put("USD", new BigDecimal("12.5"));
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            // The app sends this session id, already signed in on the server, so no login screen
            // appears.
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
            SPUtils.put(RuntimeEnvironment.getApplication(), "user_type", "email");
        }
        MainActivity main = open(MainActivity.class, null);
        Screen.tap(main.findViewById(R.id.controller_five));
        View balance = main.findViewById(R.id.ll_account_all);
        // The account tab fills in from the server, so the entry is waited for instead of tapped
        // at once.
        assertTrue(ShopTestApp.idleUntil(balance::isShown, 5000));
        Screen.tap(balance);
        // Robolectric records started activities without launching them, so the test checks the
        // intent and opens the activity itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());

        AccountActivity account = open(AccountActivity.class, next);
        ListView list = account.findViewById(R.id.lv_infos);
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getCount() == 2, 5000));
        TextView usd = Screen.row(list, 1).findViewById(android.R.id.text2);
        // The seeded 12.5 is shown with two decimals, followed by the currency code.
        assertEquals("12.50 USD", usd.getText().toString());
    }
}
