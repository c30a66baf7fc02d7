/*
 * Binds the single question-list RecyclerView of a ServiceInfoAdapter.ViewHolder8 row and clears
 * it again in unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class ServiceInfoAdapter$ViewHolder8_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder8 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder8_ViewBinding(ServiceInfoAdapter.ViewHolder8 target,
      View source) {
    this.target = target;

    // This lookup throws when R.id.re_view is absent from the row.
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder8 target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reView = null;
  }
}
