/*
 * Connects FragmentNotIndex's three view fields to views in its layout and releases them later.
 * The constructor looks up each id in source, and Butter Knife's findRequiredViewAsType fails if a
 * view is missing or of another type. unbind nulls the fields and may run only once; a second call
 * throws IllegalStateException. The recyclerView field is bound to the id refreshLayout.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;

public class FragmentNotIndex_ViewBinding implements Unbinder {
  private FragmentNotIndex target;

  @UiThread
  public FragmentNotIndex_ViewBinding(FragmentNotIndex target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'recyclerView'", RecyclerView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    target.hor_view = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'hor_view'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNotIndex target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivToTop = null;
    target.hor_view = null;
  }
}
