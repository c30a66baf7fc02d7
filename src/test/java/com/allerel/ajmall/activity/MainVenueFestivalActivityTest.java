/*
 * Opens MainVenueFestivalActivity for the venue mv-summer and checks that its tabs and goods list
 * follow the server's categories. ids reads each listed item's unique id from the
 * BaseQuickAdapter. The test looks each id up in the store to check its category: c1 on the first
 * tab, and c3 after tapping Kids.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** "main_venue": the venue with its tabs, each tab listing its category's goods. */
@RunWith(RobolectricTestRunner.class)
public class MainVenueFestivalActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Stops at the first index where getItem returns null, which BaseQuickAdapter does past
        // the end of its data; an empty adapter gives an empty list.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ids.add(((GoodsListParentBean) adapter.getItem(i)).getData().getItemUniqueId());
        }
        return ids;
    }

    @Test
    public void tabsListTheirGoods() {
        MainVenueFestivalActivity activity = ShopTestSupport.start(MainVenueFestivalActivity.class, new Intent().putExtra("uniqueId", "mv-summer"));
        RecyclerView goods = activity.findViewById(R.id.rv_fall);
        // Waits for both the tab titles and at least one laid-out row.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Women", "Men", "Kids") && goods.getChildCount() > 0, 10000));
        Store store = ShopTestApp.server().store();
        for (String id : ids(goods)) {
            assertTrue(id, store.inCategory(store.goods.get(id), "c1"));
        }
        // A positive height shows the list was actually laid out.
        assertTrue(goods.getHeight() > 0);
        // The first row's price must also be found by a search of the whole screen.
        String price = ((android.widget.TextView) goods.getChildAt(0).findViewById(R.id.tv_price)).getText().toString();
        assertTrue(price, Screen.shows(activity, price));

        Screen.tap(Screen.text(activity.getWindow().getDecorView(), "Kids"));
        // The old tab's goods stay listed until the new answer arrives, so the wait is for a first
        // item in c3, not merely any item.
        assertTrue(ShopTestApp.idleUntil(() -> !ids(goods).isEmpty() && store.inCategory(store.goods.get(ids(goods).get(0)), "c3"), 10000));
        for (String id : ids(goods)) {
            assertTrue(id, store.inCategory(store.goods.get(id), "c3"));
        }
    }
}
