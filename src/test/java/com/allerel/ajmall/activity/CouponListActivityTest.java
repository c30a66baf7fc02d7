/*
 * Robolectric tests of CouponListActivity's tabs and of taking coupons through DialogForGoodsCoup,
 * run against the test server's Store. signIn writes a user and a session straight into the Store
 * under its lock and saves the session id and user type with SPUtils. tab switches tabs and finds
 * the CoupListFragment list being shown. The last test calls PromoApi.state directly to pin down
 * how a coupon's use time and end day decide its state.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.fragment.CoupListFragment;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.PromoApi;
import shopserver.Store;

/** "my_coupons": the coupon tabs of a signed-in user, and taking the open coupons from the coupon sheet. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    /** A fresh signed-in user (its session saved as the app saves it) who already holds the expired SPRING15. */
    private static Store.User signIn() {
        // The Store is shared with the server's threads, so it is changed only while holding its
        // lock.
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.nickname = u.id;
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            store.users.put(u.id, u);
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            // Each user gets a fresh map. SPRING15 goes in with 0, which state treats as not yet
            // used, so the coupon lands under Expired rather than Used.
            store.userCoupons.put(u.id, new java.util.LinkedHashMap<String, Long>());
            store.userCoupons.get(u.id).put("SPRING15", 0L);
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
            SPUtils.put(RuntimeEnvironment.getApplication(), "user_type", "email");
            return u;
        }
    }

    /** Taps the tab titled title; gives the list that tab shows. */
    private static ListView tab(CouponListActivity activity, int index, String title) {
        Screen.tap(Screen.text(activity.findViewById(R.id.tab_host), title));
        // Lets the tab switch and fragment creation run before the fragments are searched.
        Screen.settle(activity.getWindow().getDecorView());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches on the pager_type argument, not on position. A fragment whose view the pager
            // has dropped has no view and is skipped.
            if (f instanceof CoupListFragment && f.getArguments().getInt("pager_type") == index && f.getView() != null) {
                // This is the list inside the pull-to-refresh wrapper; its adapter may hold header
                // items besides coupons.
                return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_infos)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** The list position of the first coupon (after any header of the list). */
    private static int firstCoupon(ListView list) {
        // Returns the first index whose item is a PossibleCouponsBean, so any rows before it, such
        // as headers, are stepped over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof PossibleCouponsBean) {
                return i;
            }
        }
        throw new AssertionError("no coupon");
    }

    /**
     * Collects the amounts of coupon items only, in adapter order.
     */
    private static List<String> amounts(ListAdapter a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof PossibleCouponsBean) {
                out.add(((PossibleCouponsBean) o).getAmount());
            }
        }
        return out;
    }

    @Test
    public void takingTheOpenCouponsPutsThemUnderUnused() {
        Store.User u = signIn();
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView expired = tab(list, 2, "Expired");
        // The list fills only after the server answers, so the looper idles until exactly one
        // coupon is present, for up to ten seconds.
        assertTrue(ShopTestApp.idleUntil(() -> amounts(expired.getAdapter()).size() == 1, 10000));
        assertEquals("15", amounts(expired.getAdapter()).get(0));
        // The row shows the coupon's amount and dates from the server, and that it is expired.
        View row = Screen.row(expired, firstCoupon(expired));
        assertEquals("15", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("2024.03.01-2024.04.30", ((TextView) row.findViewById(R.id.tv_coupon_time)).getText().toString());
        assertEquals("Expired", ((TextView) row.findViewById(R.id.btn_use)).getText().toString());

        // The coupon sheet lists the coupons still open; "take all" keeps them for the user.
        Store store = ShopTestApp.server().store();
        List<PossibleCouponsBean> open = new ArrayList<>();
        synchronized (store) {
            // Takes the coupons still open to this user from PromoApi's coupon block and copies
            // them into beans while the Store is locked; the sheet is built from these beans.
            open.addAll(JSON.parseArray(couponBlock(u).getJSONArray("coupons").toJSONString(), PossibleCouponsBean.class));
        }
        assertEquals(2, open.size());
        DialogForGoodsCoup sheet = new DialogForGoodsCoup(list, open, true);
        sheet.show();
        Screen.tap(sheet.findViewById(R.id.btn_get));
        // The sheet dismisses itself once the take has gone through, so its closing marks the
        // moment to check the Store.
        assertTrue(ShopTestApp.idleUntil(() -> !sheet.isShowing(), 10000));
        synchronized (store) {
            Map<String, Long> held = store.userCoupons.get(u.id);
            assertTrue(held.containsKey("NEW10") && held.containsKey("SUMMER20"));
        }

        // A new activity loads the tabs afresh, so the Unused list reflects the coupons just
        // taken.
        CouponListActivity again = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView unused = tab(again, 0, "Unused");
        assertTrue(ShopTestApp.idleUntil(() -> amounts(unused.getAdapter()).size() == 2, 10000));
        // Order matters: NEW10's 10 comes before SUMMER20's 20.
        assertEquals("10", amounts(unused.getAdapter()).get(0));
        assertEquals("20", amounts(unused.getAdapter()).get(1));
        // The row right after the first coupon must show the second coupon's amount.
        assertNotNull(Screen.text(Screen.row(unused, firstCoupon(unused) + 1), "20"));
    }

    @Test
    public void anEmptyTabBuiltAgainByThePagerShowsItsNoteOnce() {
        signIn();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView unused = tab(coupons, 0, "Unused");
        // With no unused coupons, the note is shown in the list's empty view.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(unused.getEmptyView(), "You have no coupons yet") != null, 10000));
        // Two tabs away the pager drops the Unused page's view; back on it, the page is built again.
        tab(coupons, 2, "Expired");
        ViewGroup page = (ViewGroup) tab(coupons, 0, "Unused").getParent();
        // Counts the page's children that show the note; a rebuilt page must not add a second note
        // beside the first.
        int notes = 0;
        for (int i = 0; i < page.getChildCount(); i++) {
            notes += Screen.text(page.getChildAt(i), "You have no coupons yet") != null ? 1 : 0;
        }
        assertEquals(1, notes);
    }

    private static JSONObject couponBlock(Store.User u) {
        Store store = ShopTestApp.server().store();
        // A Session holding only the user is enough for PromoApi to pick that user's coupons,
        // without going through sign-in.
        Store.Session s = new Store.Session();
        s.user = u;
        return PromoApi.couponBlock(store, s);
    }

    @Test
    public void aCouponsStateFollowsItsUseAndItsLastDay() {
        JSONObject c = new JSONObject();
        c.put("end", "2024-04-30");
        // The last millisecond of the end day in UTC: midnight at the start of the next day, minus
        // one.
        long lastMoment = java.time.LocalDate.parse("2024-05-01").atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() - 1;
        // Traced: a coupon not used is still UNUSED at lastMoment and EXPIRED one millisecond
        // later. With a use time 5 ms before the end, it is USED even after the day has passed, so
        // use outranks expiry.
        assertEquals(PromoApi.UNUSED, PromoApi.state(c, 0, lastMoment));
        assertEquals(PromoApi.EXPIRED, PromoApi.state(c, 0, lastMoment + 1));
        assertEquals(PromoApi.USED, PromoApi.state(c, lastMoment - 5, lastMoment + 1));
    }
}
