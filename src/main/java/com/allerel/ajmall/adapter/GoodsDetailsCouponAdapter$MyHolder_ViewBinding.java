/*
 * Fills the three text views of a coupon cell in GoodsDetailsCouponAdapter.MyHolder during
 * ButterKnife.bind and clears them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GoodsDetailsCouponAdapter$MyHolder_ViewBinding implements Unbinder {
  private GoodsDetailsCouponAdapter.MyHolder target;

  @UiThread
  public GoodsDetailsCouponAdapter$MyHolder_ViewBinding(GoodsDetailsCouponAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the inflated layout or the view found there
    // is not a TextView.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsCouponAdapter.MyHolder target = this.target;
    // Guards against unbinding twice, and target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.tv_unit = null;
    target.tv_des = null;
  }
}
