/*
 * Checks the follow lists end to end. A user is created directly in the shared store. A goods
 * follow is posted over HTTP with the app's session id, and a brand follow is made by tapping the
 * brand page's button. The test then reopens AttentionActivity and reads the goods tab's first
 * card and the brands tab's first brand row. It unfollows each by tapping, and checks both the
 * store's lists and the empty-state texts.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import shopserver.Store;

/** Follows: a goods followed (as the goods page does) and a brand followed on its page are listed; the card's heart unfollows the goods, the brand's row unfollows the brand. */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {

    /** A new signed-in user of this test alone; the app keeps its session. */
    private Store.User signIn() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.User u = new Store.User();
            // A new id for each call keeps this user apart from earlier tests' users in the shared
            // store.
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.password = "secret123";
            u.nickname = "Follower";
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            store.users.put(u.id, u);
            Store.Session s = store.session(null, null);
            // Setting the session's user directly signs it in without a login request.
            s.user = u;
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
            return u;
        }
    }

    private static void post(String path, String form) throws Exception {
        // Uses the app's server and its session header, so this follow is made for the signed-in
        // user.
        HttpURLConnection c = (HttpURLConnection) new URL(ShopTestApp.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("sessionid", (String) SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test; the body is closed unread.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private AttentionActivity open(int page) {
        AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class,
                new Intent().putExtra("which_pager", page)).setup().get();
        // A wait that is never met, which always lasts 1.5 s, so the page's requests can be
        // answered.
        ShopTestApp.idleUntil(() -> false, 1500);
        return a;
    }

    @Test
    public void followedGoodsAndBrandsAreListedAndUnfollowingEmptiesThem() throws Exception {
        Store.User user = signIn();
        View root = open(0).getWindow().getDecorView();
        // Before anything is followed, the goods tab shows its empty text.
        assertNotNull(Screen.text(root, "Your wishlist is empty"));

        // The goods page follows through this endpoint; the brand page through its Follow button.
        post("/user/follow/item/add", "itemUniqueId=g2003");
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class,
                new Intent().putExtra("brand_id", "b1").putExtra("sourceParam", "").putExtra("sourceScene", "")).setup().get();
        TextView follow = brand.findViewById(R.id.tv_att);
        // The brand page is ready once it shows the brand's name from the server.
        ShopTestApp.idleUntil(() -> "Nova Studio".contentEquals(((TextView) brand.findViewById(R.id.tv_name)).getText()), 5000);
        Screen.tap(follow);
        // Waits for both the store and the button's label, so the follow has been answered and
        // shown.
        ShopTestApp.idleUntil(() -> user.followedBrands.contains("b1") && follow.getText().toString().equals(brand.getString(R.string.following_text)), 5000);
        assertEquals(Arrays.asList("b1"), user.followedBrands);

        // Opens a new page, because the first one loaded while nothing was followed.
        AttentionActivity attention = open(0);
        RecyclerView followed = ((PullToRefreshRecyclerView) attention.findViewById(R.id.refreshLayout1)).getRefreshableView();
        // The followed goods comes first: Slim Chinos at 89.00.
        ShopTestApp.idleUntil(() -> followed.findViewHolderForAdapterPosition(0) != null
                && Screen.text(followed.findViewHolderForAdapterPosition(0).itemView, "89.00") != null, 5000);
        View card = Screen.row(followed, 0);
        assertNotNull(Screen.text(card, "89.00"));
        // Unfollowing the goods from its card: the heart.
        Screen.tap(card.findViewById(R.id.iv_like));
        // Waits for the server to drop the goods follow.
        ShopTestApp.idleUntil(() -> user.followedGoods.isEmpty(), 5000);
        assertTrue(user.followedGoods.isEmpty());

        // The brands tab lists Nova Studio, and the empty-state list takes no room while a brand is followed.
        Screen.tap(Screen.text(attention.findViewById(R.id.tab_host), "Brands"));
        Screen.settle(attention.getWindow().getDecorView());
        RecyclerView brands = ((PullToRefreshRecyclerView2) attention.findViewById(R.id.recycleview)).getRefreshableView();
        ShopTestApp.idleUntil(() -> brands.findViewHolderForAdapterPosition(1) != null
                && Screen.text(brands.findViewHolderForAdapterPosition(1).itemView, "Nova Studio") != null, 5000);
        View row = Screen.row(brands, 1); // after the store banner header
        assertNotNull(Screen.text(row, "Nova Studio"));
        // The empty-state list is given no height while the brand list has rows.
        assertEquals(0, attention.findViewById(R.id.recycleview2).getHeight());

        // Unfollowing from the brand's row: its Following button.
        assertNotNull(Screen.text(row, brand.getString(R.string.following_text)));
        // The row's right part holds the Following button, which unfollows the brand.
        Screen.tap(row.findViewById(R.id.rl_right));
        // Both follow lists must now be empty on the server.
        ShopTestApp.idleUntil(() -> user.followedGoods.isEmpty() && user.followedBrands.isEmpty(), 5000);
        assertTrue(user.followedGoods.isEmpty() && user.followedBrands.isEmpty());

        // Page 1 opens on the brands tab, which must now show its empty text.
        View again = open(1).getWindow().getDecorView();
        ShopTestApp.idleUntil(() -> Screen.text(again, "You are not following any brand yet") != null, 5000);
        assertNotNull(Screen.text(again, "You are not following any brand yet"));
    }
}
