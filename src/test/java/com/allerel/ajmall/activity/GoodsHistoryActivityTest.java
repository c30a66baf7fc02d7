package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Browsing history: goods pages opened are listed from the server, the last one viewed first. */
@RunWith(RobolectricTestRunner.class)
public class GoodsHistoryActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void listsTheGoodsViewedNewestFirst() {
        for (String id : Arrays.asList("g1003", "g2001")) {
            ShopTestSupport.start(GoodsDetailsActivity.class, new Intent().putExtra("GOODS_ID", id));
        }
        // as the "me" page's history row opens it (FragmentMeAjbay)
        GoodsHistoryActivity activity = ShopTestSupport.start(GoodsHistoryActivity.class,
                new Intent().putExtra("typeHistory", "history").putExtra("history_title", "Recently viewed"));
        View root = activity.getWindow().getDecorView();
        assertTrue(ShopTestApp.idleUntil(() -> !Screen.goodsLists(root).isEmpty()
                && Screen.goodsIds(Screen.goodsLists(root).get(0)).subList(0, 2).equals(Arrays.asList("g2001", "g1003")), 10000));
    }
}
