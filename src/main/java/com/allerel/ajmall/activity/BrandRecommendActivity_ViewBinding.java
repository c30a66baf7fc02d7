/*
 * Connects BrandRecommendActivity's two view fields to the views with ids recycleview and
 * view_title, failing if either view is missing or has another type. unbind sets both fields back
 * to null.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class BrandRecommendActivity_ViewBinding implements Unbinder {
  private BrandRecommendActivity target;

  @UiThread
  public BrandRecommendActivity_ViewBinding(BrandRecommendActivity target) {
    // Looks the views up in the activity's whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandRecommendActivity_ViewBinding(BrandRecommendActivity target, View source) {
    this.target = target;

    target.refreshableView2 = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'refreshableView2'", PullToRefreshRecyclerView2.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRecommendActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshableView2 = null;
    target.viewTitle = null;
  }
}
