/*
 * Binds the eight view fields of a PayTypeAdapter2 row holder to views found under an inflated
 * row, and clears them again. The constructor looks each view up by resource id and casts it to
 * the field's type. unbind nulls the same eight fields and drops the held holder, so each binding
 * can be unbound only once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;

public class PayTypeAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter2.ViewHolder target;

  @UiThread
  public PayTypeAdapter2$ViewHolder_ViewBinding(PayTypeAdapter2.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent under source
    // or the view is of another class, so the item_pay_type layout must contain all eight ids.
    target.rlOrderTip = Utils.findRequiredViewAsType(source, R.id.rl_order_tip, "field 'rlOrderTip'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.hor_view = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'hor_view'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter2.ViewHolder target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.rlOrderTip = null;
    target.ivLeft = null;
    target.tvType = null;
    target.tvServicePrice = null;
    target.ivCheck = null;
    target.tvOrderTip = null;
    target.llRoot = null;
    target.hor_view = null;
  }
}
