/*
 * Covers OrderActivity, the My orders screen, using orders seeded through AfterSaleFixture.
 * toPayTab opens the screen on tab 1 and waits for an unpaid card. From there the tests open an
 * order's details from its card, cancel it through OrderDetailsActivityTest.cancelWithAReason, ask
 * customer service about it, and check each tab's cards and buttons. One test wraps the server's
 * /user/order/list handler to count requests for later pages, and restores it in a finally block
 * so later tests see the plain handler. spinning, countdowns and cards reduce the view tree or its
 * text to the simple facts the asserts compare.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.fragment.OrderFragment;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import cn.iwgang.countdownview.CountdownView;
import com.allerel.ajmall.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;
import shopserver.Store;

/** My orders: the tabs list the orders by state, and an order is cancelled from its card. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** The "to pay" tab of My orders, once it lists the unpaid order. */
    private static OrderActivity toPayTab() {
        // PAGE_TYPE 1 selects the to-pay tab; waitFor fails the test if no Unpaid text appears
        // within 5000 ms.
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra(OrderActivity.PAGE_TYPE, 1)).setup().get();
        assertTrue(AfterSaleFixture.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Unpaid"), 5000));
        return activity;
    }

    @Test
    public void anUnpaidOrderIsListedToPayAndCancelledFromItsCard() {
        Store.User u = AfterSaleFixture.signIn();
        // Status 110 is the unpaid state here, so the order is listed on the to-pay tab.
        Store.Order o = AfterSaleFixture.order(u, "110", "s1004-1");
        OrderActivity activity = toPayTab();
        View root = activity.getWindow().getDecorView();
        // One line of sku s1004-1 gives the card's summary of 1 item, total 74.00.
        assertTrue(texts(root).contains("1 item, total 74.00"));
        // The card's header opens the order's details.
        Screen.tap(withText(root, "Unpaid"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.id, next.getStringExtra(OrderDetailsActivity.ORDER_ID));

        // Cancelling from the card uses the same reasons dialog as the details screen and must
        // leave the order at 510 with reason 1; the card then reads Cancelled.
        OrderDetailsActivityTest.cancelWithAReason(withText(root, "Cancel"), o);
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("Cancelled"), 5000));
    }

    /** Pulling up past the last order asks for the next page and keeps the orders listed. */
    @Test
    public void pullingUpPastTheLastOrderKeepsTheList() {
        Store.User u = AfterSaleFixture.signIn();
        AfterSaleFixture.order(u, "110", "s1004-1");
        ShopServer server = ShopTestApp.server();
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // put it back.
        ShopServer.Handler list = server.handler("/user/order/list");
        AtomicInteger nextPages = new AtomicInteger();
        server.route("/user/order/list", req -> {
            // pageNumber defaults to 1, so only explicit requests for page 2 or later are counted.
            if (req.intP("pageNumber", 1) > 1) {
                nextPages.incrementAndGet();
            }
            return list.handle(req);
        });
        try {
            OrderActivity activity = toPayTab();
            ViewGroup orders = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Picks the fragment for tab 1; its first child is the pull-to-refresh container
                // the drag acts on.
                if (f instanceof OrderFragment && f.getArguments().getInt(OrderFragment.INDEX) == 1) {
                    orders = (ViewGroup) ((ViewGroup) f.getView()).getChildAt(0);
                }
            }
            ViewGroup pull = orders;
            // Dragging by -300 pulls the list upward past its last order, which asks for the next
            // page.
            Screen.drag(pull, -300);
            // the answer ends the spinner below the list
            assertTrue(AfterSaleFixture.waitFor(() -> nextPages.get() == 1 && !spinning(pull), 5000));
            assertTrue(pull.isShown());
            assertTrue(texts(pull).contains("Unpaid"));
        } finally {
            server.route("/user/order/list", list);
        }
    }

    private static boolean spinning(ViewGroup pull) {
        // Checks only the container's direct children, so a ProgressBar nested deeper is not seen.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ProgressBar && pull.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void contactUsAsksCustomerServiceAboutTheOrder() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "110", "s1004-1");
        OrderActivity activity = toPayTab();
        View root = activity.getWindow().getDecorView();
        // The conversation shows the order's card, whose button opens the order.
        Screen.tap(withText(root, "Contact us"));
        // Contact us starts ServiceActivity, which is built here from the recorded intent.
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        View rows = ((PullToRefreshRecyclerView) service.findViewById(R.id.re_view_info)).getRefreshableView();
        // Waits until tv_orderId exists and the conversation's first row reads Unpaid, meaning the
        // order card has loaded.
        assertTrue(AfterSaleFixture.waitFor(() -> service.findViewById(R.id.tv_orderId) != null
                && texts(Screen.row(rows, 0)).contains("Unpaid"), 5000));
        assertTrue(texts(Screen.row(rows, 0)).contains(o.id));
        // The card's action button must open OrderDetailsActivity for the same order id.
        Screen.tap(Screen.row(rows, 0).findViewById(R.id.tv_action));
        Intent next = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.id, next.getStringExtra(OrderDetailsActivity.ORDER_ID));
    }

    @Test
    public void eachTabListsTheOrdersOfItsStateWithTheirButtons() {
        Store.User u = AfterSaleFixture.signIn();
        // Two orders end up with status 410, and this one gets a review, yet tab 5 is expected to
        // show a single Delivered card.
        Store.Order reviewed = AfterSaleFixture.order(u, "410", "s1004-1");
        Store.Review review = new Store.Review();
        review.order = reviewed;
        review.user = u;
        review.stars = 5;
        review.text = "Fine";
        AfterSaleFixture.store().reviews.add(review);
        // Together with the reviewed order, this makes six orders: one each for 310, 210, 110 and
        // 510, and two for 410.
        for (String status : new String[]{"410", "310", "210", "110", "510"}) {
            AfterSaleFixture.order(u, status, "s1004-1");
        }
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The arrays are indexed by OrderFragment.INDEX, 0 to 5; each pass of the wait overwrites
        // them with the latest text and views.
        String[] tabs = new String[6];
        View[] pages = new View[6];
        int[] allCards = new int[1];
        assertTrue(AfterSaleFixture.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof OrderFragment)) {
                    continue;
                }
                tabs[f.getArguments().getInt(OrderFragment.INDEX)] = texts(f.getView());
                pages[f.getArguments().getInt(OrderFragment.INDEX)] = f.getView();
                if (f.getArguments().getInt(OrderFragment.INDEX) == 0) {
                    // Each order takes three adapter items on the all tab, so 18 items give the 6
                    // cards checked below.
                    allCards[0] = ((PullToRefreshRecyclerView) ((ViewGroup) f.getView()).getChildAt(0))
                            .getRefreshableView().getAdapter().getItemCount() / 3;
                }
            }
            // every tab that lists an order has its list in (the second tab lists none)
            return tabs[0] != null && tabs[0].contains("Cancelled") && tabs[1] != null && tabs[1].contains("Pay now")
                    && tabs[3] != null && tabs[3].contains("Processing") && tabs[4] != null && tabs[4].contains("Shipped")
                    && tabs[5] != null && tabs[5].contains("Delivered");
        }, 8000));
        assertEquals("Unpaid Pay now Cancel Contact us", cards(tabs[1]));
        // Tab 2 is expected to be empty, while the 210, 310 and 410 orders show on tabs 3, 4 and 5
        // as Processing, Shipped and Delivered.
        assertEquals("", cards(tabs[2]));
        assertEquals("Processing Cancel Contact us", cards(tabs[3]));
        assertEquals("Shipped Confirm receipt Contact us", cards(tabs[4]));
        assertEquals("Delivered Review Buy again Contact us", cards(tabs[5]));
        assertEquals(6, allCards[0]);
        // Only the start of the all tab is fixed: the 510 order's card comes first, then the
        // unpaid one.
        assertTrue(cards(tabs[0]).startsWith("Cancelled Buy again Contact us Unpaid"));
        // Only an unpaid order counts down its time to pay.
        assertEquals(1, countdowns(pages[1]));
        assertEquals(0, countdowns(pages[5]));
    }

    private static int countdowns(View v) {
        // Counts this view if it is a shown CountdownView, then adds the counts of its children;
        // isShown is false if any ancestor is hidden.
        int n = v instanceof CountdownView && v.isShown() ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += countdowns(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    /** A tab's cards as status and button words, without goods, dates and totals. */
    private static String cards(String text) {
        StringBuilder sb = new StringBuilder();
        // Keeps a line only if it is exactly one of the status or button words; for example, the
        // lines Unpaid, 1 item, total 74.00 and Pay now give "Unpaid Pay now".
        for (String line : text.split("\n")) {
            if (line.matches("Unpaid|Processing|Shipped|Delivered|Cancelled|Pay now|Cancel|Contact us|Confirm receipt|Review|Buy again")) {
                // Joins the kept words with single spaces, with no leading space.
                sb.append(sb.length() == 0 ? "" : " ").append(line);
            }
        }
        return sb.toString();
    }
}
