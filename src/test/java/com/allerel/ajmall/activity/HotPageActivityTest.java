/*
 * Opens an activity page for act-summer and reads the goods it holds from its private mList field
 * by reflection, so their order can be checked without reading rows. After the first load the best
 * seller must come first. The test then opens the sort popup, which it also reads by reflection
 * from myPopWindowForSort, and picks the price low to high entry. Finally it waits until the
 * cheapest goods id comes first on screen and checks its price in the list.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.GoodsListBean;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An activity page as the "activity" advert opens it: its goods, re-sorted from the sort popup. */
@RunWith(RobolectricTestRunner.class)
public class HotPageActivityTest {

    @SuppressWarnings("unchecked")
    private static List<GoodsListBean> shown(HotPageActivity activity) {
        // The test keeps the returned reference, so its later checks see changes only if the
        // activity keeps filling this same list object.
        return (List<GoodsListBean>) field(activity, "mList");
    }

    private static Object field(HotPageActivity activity, String name) {
        try {
            Field f = HotPageActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field shows up as a failed test instead of a checked exception
            // the tests would have to declare.
            throw new AssertionError(e);
        }
    }

    @Test
    public void sortingByPriceReordersTheGoods() {
        Intent intent = new Intent().putExtra("activity_id", "act-summer").putExtra("page_title", "Summer Dresses");
        HotPageActivity activity = Robolectric.buildActivity(HotPageActivity.class, intent).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.re_view_hot2);
        RecyclerView rv = list.getRefreshableView();
        List<GoodsListBean> shown = shown(activity);
        assertTrue(ShopTestApp.idleUntil(() -> rv.getAdapter() != null && shown.size() > 0, 10000));
        // Recommended: best-selling first (g1002, 340 sold).
        assertEquals("g1002", shown.get(0).getItemUniqueId());
        // A height above zero shows the row was actually laid out, not just bound.
        assertTrue(Screen.row(rv, 1).getHeight() > 0); // the first goods, below the page's header

        Screen.tap(activity.findViewById(R.id.iv_sort));
        PopupWindow popup = (PopupWindow) field(activity, "myPopWindowForSort");
        ListView options = popup.getContentView().findViewById(R.id.lv_sort);
        // Index 2 of the sort options must be the ascending price entry, because the next tap
        // picks row 2.
        assertEquals("Price: low to high", ((com.allerel.ajmall.bean.SortBean) options.getAdapter().getItem(2)).getTitle());
        Screen.tap(Screen.row(options, 2));
        Screen.settle(options.getRootView());
        // The cheapest of the summer categories: the knit tank top at 35.00.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.firstGoodsIds(activity.getWindow().getDecorView()).indexOf("g1006") == 0, 10000));
        assertEquals("35.00 SAR", shown.get(0).getSalePrice());
    }
}
