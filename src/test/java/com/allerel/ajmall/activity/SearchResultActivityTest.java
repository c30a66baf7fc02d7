/*
 * Drives SearchResultActivity through Robolectric with a search word in its starting intent and
 * checks what the shared test server returns for it. open builds each screen, and the tests then
 * poll with ShopTestApp.idleUntil until the list or the empty view settles, because the answers
 * arrive asynchronously. readToTheEnd keeps showing the list's last row so that each next page is
 * requested, until the footer reports there is no more data.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The search result rules: no match, no word, the price sort sent, paging to the end and a category tag. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Passing null leaves the intent bare, so the screen starts with no search word at all; any
     * word is sent together with the same key_type2 and search_type extras.
     */
    private SearchResultActivity open(String word) {
        Intent intent = new Intent();
        if (word != null) {
            intent.putExtra("key_word", word).putExtra("key_type2", "active_input").putExtra("search_type", "搜索按钮");
        }
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void aWordThatMatchesNothingShowsTheEmptyViewAndNoWordAsksNothing() {
        SearchResultActivity none = open("umbrella");
        ShopTestApp.idleUntil(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_data).getVisibility());
        assertTrue(Screen.goodsLists(none.getWindow().getDecorView()).isEmpty());

        SearchResultActivity empty = open(null);
        // A condition that is never true turns idleUntil into a plain 500 ms wait, which gives a
        // wordless screen time to send anything it would.
        ShopTestApp.idleUntil(() -> false, 500);
        assertEquals("", ((android.widget.TextView) empty.findViewById(R.id.et_search)).getText().toString());
        assertTrue(Screen.goodsLists(empty.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void thePriceTabSortsCheapestFirstAndPagingStopsAtTheEnd() {
        // Eight goods hold "line" (in their name or brand), six a page: the list asks for page 2
        // when its end shows, then page 3 is empty and it stops.
        SearchResultActivity results = open("line");
        View root = results.getWindow().getDecorView();
        ShopTestApp.idleUntil(() -> !Screen.goodsLists(root).isEmpty(), 5000);
        RecyclerView list = Screen.goodsLists(root).get(0);
        readToTheEnd(root, list);
        assertEquals(8, Screen.goodsIds(list).size());

        Screen.tap(Screen.text(root, "Price"));
        List<String> cheapest = Arrays.asList("g1005", "g3002", "g1004", "g2002", "g2001", "g2004", "g2003", "g1003");
        // Sorting reloads from the first page, so the list first drops back to six rows before the
        // rest is paged in again.
        ShopTestApp.idleUntil(() -> Screen.goodsIds(list).size() == 6, 5000);
        readToTheEnd(root, list);
        assertEquals(cheapest, Screen.goodsIds(list));

        // The matches' categories are tags beside "All": a tag keeps the matches in it.
        Screen.tap(Screen.text(results.findViewById(R.id.simpleRecycleView_nomal), "Blouses"));
        ShopTestApp.idleUntil(() -> Screen.goodsIds(list).size() == 2, 5000);
        assertEquals(Arrays.asList("g1005", "g1004"), Screen.goodsIds(list));
    }

    /** Scrolls the list down to its last row until it says there is no more. */
    private static void readToTheEnd(View root, RecyclerView list) {
        assertTrue(ShopTestApp.idleUntil(() -> {
            // Each poll shows the current last row, and when a page arrives the count grows so the
            // next poll reaches further down; this repeats until the footer text appears or five
            // seconds pass.
            Screen.row(list, list.getAdapter().getItemCount() - 1);
            return Screen.text(root, "No more data") != null;
        }, 5000));
    }
}
