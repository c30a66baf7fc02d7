/*
 * Seeds a signed-in user with orders in several states, opens the account tab and reads the badge
 * numbers straight from the OrderMenusAdapter items rather than from the views. It then confirms
 * receipt of the shipped order through the server and checks that the badges change once the tab
 * is left and opened again. The red badge bubble is measured from real drawing, which is why
 * native graphics mode is on. Each wait rebuilds the badge string, and that string is the
 * assertion message, so a failure shows what was last read.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.adapter.OrderMenusAdapter;
import com.allerel.ajmall.bean.OrderMenusBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import shopserver.Store;

/** The account tab's order badges count the user's orders by state and the open returns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentMeOrderCountsTest {

    /**
     * Built inside the test and ended by close after it.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The badge numbers by menu type, as the menus' adapter shows them. */
    private static String badges(MainActivity main) {
        RecyclerView menus = main.findViewById(R.id.rv_order_menus);
        StringBuilder sb = new StringBuilder();
        // Until the grid and its adapter exist the result is empty, which never matches, so the
        // wait keeps polling.
        if (menus != null && menus.getAdapter() != null) {
            OrderMenusAdapter adapter = (OrderMenusAdapter) menus.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                OrderMenusBean m = adapter.getItem(i);
                // Each entry reads type=num, for example waitPay=1, separated by spaces; trim
                // drops the trailing space.
                sb.append(m.getType()).append('=').append(m.getNum()).append(' ');
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void orderBadgesFollowTheOrdersStates() {
        Store.User u = AfterSaleFixture.signIn();
        // Statuses 110, 310 and 410 with one item each; the expected string below records which
        // badge each one lands in, the returned 410 order counting under both review and refund.
        AfterSaleFixture.order(u, "110", "s1004-1");
        Store.Order shipped = AfterSaleFixture.order(u, "310", "s1004-1");
        AfterSaleFixture.requestReturn(AfterSaleFixture.order(u, "410", "s1005-1"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Screen.tap(main.findViewById(R.id.controller_five));
        String expected = "waitPay=1 stocking=0 shipped=1 review=1 refund=1";
        // The last badge string read is the message, so a failed wait shows the counts actually
        // seen.
        assertTrue(badges(main), AfterSaleFixture.waitFor(() -> badges(main).equals(expected), 5000));
        // the Unpaid menu shows its count, whole
        RecyclerView menus = main.findViewById(R.id.rv_order_menus);
        // The area drawn in red_FE3824 inside rl_rip of the Unpaid row.
        Rect bubble = Screen.drawn(Screen.row(menus, 0).findViewById(R.id.rl_rip), main.getResources().getColor(R.color.red_FE3824));
        // The bubble must be drawn and at least as wide as it is tall.
        assertTrue(bubble.toString(), !bubble.isEmpty() && bubble.width() >= bubble.height());

        // The parcel arrives; back on the tab the shipped order counts as one to review.
        AfterSaleFixture.post("/user/order/confirm-receipt", "orderUniqueId", shipped.id);
        // Going to the first tab and back makes the account tab show its counts again.
        Screen.tap(main.findViewById(R.id.controller_one));
        Screen.tap(main.findViewById(R.id.controller_five));
        // The confirmed order leaves shipped (1 to 0) and joins review (1 to 2); the other counts
        // stay the same.
        String after = "waitPay=1 stocking=0 shipped=0 review=2 refund=1";
        assertTrue(badges(main), AfterSaleFixture.waitFor(() -> badges(main).equals(after), 5000));
    }
}
