/*
 * Binds the five views of a coupon-code row to CouponCodeListAdapter.ViewHolder and releases them.
 * ButterKnife.bind in the holder's constructor locates this class by name and calls its
 * constructor. unbind() sets the five fields back to null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CouponCodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponCodeListAdapter.ViewHolder target;

  @UiThread
  public CouponCodeListAdapter$ViewHolder_ViewBinding(CouponCodeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or names a view of another class; the
    // quoted name only labels that error.
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", TextView.class);
    target.tvCouponInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info1, "field 'tvCouponInfo1'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCodeListAdapter.ViewHolder target = this.target;
    // A repeat unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponCode = null;
    target.tvCouponInfo1 = null;
    target.tvCouponTime = null;
    target.btnUse = null;
    target.llCoupon = null;
  }
}
