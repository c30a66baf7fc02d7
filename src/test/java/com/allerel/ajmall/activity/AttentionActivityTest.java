package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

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

/** Follows: a goods followed (as the goods page does) and a brand followed on its page are listed; unfollowing empties the lists. */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {

    /** A new signed-in user of this test alone; the app keeps its session. */
    private Store.User signIn() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.password = "secret123";
            u.nickname = "Follower";
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            store.users.put(u.id, u);
            Store.Session s = store.session(null, null);
            s.user = u;
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
            return u;
        }
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ShopTestApp.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("sessionid", (String) SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private AttentionActivity open(int page) {
        AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class,
                new Intent().putExtra("which_pager", page)).setup().get();
        ShopTestApp.idleUntil(() -> false, 1500);
        return a;
    }

    @Test
    public void followedGoodsAndBrandsAreListedAndUnfollowingEmptiesThem() throws Exception {
        Store.User user = signIn();
        View root = open(0).getWindow().getDecorView();
        assertNotNull(Screen.text(root, "Your wishlist is empty"));

        // The goods page follows through this endpoint; the brand page through its Follow button.
        post("/user/follow/item/add", "itemUniqueId=g2003");
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class,
                new Intent().putExtra("brand_id", "b1").putExtra("sourceParam", "").putExtra("sourceScene", "")).setup().get();
        TextView follow = brand.findViewById(R.id.tv_att);
        ShopTestApp.idleUntil(() -> "Nova Studio".contentEquals(((TextView) brand.findViewById(R.id.tv_name)).getText()), 5000);
        follow.performClick();
        ShopTestApp.idleUntil(() -> user.followedBrands.contains("b1") && follow.getText().toString().equals(brand.getString(R.string.following_text)), 5000);
        assertEquals(Arrays.asList("b1"), user.followedBrands);

        AttentionActivity attention = open(0);
        View list = attention.getWindow().getDecorView();
        RecyclerView followed = ((PullToRefreshRecyclerView) attention.findViewById(R.id.refreshLayout1)).getRefreshableView();
        // The followed goods comes first: Slim Chinos at 89.00, with its heart to unfollow.
        ShopTestApp.idleUntil(() -> followed.findViewHolderForAdapterPosition(0) != null
                && Screen.text(followed.findViewHolderForAdapterPosition(0).itemView, "89.00") != null, 5000);
        View card = followed.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(Screen.text(card, "89.00"));
        ((ViewPager) attention.findViewById(R.id.viewpager_infos)).setCurrentItem(1);
        ShopTestApp.idleUntil(() -> Screen.text(list, "Nova Studio") != null, 5000);
        assertNotNull(Screen.text(list, "Nova Studio"));

        // Unfollowing: the heart on the goods card, the brand page's Following button.
        card.findViewById(R.id.ll_like).performClick();
        follow.performClick();
        ShopTestApp.idleUntil(() -> user.followedGoods.isEmpty() && user.followedBrands.isEmpty(), 5000);
        assertTrue(user.followedGoods.isEmpty() && user.followedBrands.isEmpty());

        View again = open(1).getWindow().getDecorView();
        ShopTestApp.idleUntil(() -> Screen.text(again, "You are not following any brand yet") != null, 5000);
        assertNotNull(Screen.text(again, "You are not following any brand yet"));
    }
}
