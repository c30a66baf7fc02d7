/*
 * Opens the home video page for activity act-summer with the extras the video module sends. The
 * test waits for the goods card's price from the server, then reads the URI given to the VideoView
 * through its Robolectric shadow. Tapping the goods icon fills a pull-to-refresh list, whose
 * adapter must hold exactly six goods. The recursive video helper finds the VideoView wherever it
 * sits under the my_video view.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home video page: the activity's video plays, its goods card shows, the bag lists the activity's goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoActivityTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    /**
     * Searches depth first: it returns v itself if v is a VideoView, otherwise the first match
     * among its children in child order, and null when none is found.
     */
    private static VideoView video(View v) {
        if (v instanceof VideoView) {
            return (VideoView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = video(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theVideoPlaysAndTheBagListsTheActivitysGoods() {
        // as HostActivitiesVideoAdapter opens it for the curve fashion tab's video module
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeVideoActivity.class)
                .putExtra("activityId", "act-summer").putExtra("sourceParam", "").putExtra("sourceScene", "");
        HomeVideoActivity activity = ShopTestSupport.start(HomeVideoActivity.class, intent);
        TextView price = activity.findViewById(R.id.tv_price2);
        // The price text comes from a server reply, so the test polls for it for up to 10 s
        // instead of reading it once.
        assertTrue(ShopTestApp.idleUntil(() -> "99.00 SAR".contentEquals(price.getText()), 10000));
        String uri = shadowOf(video(activity.findViewById(R.id.my_video))).getVideoURIString();
        assertTrue(uri, uri.endsWith("/video/act-summer.mp4"));

        Screen.tap(activity.findViewById(R.id.iv_goods));
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pullToRefreshRecyclerView)).getRefreshableView();
        // act-summer's categories (dresses, tops): the first page of 6 goods
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(5) != null, 10000));
        assertEquals(null, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(6));
    }
}
