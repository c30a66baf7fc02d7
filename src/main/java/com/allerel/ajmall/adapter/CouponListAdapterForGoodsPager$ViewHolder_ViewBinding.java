/*
 * Binds the eight view fields of the goods-page coupon row holder to the views with matching ids
 * under a row view, and releases them in unbind. The constructor looks each id up in the source
 * view and casts it to the field's type, failing at once if a view is missing. unbind clears the
 * stored target before nulling the fields, so it works only once per binding.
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

public class CouponListAdapterForGoodsPager$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private CouponListAdapterForGoodsPager.ViewHolder target;

  @UiThread
  public CouponListAdapterForGoodsPager$ViewHolder_ViewBinding(
      CouponListAdapterForGoodsPager.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message so a layout without that id fails with a readable
    // error.
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AutofitTextView.class);
    target.tvCouponInfos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tvCouponInfos'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.iv_stroke_ver = Utils.findRequiredViewAsType(source, R.id.iv_stroke_ver, "field 'iv_stroke_ver'", ImageView.class);
    target.iv_used = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'iv_used'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapterForGoodsPager.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_symbol = null;
    target.tv_num = null;
    target.tvCouponInfos = null;
    target.tvCouponTime = null;
    target.btnUse = null;
    target.rlCoupon = null;
    target.iv_stroke_ver = null;
    target.iv_used = null;
  }
}
