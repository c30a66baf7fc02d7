/*
 * Binds GoodsHistoryActivity's title bar, refresh list and no-data layout to their layout ids, and
 * unbind clears them again.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class GoodsHistoryActivity_ViewBinding implements Unbinder {
  private GoodsHistoryActivity target;

  @UiThread
  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; if the view is absent,
    // Butter Knife throws.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHistoryActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.refreshLayout = null;
    target.rlNoData = null;
  }
}
