/*
 * Opens the category screen for c11 with an empty source param and scene, and waits for its goods
 * list to appear. It checks the title and a subcategory label, then the order of goods ids. Goods
 * come by sales first, then highest price after one tap on the Price tab, and lowest price after a
 * second tap. The same RecyclerView is read throughout, so the sorts refill that list rather than
 * replacing it.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A category (as a category cell or banner opens it) lists its goods; the price tab sorts them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void aCategoryListsItsGoodsAndPriceSortReversesThem() {
        Intent intent = new Intent().putExtra("categoryId", "c11").putExtra("sourceParam", "").putExtra("sourceScene", "");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView title = activity.findViewById(R.id.tv_title);
        // The goods list only exists once the category's data has arrived, so its appearance marks
        // the load as done.
        ShopTestApp.idleUntil(() -> !Screen.goodsLists(root).isEmpty(), 5000);
        assertEquals("Dresses", title.getText().toString());
        assertNotNull(Screen.text(root, "Maxi Dresses"));
        RecyclerView list = Screen.goodsLists(root).get(0);
        // Best sellers first: the seed's dresses by sales.
        assertEquals(Arrays.asList("g1002", "g1001", "g1003"), Screen.goodsIds(list));

        // The price tab: first tap highest price first, second tap lowest first.
        Screen.tap(Screen.text(root, "Price"));
        // g1003 is the dearest and g1002 the cheapest of the three, so the highest-first order is
        // the reverse of the lowest-first one below.
        List<String> high = Arrays.asList("g1003", "g1001", "g1002");
        ShopTestApp.idleUntil(() -> Screen.goodsIds(list).equals(high), 5000);
        assertEquals(high, Screen.goodsIds(list));
        Screen.tap(Screen.text(root, "Price"));
        List<String> low = Arrays.asList("g1002", "g1001", "g1003");
        ShopTestApp.idleUntil(() -> Screen.goodsIds(list).equals(low), 5000);
        assertEquals(low, Screen.goodsIds(list));
    }
}
