/*
 * Binds OrderSection.HeaderViewHolder's view fields. The constructor looks up each id in the
 * source view and assigns the view to the target, and unbind nulls the same fields. unbind may run
 * only once per binding; a second call throws IllegalStateException.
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
import cn.iwgang.countdownview.CountdownView;
import com.allerel.ajmall.R;

/**
 * Assigns OrderSection.HeaderViewHolder's bound view fields from its layout and clears them in unbind.
 */
public class OrderSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private OrderSection.HeaderViewHolder target;

  @UiThread
  public OrderSection$HeaderViewHolder_ViewBinding(OrderSection.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type; the quoted string names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", CountdownView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSection.HeaderViewHolder target = this.target;
    // The target reference doubles as the flag that records whether unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the view holder.
    this.target = null;

    target.tvStatus = null;
    target.tvTime = null;
    target.ivRight = null;
    target.rlTitle = null;
    target.tvCount = null;
    target.llCount = null;
  }
}
