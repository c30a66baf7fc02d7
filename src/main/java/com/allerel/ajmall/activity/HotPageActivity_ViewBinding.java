/*
 * Binds the activity's annotated view fields by looking each id up under a root view and casting
 * it to the field's type, and unbind sets them all back to null. The single-argument constructor
 * uses the window's decor view as that root.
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

public class HotPageActivity_ViewBinding implements Unbinder {
  private HotPageActivity target;

  @UiThread
  public HotPageActivity_ViewBinding(HotPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPageActivity_ViewBinding(HotPageActivity target, View source) {
    this.target = target;

    // Each lookup is a required view, so a missing id or a wrong view type fails during binding
    // instead of leaving a null field.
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
    HotPageActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's request callbacks return early after
    // unbinding.
    target.pullToRefreshRecyclerView = null;
    target.viewTitle = null;
    target.ivBack = null;
    target.ivSort = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.view_gone = null;
  }
}
