/*
 * Binds the eleven view fields of an order-list card holder to views found by id under a source
 * view, and clears them on unbind. The fields include the countdown view, the nested goods list
 * and the button flow layout. The holder must be bound before any field is read, and unbind may
 * run only once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.FlowLayout;

public class OrderListAdapterNew$MyHolder_ViewBinding implements Unbinder {
  private OrderListAdapterNew.MyHolder target;

  /**
   * Every id must exist in the card layout with the listed type, or the lookup throws with that
   * field's name.
   */
  @UiThread
  public OrderListAdapterNew$MyHolder_ViewBinding(OrderListAdapterNew.MyHolder target,
      View source) {
    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The field named tvCount is typed as CountdownView, so the view with this id must be a
    // CountdownView in the layout.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", CountdownView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.flBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FlowLayout.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapterNew.MyHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvCount = null;
    target.llCount = null;
    target.rlTitle = null;
    target.rvGoodsList = null;
    target.tvDes = null;
    target.tvSub = null;
    target.flBtn = null;
    target.rlTag = null;
  }
}
