/*
 * Robolectric tests of the review flow. openReview opens CommentGoodsActivity for an order made by
 * AfterSaleFixture, taps the first goods' Review button and builds PublishCommentActivity from the
 * Intent that tap started. Each test waits for the form to load from the test server, fills it,
 * and taps the title bar's right text to send. It then polls the server's Store for the review
 * saved against that order. Tests that swap a server route keep the previous handler and put it
 * back in finally, so later tests see the normal server.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

import shopserver.ShopServer;
import shopserver.Store;

/** A delivered order's goods are reviewed and the review appears under the goods' comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentGoodsActivityTest {

    @After
    public void closeScreens() {
        // Closes the screens AfterSaleFixture opened, so none outlive the test.
        AfterSaleFixture.closeAll();
    }

    @Test
    public void aPublishedReviewIsListedUnderTheGoods() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1");
        PublishCommentActivity publish = openReview(o);
        View page = publish.getWindow().getDecorView();
        // The fit option appears only once the form's data has come back from the server; typing
        // before that would race the load.
        assertTrue(AfterSaleFixture.waitFor(() -> withText(page, "True to size") != null, 5000));
        Screen.type(publish.findViewById(R.id.et_infos), "Soft and fits well");
        Screen.tap(withText(page, "True to size"));
        Screen.tap(publish.findViewById(R.id.title_bar_right_text));
        Store store = AfterSaleFixture.store();
        // Polls until a review for this order exists. The first review matching the order by
        // identity decides the result, and it passes only if its size is "fit".
        assertTrue(AfterSaleFixture.waitFor(() -> {
            for (Store.Review r : store.reviews) {
                if (r.order == o) {
                    return "fit".equals(r.size);
                }
            }
            return false;
        }, 5000));
        // Asks the server for the comments of the order's first goods, keyed by that goods' id, to
        // show the review text is served back.
        String comments = AfterSaleFixture.post("/ic/item/comments", "itemUniqueId", o.lines.get(0).sku.goods.id);
        assertTrue(comments, comments.contains("Soft and fits well"));
    }

    /** Of two uploaded photos, one deleted in the photo viewer is not sent with the review. */
    @Test
    public void aPhotoDeletedInTheViewerIsNotSent() throws Exception {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1");
        PublishCommentActivity publish = openReview(o);
        View page = publish.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> withText(page, "True to size") != null, 5000));
        AfterSaleFixture.pickPhoto(publish, publish.findViewById(R.id.rl_btn));
        AfterSaleFixture.pickPhoto(publish, publish.findViewById(R.id.rl_btn));
        // Both photos must have finished uploading before the viewer opens, so the deletion acts
        // on two uploaded entries.
        assertTrue(AfterSaleFixture.waitFor(() -> ShopTestSupport.uploadedPhotos(publish).size() == 2, 5000));

        // Tapping the first photo's picture starts the photo viewer with the photos' urls in its
        // Intent.
        Screen.tap(Screen.row(publish.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_pic));
        Intent view = Shadows.shadowOf(publish).getNextStartedActivity();
        // On a device the viewer gets its own copy of the list, as the extras are parcelled.
        view.putStringArrayListExtra("urls", new ArrayList<>(view.getStringArrayListExtra("urls")));
        PhotoViewActivity viewer = AfterSaleFixture.open(PhotoViewActivity.class, view);
        Screen.tap(viewer.findViewById(R.id.iv_del));
        // The deletion in the viewer must reach back to the form: its counter reads 1/3, one photo
        // left.
        assertEquals("1/3", ((TextView) publish.findViewById(R.id.tv_tip_btn)).getText().toString());

        Screen.type(publish.findViewById(R.id.et_infos), "Soft and fits well");
        Screen.tap(publish.findViewById(R.id.title_bar_right_text));
        // savedReview waits up to five seconds for the stored review; only the photo left in the
        // form may be among its pics.
        Store.Review r = savedReview(o);
        assertEquals(r.pics.toString(), 1, r.pics.size());
    }

    /** The photo's upload meets a network error: the form says so and the photo is no longer shown as attached. */
    @Test
    public void aPhotoWhoseUploadFailsIsTakenOffWithAMessage() throws Exception {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1");
        // uploadsUnreachable returns the handler it replaced for the upload-parameter route, and
        // finally restores that handler.
        ShopServer.Handler params = ShopTestSupport.uploadsUnreachable("/user/order/comment/get-upload-param");
        try {
            PublishCommentActivity publish = openReview(o);
            View page = publish.getWindow().getDecorView();
            assertTrue(AfterSaleFixture.waitFor(() -> withText(page, "True to size") != null, 5000));
            AfterSaleFixture.pickPhoto(publish, publish.findViewById(R.id.rl_btn));
            // The failure message must show, and the counter must fall back to 0/3 with no photo
            // attached.
            ShopTestSupport.assertUploadFailureShown(publish, "0/3");
        } finally {
            ShopTestApp.server().route("/user/order/comment/get-upload-param", params);
        }
    }

    /** Goods the server asks no size fit for: the review is sent without one. */
    @Test
    public void aReviewWithoutFitQuestionsIsSent() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Order o = AfterSaleFixture.order(u, "410", "s1004-1");
        ShopServer server = ShopTestApp.server();
        // Wraps the real pre-comment handler: it still builds the reply, and only its
        // commentDimensions entry is removed.
        ShopServer.Handler pre = server.handler("/user/order/pre-comment");
        server.route("/user/order/pre-comment", req -> {
            JSONObject d = (JSONObject) pre.handle(req);
            d.remove("commentDimensions");
            return d;
        });
        try {
            PublishCommentActivity publish = openReview(o);
            // With no fit options there is no "True to size" text to wait for, so the form's root
            // becoming visible marks the load instead.
            assertTrue(AfterSaleFixture.waitFor(() -> publish.findViewById(R.id.ll_root).getVisibility() == View.VISIBLE, 5000));
            Screen.type(publish.findViewById(R.id.et_infos), "Soft and fits well");
            Screen.tap(publish.findViewById(R.id.title_bar_right_text));
            Store.Review r = savedReview(o);
            assertEquals("Soft and fits well", r.text);
            // The stored size is an empty string, not null, when no fit is chosen.
            assertEquals("", r.size);
        } finally {
            server.route("/user/order/pre-comment", pre);
        }
    }

    /** The order's goods to review; the first one's Review opens the review form. */
    private static PublishCommentActivity openReview(Store.Order o) {
        CommentGoodsActivity goods = AfterSaleFixture.open(CommentGoodsActivity.class,
                new Intent().putExtra(CommentGoodsActivity.ORDER_ID, o.id));
        View root = goods.getWindow().getDecorView();
        String name = o.lines.get(0).sku.goods.name;
        // Waits for both the goods' name and a visible Review button, because the list fills in
        // after the order loads. The null check comes first since the button exists only once a
        // row is built.
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains(name)
                && goods.findViewById(R.id.tv_btn) != null && goods.findViewById(R.id.tv_btn).getVisibility() == View.VISIBLE, 5000));
        Screen.tap(goods.findViewById(R.id.tv_btn));

        // The Review tap only records the Intent; the form is then built from it by hand.
        Intent next = Shadows.shadowOf(goods).getNextStartedActivity();
        assertEquals(PublishCommentActivity.class.getName(), next.getComponent().getClassName());
        return AfterSaleFixture.open(PublishCommentActivity.class, next);
    }

    /** The review the server saved for the order, once it has one. */
    private static Store.Review savedReview(Store.Order o) {
        // A one-element array lets the polling lambda hand the found review out, since a lambda
        // cannot assign a local variable.
        Store.Review[] saved = new Store.Review[1];
        assertTrue(AfterSaleFixture.waitFor(() -> {
            for (Store.Review r : AfterSaleFixture.store().reviews) {
                if (r.order == o) {
                    saved[0] = r;
                    return true;
                }
            }
            return false;
        }, 5000));
        // If the wait timed out, the assertion has already thrown, so a test that goes on always
        // gets a review.
        return saved[0];
    }
}
