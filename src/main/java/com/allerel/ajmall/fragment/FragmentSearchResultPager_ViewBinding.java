/*
 * Binds FragmentSearchResultPager's four view fields by id from the given root view and clears
 * them again on unbind.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;

public class FragmentSearchResultPager_ViewBinding implements Unbinder {
    private FragmentSearchResultPager target;

    @UiThread
    public FragmentSearchResultPager_ViewBinding(FragmentSearchResultPager target, View source) {
        this.target = target;

        // Each view must exist and have the given type; the string names the field in the error.
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horizontalScrollView'", HorizontalListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshRecyclerView.class);
        target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSearchResultPager target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's null checks on refreshLayout and ivToTop detect these cleared fields.
        target.horizontalScrollView = null;
        target.refreshLayout = null;
        target.ivToTop = null;
        target.rl_no_data = null;
    }
}
