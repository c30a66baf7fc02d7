/*
 * Looks up the fourteen views of an order product row, stores them in
 * OrderDetailsGoodsListAdapter.MyHolder, and nulls each one on unbind. Each lookup passes a
 * description naming the field, so a layout missing an id or holding a different view type fails
 * at bind time with that field's name, not later with a null reference. unbind can succeed once
 * per binding: the target reference is dropped first, so a repeat call throws.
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

public class OrderDetailsGoodsListAdapter$MyHolder_ViewBinding implements Unbinder {
  private OrderDetailsGoodsListAdapter.MyHolder target;

  @UiThread
  public OrderDetailsGoodsListAdapter$MyHolder_ViewBinding(OrderDetailsGoodsListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // iv_aj is the optional badge image; the adapter sets its visibility for each item.
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.iv_edit_goods = Utils.findRequiredViewAsType(source, R.id.iv_edit_goods, "field 'iv_edit_goods'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    // llTop, tvTop, tvStatusTop and tvStatusButtom are the four views the adapter hands to
    // GoodsSaleTagUtils for the sale tag.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsGoodsListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is reset here, so the holder keeps no views after unbind.
    target.iv_aj = null;
    target.ivBig = null;
    target.iv_edit_goods = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.rlParent = null;
    target.tvName = null;
    target.rlName = null;
    target.tvTypes = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvGoodsNum = null;
  }
}
