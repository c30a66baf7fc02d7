/*
 * Assigns the fragment's lvInfos from the R.id.lv_infos view inside the given root. unbind clears
 * both the field and the stored target.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;

public class CoupListFragment_ViewBinding implements Unbinder {
  private CoupListFragment target;

  @UiThread
  public CoupListFragment_ViewBinding(CoupListFragment target, View source) {
    this.target = target;

    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupListFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field makes late network callbacks in the fragment see null and return early.
    target.lvInfos = null;
  }
}
