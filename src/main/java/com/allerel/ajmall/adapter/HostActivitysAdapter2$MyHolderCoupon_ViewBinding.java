/*
 * Fills the four view fields of a MyHolderCoupon (two title texts, the title bar and a
 * horizontally scrolling list) from the inflated layout, then nulls them on unbind. The holder
 * reference in target is the only state kept between the two calls.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/**
 * Assigns HostActivitysAdapter2.MyHolderCoupon's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderCoupon_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderCoupon target;

  @UiThread
  public HostActivitysAdapter2$MyHolderCoupon_ViewBinding(HostActivitysAdapter2.MyHolderCoupon target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field, e.g. 'field tvTitle', if the id
    // is absent or holds a view of another type, so a missing view shows up at bind time rather
    // than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderCoupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above instead of
    // resetting the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvAll = null;
    target.rlTitle = null;
    target.recyclerview = null;
  }
}
