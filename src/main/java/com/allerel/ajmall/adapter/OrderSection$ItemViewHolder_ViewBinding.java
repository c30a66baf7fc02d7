/*
 * Assigns OrderSection.ItemViewHolder's rvGoodsList from rv_goods_list in the source view and
 * clears it again in unbind, which throws if it is called a second time.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns OrderSection.ItemViewHolder's bound view fields from its layout and clears them in unbind.
 */
public class OrderSection$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderSection.ItemViewHolder target;

  @UiThread
  public OrderSection$ItemViewHolder_ViewBinding(OrderSection.ItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException when rv_goods_list is absent or is not a RecyclerView.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSection.ItemViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsList = null;
  }
}
