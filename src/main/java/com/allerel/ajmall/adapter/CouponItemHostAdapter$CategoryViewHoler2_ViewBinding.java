/*
 * Fills the single LinearLayout field of the second coupon holder type with the view whose id is
 * ll_big inside the given item view, and nulls it on unbind. The lookup throws if that id is
 * missing or is not a LinearLayout, and a second unbind throws because target is already null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

/**
 * @Package com.allerel.ajmall.adapter
 */
public class CouponItemHostAdapter$CategoryViewHoler2_ViewBinding implements Unbinder {
  private CouponItemHostAdapter.CategoryViewHoler2 target;

  @UiThread
  public CouponItemHostAdapter$CategoryViewHoler2_ViewBinding(CouponItemHostAdapter.CategoryViewHoler2 target,
      View source) {
    this.target = target;

    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemHostAdapter.CategoryViewHoler2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBig = null;
  }
}
