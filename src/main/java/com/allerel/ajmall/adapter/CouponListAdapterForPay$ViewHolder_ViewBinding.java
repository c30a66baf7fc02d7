/*
 * Binds the nine view fields of the payment-page coupon row holder to the views with matching ids
 * under a row view, and releases them in unbind. The constructor looks each id up in the source
 * view, casting it to the field's type except for view_headere, which is kept as a plain View.
 * Note that ivCheck is bound to the id iv_use. unbind clears the stored target before nulling the
 * fields, so it works only once per binding.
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

import me.grantland.widget.AutofitTextView;

public class CouponListAdapterForPay$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which makes a second unbind throw.
   */
  private CouponListAdapterForPay.ViewHolder target;

  @UiThread
  public CouponListAdapterForPay$ViewHolder_ViewBinding(CouponListAdapterForPay.ViewHolder target,
      View source) {
    this.target = target;

    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    // The check icon field is filled from the iv_use id, so the layout must define that id for
    // this row.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivCheck'", ImageView.class);
    target.iv_stroke_ver = Utils.findRequiredViewAsType(source, R.id.iv_stroke_ver, "field 'iv_stroke_ver'", ImageView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AutofitTextView.class);
    target.tv_coupon_infos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tv_coupon_infos'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    // No cast is applied here because the field is a plain View.
    target.view_headere = Utils.findRequiredView(source, R.id.view_headere, "field 'view_headere'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapterForPay.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even an early failure leaves the binding marked
    // as cleared.
    this.target = null;

    target.rlRight = null;
    target.ivCheck = null;
    target.iv_stroke_ver = null;
    target.tv_symbol = null;
    target.tv_num = null;
    target.tv_coupon_infos = null;
    target.tvCouponTime = null;
    target.rlCoupon = null;
    target.view_headere = null;
  }
}
