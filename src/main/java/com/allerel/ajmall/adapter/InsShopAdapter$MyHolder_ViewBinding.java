/*
 * Finds InsShopAdapter.MyHolder's title text and nested RecyclerView in the row by id at
 * construction, failing at once if either is missing or of another type. Both fields are nulled on
 * unbind, and a second unbind throws because target is already null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class InsShopAdapter$MyHolder_ViewBinding implements Unbinder {
  private InsShopAdapter.MyHolder target;

  @UiThread
  public InsShopAdapter$MyHolder_ViewBinding(InsShopAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvIns = Utils.findRequiredViewAsType(source, R.id.rv_ins, "field 'rvIns'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsShopAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvIns = null;
  }
}
