/*
 * Connects the order-card views of a ServiceInfoAdapter.ViewHolder9 row. Those are the order
 * number, the goods picture list, the count text, the status text, the action button and the arrow
 * icon. The constructor finds each by id in the row root and stores it in the holder, and unbind
 * sets all six fields back to null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class ServiceInfoAdapter$ViewHolder9_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder9 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder9_ViewBinding(ServiceInfoAdapter.ViewHolder9 target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view's class differs, and the quoted
    // name appears in that error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.reGoods = Utils.findRequiredViewAsType(source, R.id.re_goods, "field 'reGoods'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder9 target = this.target;
    // Clearing target before releasing the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.reGoods = null;
    target.tvNum = null;
    target.tvStatus = null;
    target.tvAction = null;
    target.ivArrow = null;
  }
}
