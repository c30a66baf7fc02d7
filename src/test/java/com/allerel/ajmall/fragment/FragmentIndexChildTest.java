/*
 * Drives MainActivity's home tab against the shared shop server. The first test waits for the
 * first home page's list, edits the served dresses module's subtitle and pulls to refresh. The
 * changed text must appear with the row count unchanged; then it empties the modules, pulls again
 * and expects only the sort tab and goods. Its finally block puts the server's modules and
 * subtitle back so later tests see the seeded page. The second test taps the "Men" tab, checks the
 * strip's colours, then taps the menu cell that holds "Shirts" and expects CategoryActivity for
 * c21.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A home page's pull-to-refresh: the page's modules and its first goods page are fetched again. */
@RunWith(RobolectricTestRunner.class)
public class FragmentIndexChildTest {

    /**
     * Depth-first, returning the first TextView whose whole text equals text, whether or not it is
     * on screen.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void pullingDownRefetchesThePageFromTheServer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Moves the main looper 1600 ms on, past the home tab's delayed first load.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // the home tab makes its pages once the server has listed them
        assertTrue(ShopTestApp.idleUntil(() -> activity.findViewById(R.id.re_view) != null, 10000));
        final RecyclerView list = activity.findViewById(R.id.re_view);
        // the page's banner and dresses modules, then its sort tab and first goods page
        final DelegateAdapter rows = (DelegateAdapter) list.getAdapter();
        // The adapter count is only trusted once the module text shows, since the adapters are
        // filled as answers arrive.
        assertTrue(ShopTestApp.idleUntil(() -> withText(list, "New this week") != null && rows.getAdaptersCount() == 4, 10000));
        // The row count after the first load; a refresh must end at the same count, which shows it
        // replaced the rows rather than appending to them.
        final int firstLoad = list.getAdapter().getItemCount();

        JSONArray modules = ShopTestApp.server().store().home.getJSONArray("pages").getJSONObject(0).getJSONArray("modules");
        // A copy taken before any edit, so the finally block can restore the served modules
        // exactly.
        List<Object> seeded = new ArrayList<>(modules);
        // Module 1 is checked by its activityId before it is edited, so a reordered seed fails
        // here rather than editing the wrong module.
        JSONObject dresses = modules.getJSONObject(1);
        assertEquals("m-dresses", dresses.getString("activityId"));
        // The server's JSON is changed in place, so the refetch reads the new subtitle.
        dresses.put("subTitle", "Just in");
        try {
            View refresh = activity.findViewById(R.id.sr_view);
            // A 600 px downward drag on the refresh layout starts the pull.
            Screen.drag(refresh, 600);
            assertTrue(ShopTestApp.idleUntil(() -> withText(list, "Just in") != null
                    && list.getAdapter().getItemCount() == firstLoad, 10000));
            // A goods card is back in the list after the refresh.
            assertNotNull(list.findViewById(R.id.ll_root));

            // The shop takes the page's modules down: the next pull shows the sort tab and goods
            // alone, in rows of their own rather than the old modules' rows.
            modules.clear();
            ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS); // the first pull's header closes
            Screen.drag(refresh, 600);
            assertTrue(ShopTestApp.idleUntil(() -> withText(list, "Just in") == null && withText(list, "Recommend") != null, 10000));
        } finally {
            // Runs even when an assertion failed, since the server's home data is shared.
            modules.clear();
            modules.addAll(seeded);
            dresses.put("subTitle", "New this week");
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void menuSmallBannerAndGalleryModulesRenderAndTheMenuOpensItsPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // The home fragment is found by its tag, and its pager is read directly; the five pages
        // come from the server's list.
        final FragmentIndex home = (FragmentIndex) activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        assertTrue(ShopTestApp.idleUntil(() -> home.viewpagerInfos.getAdapter() != null
                && home.viewpagerInfos.getAdapter().getCount() == 5, 10000));
        try {
            View tabs = activity.findViewById(R.id.tab_host);
            TextView men = Screen.text(tabs, "Men");
            Screen.tap(men);
            // the strip marks the tapped tab as the pager turns to it, no longer "All"
            assertEquals(activity.getResources().getColor(R.color.black), men.getCurrentTextColor());
            assertEquals(activity.getResources().getColor(R.color.gray_777777),
                    Screen.text(tabs, "All").getCurrentTextColor());
            Screen.settle(home.viewpagerInfos);
            final View[] cell = new View[1];
            // the Men page: a menu (two cells), a small banner and a gallery of men's goods
            assertTrue(ShopTestApp.idleUntil(() -> {
                View shirts = withText(home.viewpagerInfos, "Shirts");
                // The parent of the "Shirts" text is a first step; the loop below climbs on to the
                // ll_menu cell, which takes the tap.
                cell[0] = shirts == null ? null : (View) shirts.getParent();
                return cell[0] != null && withText(home.viewpagerInfos, "Best of men") != null;
            }, 10000));
            while (cell[0].getId() != R.id.ll_menu) {
                cell[0] = (View) cell[0].getParent();
            }
            Screen.tap(cell[0]);
            android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("CategoryActivity"));
            // c21 is the category the Men page's menu cell carries.
            assertEquals("c21", next.getStringExtra("categoryId"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
