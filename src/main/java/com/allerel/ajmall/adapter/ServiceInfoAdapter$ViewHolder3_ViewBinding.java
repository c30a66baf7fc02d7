/*
 * Connects the goods-card views of a ServiceInfoAdapter.ViewHolder3 row: the constructor finds
 * each view by id in the row root and assigns it to the holder, and unbind sets the same four
 * fields back to null.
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

public class ServiceInfoAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder3 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder3_ViewBinding(ServiceInfoAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    // reView is looked up under R.id.des, so the goods-card layout must give its tag RecyclerView
    // that id or this lookup throws.
    target.reView = Utils.findRequiredViewAsType(source, R.id.des, "field 'reView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder3 target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.reView = null;
    target.tvPrice = null;
    target.tvAction = null;
  }
}
