/*
 * Connects the five view fields of HostCateAdapter.MyCategoryViewHoler to views found by id inside
 * one inflated layout, and later detaches them; binding must happen on the UI thread.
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

public class HostCateAdapter$MyCategoryViewHoler_ViewBinding implements Unbinder {
  private HostCateAdapter.MyCategoryViewHoler target;

  @UiThread
  public HostCateAdapter$MyCategoryViewHoler_ViewBinding(HostCateAdapter.MyCategoryViewHoler target,
      View source) {
    this.target = target;

    // If an id is missing or a view has another class, the required lookup fails with an error
    // naming the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostCateAdapter.MyCategoryViewHoler target = this.target;
    // Unbinding twice throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.tvTitle = null;
    target.tvTitleS = null;
    target.ivRight = null;
    target.tvAll = null;
    target.recyclerview = null;
  }
}
