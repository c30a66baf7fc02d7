/*
 * Fills the list and pull-to-refresh fields of a FragmentIndexChildPreview from a root view and
 * clears them again on unbind, through Butter Knife's Unbinder contract.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class FragmentIndexChildPreview_ViewBinding implements Unbinder {
  private FragmentIndexChildPreview target;

  @UiThread
  public FragmentIndexChildPreview_ViewBinding(FragmentIndexChildPreview target, View source) {
    this.target = target;

    // The RecyclerView sits under the id re_view while the field is named recyclerview; a missing
    // id or a different view class makes the lookup throw.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'recyclerview'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIndexChildPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srView = null;
  }
}
