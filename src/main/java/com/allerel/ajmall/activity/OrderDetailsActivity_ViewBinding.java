/*
 * Looks up each required view in the given root by its layout id and stores it in the matching
 * field of OrderDetailsActivity, then nulls every one of those fields in unbind. The one-argument
 * constructor uses the window's decor view as the root, so it must be called after the activity's
 * content view is set. unbind may run only once: the target reference is cleared on the first
 * call, and a second call throws IllegalStateException.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.FlowLayout;

/**
 * Assigns OrderDetailsActivity's bound view fields from its layout and clears them in unbind.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that unbind has not yet
   * run.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searching from the decor view covers the whole window, including the content set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is not of the given class, so every id here must exist in the bound layout.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.ll_pay_root = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'll_pay_root'", LinearLayout.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.llRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_root_price, "field 'llRootPrice'", LinearLayout.class);
    target.llRootPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_root_price2, "field 'llRootPrice2'", LinearLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.rv_goods_new = Utils.findRequiredViewAsType(source, R.id.rv_goods_new, "field 'rv_goods_new'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", NestedScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.ll_goods_old = Utils.findRequiredViewAsType(source, R.id.ll_goods_old, "field 'll_goods_old'", LinearLayout.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.rl_pay_root = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rl_pay_root'", RelativeLayout.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    // view_tip is looked up as a plain View with no type check, so any view class with this id is
    // accepted.
    target.view_tip = Utils.findRequiredView(source, R.id.view_tip, "field 'view_tip'");
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_to_cod = Utils.findRequiredViewAsType(source, R.id.tv_to_cod, "field 'tv_to_cod'", TextView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.flBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FlowLayout.class);
    target.iv_pay_method = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'iv_pay_method'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above instead of nulling the
    // fields twice.
    this.target = null;

    // After this, the activity holds no references to the destroyed view tree, and any of these
    // fields read later is null.
    target.llMenu = null;
    target.ll_pay_root = null;
    target.tv_goods_num = null;
    target.llRootPrice = null;
    target.llRootPrice2 = null;
    target.rv_goods = null;
    target.rv_goods_new = null;
    target.srView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.ll_goods_old = null;
    target.rl_tag = null;
    target.rl_pay_root = null;
    target.llAddr = null;
    target.ll_edit = null;
    target.view_tip = null;
    target.tv_pay_method = null;
    target.tv_to_cod = null;
    target.ivService = null;
    target.rl_bottom = null;
    target.flBtn = null;
    target.iv_pay_method = null;
    target.iv_arrow = null;
  }
}
