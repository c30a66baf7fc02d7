/*
 * Drives the search screen by typing, by the keyboard's search action and by taps on hot words and
 * history. Each search's intent is read for key_word and key_type2. Results are checked by
 * starting the result screen from the recorded intent and reading the goods ids of its first list.
 * History is kept across screen instances until it is cleared, which the last check shows with a
 * fresh activity.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Searching: suggestions while typing, the search key opens the results, which list the matching goods. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aWordFromTheCatalogueListsTheGoodsThatHoldIt() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView suggestions = search.findViewById(R.id.rv_select_result);

        // An empty box searches the hinted hot word.
        ShopTestApp.idleUntil(() -> box.getHint() != null && box.getHint().length() > 0, 5000);
        // With the box empty, the hint becomes the key word.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent hinted = shadowOf(search).getNextStartedActivity();
        assertEquals(box.getHint().toString(), hinted.getStringExtra("key_word"));

        Screen.type(box, "chinos");
        // This wait is not asserted either. The checks that follow fail if Slim Chinos and Relaxed
        // Chinos never show in the suggestions.
        ShopTestApp.idleUntil(() -> suggestions.getVisibility() == View.VISIBLE && Screen.text(root, "Slim Chinos") != null, 5000);
        assertNotNull(Screen.text(root, "Relaxed Chinos"));

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The typed word, not a suggestion, is the key word.
        assertEquals("chinos", next.getStringExtra("key_word"));
        // The word is kept in the search history, and so is a word inside it.
        View history = search.findViewById(R.id.flow_layout_history_view);
        assertNotNull(Screen.text(history, "chinos"));
        Screen.type(box, "chino");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "chino" is kept as its own history entry, though it is part of "chinos".
        assertNotNull(Screen.text(history, "chino"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        View resultRoot = results.getWindow().getDecorView();
        ShopTestApp.idleUntil(() -> !Screen.goodsLists(resultRoot).isEmpty(), 5000);
        List<String> shown = Screen.goodsIds(Screen.goodsLists(resultRoot).get(0));
        // Order matters: the list must be g2003 then g2004.
        assertEquals(Arrays.asList("g2003", "g2004"), shown);
        // The no-data view stays hidden once goods are listed.
        assertEquals(View.GONE, results.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void aHotWordSearchesItAndIsKeptAsAHistoryWordUntilHistoryIsCleared() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // the best sellers are the hot words
        ShopTestApp.idleUntil(() -> Screen.text(root, "Floral Maxi Dress") != null, 5000);
        Screen.tap(Screen.text(root, "Floral Maxi Dress"));
        Intent hot = shadowOf(search).getNextStartedActivity();
        assertEquals("Floral Maxi Dress", hot.getStringExtra("key_word"));
        // key_type2 tells the results screen where the word came from: hot_search here,
        // search_history below.
        assertEquals("hot_search", hot.getStringExtra("key_type2"));

        View history = search.findViewById(R.id.flow_layout_history_view);
        // The hot word tapped above has become a history word.
        Screen.tap(Screen.text(history, "Floral Maxi Dress"));
        Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals("Floral Maxi Dress", again.getStringExtra("key_word"));
        assertEquals("search_history", again.getStringExtra("key_type2"));

        Screen.tap(search.findViewById(R.id.iv_history_del));
        // Clearing removes the word from the history at once.
        assertNull(Screen.text(history, "Floral Maxi Dress"));
        // a new visit shows no history
        SearchActivity later = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A fresh activity hides the history section, so the cleared history was not restored.
        assertEquals(View.GONE, later.findViewById(R.id.ll_history_word).getVisibility());
    }
}
