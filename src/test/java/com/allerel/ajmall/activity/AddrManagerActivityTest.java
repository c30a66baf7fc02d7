/*
 * Tests the address book against the shared server store. Addresses are seeded through
 * AfterSaleFixture, the list's links are tapped by their text, and the store's fields are checked
 * once the screen shows the change. The checkout test also calls the order preview endpoint
 * directly and listens on the default EventBus for the address the list hands back.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.utils.LoginUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** The address book: list, default, delete, and picking an address for checkout. */
@RunWith(RobolectricTestRunner.class)
public class AddrManagerActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void theListSetsTheDefaultDeletesAndShowsTheEmptyView() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Address home = AfterSaleFixture.address(u, "Amira Home", true);
        Store.Address office = AfterSaleFixture.address(u, "Amira Office", false);
        AddrManagerActivity activity = AfterSaleFixture.open(AddrManagerActivity.class, null);
        View root = activity.getWindow().getDecorView();
        // Once the second address shows, the list has loaded both.
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("Amira Office"), 5000));
        // The default row shows the full address with a Default address line beneath it.
        assertTrue(texts(root).contains("Amira Home\n501234567\n12 King Fahd Road, Olaya, Riyadh, Riyadh Province, Saudi Arabia\nDefault address"));

        // The office row's "Set as default" makes it the default, listed first.
        Screen.tap(withText(root, "Set as default"));
        // The first name found in the screen's text must be the office's, so the office row now
        // comes first.
        assertTrue(AfterSaleFixture.waitFor(() -> office.isDefault && texts(root).startsWith("Amira Office", texts(root).indexOf("Amira")), 5000));
        assertFalse(home.isDefault);

        // Deleting both after confirming leaves the server's list empty and shows the empty view.
        for (String name : new String[]{"Amira Office", "Amira Home"}) {
            // withText takes the first Delete on screen, so each round removes the row listed
            // first: the office, then home.
            Screen.tap(withText(root, "Delete"));
            Dialog confirm = ShadowDialog.getLatestDialog();
            Screen.tap(confirm.findViewById(R.id.btn_ok));
            // Waits until that name leaves the screen before the next round taps Delete again.
            assertTrue(AfterSaleFixture.waitFor(() -> !texts(root).contains(name), 5000));
        }
        assertTrue(u.addresses.isEmpty());
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("You have no address yet"), 5000));
    }

    @Test
    public void atCheckoutATappedAddressIsHandedBackAndTheDefaultIsTheOnePreOrderPicks() {
        Store.User u = AfterSaleFixture.signIn();
        AfterSaleFixture.address(u, "First Choice", true);
        Store.Address other = AfterSaleFixture.address(u, "Second Choice", false);
        // The server picks the default for a preview without a chosen address.
        Store store = AfterSaleFixture.store();
        String line;
        synchronized (store) {
            // Puts one item of sku s1004-1 into the cart of the app's own session, under the
            // store's lock.
            line = store.addToCart(store.session(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()), null),
                    store.skus.get("s1004-1"), 1).id;
        }
        // The preview is asked with only the cart line and no address, so the address in its
        // answer is the one the server picks.
        JSONObject pre = JSON.parseObject(AfterSaleFixture.post("/user/order/pre", "cartUniqueIds", line));
        assertTrue(pre.toString(), pre.getJSONObject("data").toString().contains("First Choice"));

        Picked listener = new Picked();
        List<AddrSelectEvent> picked = listener.events;
        EventBus.getDefault().register(listener);
        try {
            AddrManagerActivity activity = AfterSaleFixture.open(AddrManagerActivity.class,
                    new Intent().putExtra(AddrManagerActivity.PAGE_TYPE, 1));
            View root = activity.getWindow().getDecorView();
            assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("Second Choice"), 5000));
            assertEquals(null, withText(root, "Delete"));
            ListView lv = ((PullToRefreshListView) activity.findViewById(R.id.lv_addr)).getRefreshableView();
            // Row 1 is the second address, the one that is not the default.
            Screen.tap(Screen.row(lv, 1));
            assertTrue(AfterSaleFixture.waitFor(() -> picked.size() == 1, 5000));
            assertEquals(other.id, picked.get(0).getAddressId());
            assertEquals("Second Choice", picked.get(0).getUserName());
            // The list closes itself after handing back the pick.
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistered even when the test fails, so the listener does not outlive this test on
            // the shared bus.
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Stands where PayActivity listens for the picked address. */
    public static class Picked {
        /**
         * Filled by the bus when an AddrSelectEvent is posted; the test reads it after waiting on
         * the main looper.
         */
        final List<AddrSelectEvent> events = new ArrayList<>();

        @Subscribe
        public void on(AddrSelectEvent e) {
            events.add(e);
        }
    }
}
