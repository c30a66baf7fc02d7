/*
 * Binds the coupon row holder's eight view fields to views found in an inflated item view, and
 * clears them again on unbind. The constructor looks up each field by resource ID and casts it to
 * the declared widget type. A view that cannot be found makes the lookup fail instead of leaving
 * the field null. unbind may run only once per binding: it nulls the stored target before clearing
 * the fields, so a second call finds null and throws.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CountTimeView;

public class NewCustomerCouponAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NewCustomerCouponAdapter.MyHolder target;

  @UiThread
  public NewCustomerCouponAdapter$MyHolder_ViewBinding(NewCustomerCouponAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_desc_title = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tv_desc_title'", TextView.class);
    target.tv_desc_infos = Utils.findRequiredViewAsType(source, R.id.tv_desc_infos, "field 'tv_desc_infos'", TextView.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", CountTimeView.class);
    target.tv_count_des = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'tv_count_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerCouponAdapter.MyHolder target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon = null;
    target.tv_num = null;
    target.tv_unit = null;
    target.tv_desc_title = null;
    target.tv_desc_infos = null;
    target.tv_get = null;
    target.view_count = null;
    target.tv_count_des = null;
  }
}
