/*
 * Fills the ten view fields of the coupon list row holder by looking each id up in the row view,
 * then nulls them on unbind. Typed lookups throw if an id is missing or the found view is of
 * another class, so the row layout must provide every id with a matching type.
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

/**
 * @Package com.allerel.ajmall.adapter
 */
public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    // tv_num is requested as AutofitTextView, matching the holder field, so a plain TextView under
    // tv_num would throw.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AutofitTextView.class);
    target.tv_coupon_infos = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infos, "field 'tv_coupon_infos'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", TextView.class);
    target.ivUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivUse'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    // findRequiredView takes no class, so any View under view_headere is accepted.
    target.view_headere = Utils.findRequiredView(source, R.id.view_headere, "field 'view_headere'");
    target.iv_stroke_ver = Utils.findRequiredViewAsType(source, R.id.iv_stroke_ver, "field 'iv_stroke_ver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a repeated unbind fail at the null check instead of nulling
    // the fields again.
    this.target = null;

    target.tv_symbol = null;
    target.tv_num = null;
    target.tv_coupon_infos = null;
    target.tvCouponTime = null;
    target.btnUse = null;
    target.ivUse = null;
    target.rlRight = null;
    target.rlCoupon = null;
    target.view_headere = null;
    target.iv_stroke_ver = null;
  }
}
