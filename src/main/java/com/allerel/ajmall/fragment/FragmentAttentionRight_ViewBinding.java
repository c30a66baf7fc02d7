/*
 * Attaches four views of the attention right-hand layout to a FragmentAttentionRight and detaches
 * them later. The constructor fills the target's fields from the source view, and unbind clears
 * them and drops the target reference.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;
import com.allerel.ajmall.R;

public class FragmentAttentionRight_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private FragmentAttentionRight target;

  @UiThread
  public FragmentAttentionRight_ViewBinding(FragmentAttentionRight target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the source view or the view is
    // not of the requested type.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo2 = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo2'", Button.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'refreshRecyclerView'", PullToRefreshRecyclerView2.class);
    target.refreshRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycleview2, "field 'refreshRecyclerView2'", PullToRefreshRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttentionRight target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code in the fragment detect a destroyed view by checking them for
    // null.
    target.rlNoData = null;
    target.btnGo2 = null;
    target.refreshRecyclerView = null;
    target.refreshRecyclerView2 = null;
  }
}
