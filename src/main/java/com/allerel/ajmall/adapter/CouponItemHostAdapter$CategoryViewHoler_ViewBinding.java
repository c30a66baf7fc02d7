/*
 * Looks up the six views of a coupon card inside the given item view and stores them in the
 * holder's fields, then nulls them on unbind. Each findRequiredViewAsType call throws if its id is
 * missing from the layout or the view is not of the requested class, so the card layout must carry
 * all six ids with matching types.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

/**
 * @Package com.allerel.ajmall.adapter
 */
public class CouponItemHostAdapter$CategoryViewHoler_ViewBinding implements Unbinder {
  private CouponItemHostAdapter.CategoryViewHoler target;

  @UiThread
  public CouponItemHostAdapter$CategoryViewHoler_ViewBinding(CouponItemHostAdapter.CategoryViewHoler target,
      View source) {
    this.target = target;

    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.tvCouponInfos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tvCouponInfos'", TextView.class);
    target.llMid = Utils.findRequiredViewAsType(source, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemHostAdapter.CategoryViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields turns any later unbind call into the
    // IllegalStateException above instead of a second pass.
    this.target = null;

    target.tvSymbol = null;
    target.tvNum = null;
    target.tvCouponTime = null;
    target.tvCouponInfos = null;
    target.llMid = null;
    target.rlCoupon = null;
  }
}
