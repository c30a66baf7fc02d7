/*
 * Binds FragmentTypeChild's three annotated view fields to views found by id in the inflated
 * layout, and clears them on unbind. The fragment's null checks on ll_root and reRight rely on
 * unbind setting those fields to null.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FragmentTypeChild_ViewBinding implements Unbinder {
  private FragmentTypeChild target;

  @UiThread
  public FragmentTypeChild_ViewBinding(FragmentTypeChild target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.reRight = Utils.findRequiredViewAsType(source, R.id.re_right, "field 'reRight'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTypeChild target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.reRight = null;
    target.ll_root = null;
  }
}
