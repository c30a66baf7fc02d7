/*
 * Binds eighteen views of a PayActivity2 screen to its fields by resource id and releases them
 * again. The constructor looks each id up under a root view and assigns the view to the matching
 * field; unbind later nulls the same fields and forgets the activity. The two calls must come in
 * that order, and unbind works only once, because the cleared target field is how a repeat is
 * detected.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PayActivity2_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; it is non-null from construction until unbind, and its null value is
   * what marks the binding as released.
   */
  private PayActivity2 target;

  @UiThread
  public PayActivity2_ViewBinding(PayActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity2_ViewBinding(PayActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted text names the field in that error; a failure part-way leaves the
    // fields assigned before it in place.
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", ScrollView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.llRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_root_price, "field 'llRootPrice'", LinearLayout.class);
    target.llRootPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_root_price2, "field 'llRootPrice2'", LinearLayout.class);
    target.llRootTip = Utils.findRequiredViewAsType(source, R.id.ll_root_tip, "field 'llRootTip'", LinearLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.rv_pay_method = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'rv_pay_method'", RecyclerView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvPriceButtom = Utils.findRequiredViewAsType(source, R.id.tv_price_buttom, "field 'tvPriceButtom'", TextView.class);
    target.rl_delivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rl_delivery'", RelativeLayout.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity2 target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be reclaimed with the activity; code in the
    // activity must not use these fields afterwards.
    target.srView = null;
    target.viewTitle = null;
    target.btnPay = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tv_goods_num = null;
    target.llAddr = null;
    target.llRootPrice = null;
    target.llRootPrice2 = null;
    target.llRootTip = null;
    target.rv_goods = null;
    target.rv_pay_method = null;
    target.tv_pay_type = null;
    target.llTotal = null;
    target.tvPriceButtom = null;
    target.rl_delivery = null;
    target.tv_delivery = null;
  }
}
