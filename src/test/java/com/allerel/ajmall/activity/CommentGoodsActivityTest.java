/*
 * Reviews an order's goods from start to end. A signed-in user gets an order in status 410 holding
 * one line of s1004-1. The goods page for that order shows the line with its review button, and
 * the publish page takes text and a size tag. The test waits for the server to hold a review tied
 * to that exact order. It then asks the server's comment endpoint for the goods, to prove the text
 * is listed.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import shopserver.Store;

/** A delivered order's goods are reviewed and the review appears under the goods' comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentGoodsActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void aPublishedReviewIsListedUnderTheGoods() {
        Store.User u = AfterSaleFixture.signIn();
        // The order is built straight into the store with status 410 and one line, skipping the
        // buying steps.
        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1");
        CommentGoodsActivity goods = AfterSaleFixture.open(CommentGoodsActivity.class,
                new Intent().putExtra(CommentGoodsActivity.ORDER_ID, o.id));
        View root = goods.getWindow().getDecorView();
        String name = o.lines.get(0).sku.goods.name;
        // The wait needs the goods name and a visible tv_btn, since the tap below must land on a
        // shown button.
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains(name)
                && goods.findViewById(R.id.tv_btn) != null && goods.findViewById(R.id.tv_btn).getVisibility() == View.VISIBLE, 5000));
        Screen.tap(goods.findViewById(R.id.tv_btn));

        Intent next = Shadows.shadowOf(goods).getNextStartedActivity();
        assertEquals(PublishCommentActivity.class.getName(), next.getComponent().getClassName());
        PublishCommentActivity publish = AfterSaleFixture.open(PublishCommentActivity.class, next);
        View page = publish.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> withText(page, "True to size") != null, 5000));
        Screen.type(publish.findViewById(R.id.et_infos), "Soft and fits well");
        // The size tag is chosen by its label; the server stores it as fit, the value checked
        // below.
        Screen.tap(withText(page, "True to size"));
        Screen.tap(publish.findViewById(R.id.title_bar_right_text));
        Store store = AfterSaleFixture.store();
        assertTrue(AfterSaleFixture.waitFor(() -> {
            for (Store.Review r : store.reviews) {
                // Reviews match by identity with the order object, so only a review of this order
                // counts, and the first one found decides.
                if (r.order == o) {
                    return "fit".equals(r.size);
                }
            }
            return false;
        }, 5000));
        // A direct post to the comment endpoint, keyed by the goods id, checks the review outside
        // the app's screens. On failure, the assert message prints the whole answer.
        String comments = AfterSaleFixture.post("/ic/item/comments", "itemUniqueId", o.lines.get(0).sku.goods.id);
        assertTrue(comments, comments.contains("Soft and fits well"));
    }
}
