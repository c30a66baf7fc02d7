/*
 * Opens the brand list for a signed-in user and waits until the heading, a brand, its Follow
 * button and a goods price are drawn. It then taps the first brand's follow control twice. The
 * server-side followedBrands set is checked after each tap. The first tap adds b1 and relabels the
 * row Following; the second leaves the set empty again.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

/** "brand_list": the brands with their followers and best-selling goods; a brand's Follow button follows and unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class BrandRecommendActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void showsTheBrandsAndFollowsOne() {
        ShopTestSupport.quiet();
        Store.User user = ShopTestSupport.signIn();
        BrandRecommendActivity activity = ShopTestSupport.start(BrandRecommendActivity.class, new Intent());
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(activity, "Recommended Brands", "Nova Studio", "Follow", "129.00 SAR"), 10000));

        // The pull-to-refresh wrapper holds the actual RecyclerView, which Screen.row reads rows
        // from.
        RecyclerView brands = ((PullToRefreshRecyclerView2) activity.findViewById(R.id.recycleview)).getRefreshableView();
        View nova = Screen.row(brands, 0);
        assertTrue(Screen.text(nova, "Nova Studio") != null);
        // rl_right is the row's follow toggle; the same view is tapped again below to unfollow.
        Screen.tap(nova.findViewById(R.id.rl_right));
        // the server follows before it answers; the row reads Following once the answer is in
        assertTrue(ShopTestApp.idleUntil(() -> user.followedBrands.contains("b1") && Screen.text(nova, "Following") != null, 10000));
        Screen.tap(nova.findViewById(R.id.rl_right));
        // Checking isEmpty, not just that b1 is gone, confirms that unfollowing left no brand
        // followed at all.
        assertTrue(ShopTestApp.idleUntil(() -> user.followedBrands.isEmpty(), 10000));
    }
}
