/*
 * Connects each coupon row holder to its views: the constructor finds six views by id in the row
 * view and stores them in the holder's fields, and unbind clears those fields again. MyHolder's
 * constructor starts this through ButterKnife.bind, so the fields are filled before that
 * constructor or convert reads them.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class MainVenueHorizontalCouponAdapter$MyHolder_ViewBinding implements Unbinder {
  private MainVenueHorizontalCouponAdapter.MyHolder target;

  @UiThread
  public MainVenueHorizontalCouponAdapter$MyHolder_ViewBinding(
      MainVenueHorizontalCouponAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has a different
    // type, and the quoted field name appears in that error message.
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_coupon_status = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tv_coupon_status'", TextView.class);
    target.iv_coupon_status = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'iv_coupon_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueHorizontalCouponAdapter.MyHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon = null;
    target.tv_num = null;
    target.tv_unit = null;
    target.tv_des = null;
    target.tv_coupon_status = null;
    target.iv_coupon_status = null;
  }
}
