/*
 * Tests MainActivity's home tab against the shared shop server. homeList opens the screen, moves
 * the looper past the tab's delayed load and waits for the first page's list to pass three rows.
 * The first test checks module texts, then taps the first goods card and the floor's title row and
 * reads where each tap leads. The second scrolls to the end, fakes a fling coming to rest and
 * waits for the next goods page. The @After method relies on homeList having set controller.
 */
package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HotPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/** The home tab: the server's modules and goods, paging, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class FragmentIndexTest {

    private ActivityController<MainActivity> controller;
    /**
     * Both are set by homeList, which every test calls first.
     */
    private MainActivity activity;

    /** Closed again, so that it no longer takes the app-wide events of later tests. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The first home page's list, once its modules and first goods page are in. */
    private RecyclerView homeList() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        final RecyclerView[] list = new RecyclerView[1];
        // Not asserted: after 10 s the list is returned as it is, possibly null or short, and the
        // test's own checks fail.
        ShopTestApp.idleUntil(() -> {
            list[0] = activity.findViewById(R.id.re_view);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 3;
        }, 10000);
        return list[0];
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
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
    public void homeShowsModulesAndGoodsAndTapsOpenTheirScreens() {
        RecyclerView list = homeList();
        // banner, the "Dresses" category floor with its goods, the sort tabs, the goods grid
        assertTrue(withText(list, "Dresses") != null);
        assertTrue(withText(list, "Recommend") != null);

        // findViewById gives the first ll_root in the tree, the first goods card.
        View card = list.findViewById(R.id.ll_root);
        Screen.tap(card);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // best-selling first: g1002 (340 sold)
        assertEquals("g1002", next.getStringExtra("GOODS_ID"));

        Screen.tap(list.findViewById(R.id.rl_title));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotPageActivity.class.getName(), next.getComponent().getClassName());
        // c11 is the floor's category, passed to HotPageActivity under "activity_id".
        assertEquals("c11", next.getStringExtra("activity_id"));
    }

    @Test
    public void reachingTheEndLoadsTheNextGoodsPage() throws Exception {
        final RecyclerView list = homeList();
        // The row count before paging; the new page must add exactly six rows to it.
        final int before = list.getAdapter().getItemCount();
        list.scrollToPosition(before - 1);
        // Lets the scroll lay out the last rows before the scroll state is changed.
        ShadowLooper.idleMainLooper();
        // the list comes to rest at its end, as after a fling
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        // 12 goods in all, 6 a page: the second page brings the other 6
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == before + 6, 10000));
    }
}
