/*
 * Binds the five view fields of an order-menu entry holder to views found by id under a source
 * view and nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class OrderMenusAdapter$MyHolder_ViewBinding implements Unbinder {
  private OrderMenusAdapter.MyHolder target;

  /**
   * Each lookup throws, naming the field, when its id is absent or holds another view type.
   */
  @UiThread
  public OrderMenusAdapter$MyHolder_ViewBinding(OrderMenusAdapter.MyHolder target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_rip = Utils.findRequiredViewAsType(source, R.id.rl_rip, "field 'rl_rip'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMenusAdapter.MyHolder target = this.target;
    // The target is cleared first, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.rl_rip = null;
    target.ivTop = null;
    target.tvNum = null;
    target.tvTip = null;
  }
}
