/*
 * Fills five view fields of the fragment from the root view it is given: a tab grid, two recycler
 * lists, a tab row and a refresh layout. unbind sets them all back to null.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class FragmentLargeClothing_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind, and is null afterwards; that null is how a
   * repeated unbind is detected.
   */
  private FragmentLargeClothing target;

  @UiThread
  public FragmentLargeClothing_ViewBinding(FragmentLargeClothing target, View source) {
    this.target = target;

    // Lookups run in order, so if one id is absent the constructor throws with the earlier fields
    // already set.
    target.gv_tab = Utils.findRequiredViewAsType(source, R.id.gv_tab, "field 'gv_tab'", GridView.class);
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLargeClothing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_tab = null;
    target.rv_fall = null;
    target.rv_activity = null;
    target.ll_tab = null;
    target.srView = null;
  }
}
