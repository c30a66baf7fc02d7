/*
 * Connects HotPagePopuActivity's annotated view fields to views found by ID under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class HotPagePopuActivity_ViewBinding implements Unbinder {
  private HotPagePopuActivity target;

  @UiThread
  public HotPagePopuActivity_ViewBinding(HotPagePopuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPagePopuActivity_ViewBinding(HotPagePopuActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the ID is missing from the layout or has a
    // different view type.
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.re_view_hot2, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.view_gone = Utils.findRequiredView(source, R.id.view_gone, "field 'view_gone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPagePopuActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's network callbacks see a null pullToRefreshRecyclerView and return
    // without touching views.
    target.pullToRefreshRecyclerView = null;
    target.viewTitle = null;
    target.ivBack = null;
    target.ivSort = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.view_gone = null;
  }
}
