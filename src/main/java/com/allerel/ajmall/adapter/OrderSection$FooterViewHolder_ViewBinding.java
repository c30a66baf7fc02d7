/*
 * Binds the five footer views of OrderSection.FooterViewHolder to children of a source view by
 * resource id, and clears them again on unbind. The constructor stores the holder and fills its
 * fields. unbind() nulls the stored holder and each bound field, so a second unbind call throws
 * instead of running twice.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class OrderSection$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It is set to null once unbind() runs, which marks the binding
   * as cleared.
   */
  private OrderSection.FooterViewHolder target;

  @UiThread
  public OrderSection$FooterViewHolder_ViewBinding(OrderSection.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent from
    // source, and the quoted field name goes into the error message.
    target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tvAbnormal'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'rvBtn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSection.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbnormal = null;
    target.tvDes = null;
    target.tvSub = null;
    target.rl_tag = null;
    target.rvBtn = null;
  }
}
