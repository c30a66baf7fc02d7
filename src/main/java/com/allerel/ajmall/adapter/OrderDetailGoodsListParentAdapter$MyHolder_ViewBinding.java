/*
 * Looks up the five views of an order-package row, stores them in an
 * OrderDetailGoodsListParentAdapter.MyHolder, and nulls them all on unbind. Each lookup fails at
 * once, naming the field, if the layout lacks the id or holds another view type there.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class OrderDetailGoodsListParentAdapter$MyHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsListParentAdapter.MyHolder target;

  @UiThread
  public OrderDetailGoodsListParentAdapter$MyHolder_ViewBinding(
      OrderDetailGoodsListParentAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailGoodsListParentAdapter.MyHolder target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivArrow = null;
    target.ll_view = null;
    target.tvView = null;
    target.rvGoods = null;
  }
}
