/*
 * Looks up the nine views a MyHolderForCateGrid uses, among them a nested RecyclerView and several
 * LinearLayout and RelativeLayout containers, and stores them in the holder's fields. unbind later
 * sets every one of those fields back to null and detaches the holder, so it may run at most once
 * and only after the constructor.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns HostActivitysAdapter2.MyHolderForCateGrid's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderForCateGrid_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderForCateGrid target;

  @UiThread
  public HostActivitysAdapter2$MyHolderForCateGrid_ViewBinding(HostActivitysAdapter2.MyHolderForCateGrid target, View source) {
    this.target = target;

    target.ivCir = Utils.findRequiredViewAsType(source, R.id.iv_cir, "field 'ivCir'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The rl_all view is cast to LinearLayout, so the layout must declare it as a LinearLayout or
    // a subclass, or this lookup throws.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    // Only the nested list is located here; no adapter or layout manager is set by this binding.
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderForCateGrid target = this.target;
    // Guards against a repeated unbind: the first call leaves target null, so a second one throws
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCir = null;
    target.llTip = null;
    target.tvNum = null;
    target.ivRight = null;
    target.tvStoreName = null;
    target.llRoot = null;
    target.rlAll = null;
    target.reView = null;
    target.rlRoot = null;
  }
}
