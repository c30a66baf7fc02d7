/*
 * Binds the four views of a MyHolderSale: a top image, a large background image, a nested
 * RecyclerView and the RelativeLayout rl_big around them, then clears them on unbind. The holder
 * reference in target is the only state kept between the two calls.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns HostActivitysAdapter2.MyHolderSale's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderSale_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderSale target;

  @UiThread
  public HostActivitysAdapter2$MyHolderSale_ViewBinding(HostActivitysAdapter2.MyHolderSale target, View source) {
    this.target = target;

    target.iv_sale_top = Utils.findRequiredViewAsType(source, R.id.iv_sale_top, "field 'iv_sale_top'", ImageView.class);
    target.iv_background_big = Utils.findRequiredViewAsType(source, R.id.iv_background_big, "field 'iv_background_big'", ImageView.class);
    // Only locates the nested list; no adapter or layout manager is attached here.
    target.re_view = Utils.findRequiredViewAsType(source, R.id.re_view, "field 're_view'", RecyclerView.class);
    target.rl_big = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rl_big'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderSale target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sale_top = null;
    target.iv_background_big = null;
    target.re_view = null;
    target.rl_big = null;
  }
}
