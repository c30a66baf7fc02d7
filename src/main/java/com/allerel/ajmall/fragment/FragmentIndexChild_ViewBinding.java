/*
 * Binds the RecyclerView and SmartRefreshLayout of a FragmentIndexChild from a root view, using
 * the same ids as the preview child, and nulls them on unbind.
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

public class FragmentIndexChild_ViewBinding implements Unbinder {
  private FragmentIndexChild target;

  @UiThread
  public FragmentIndexChild_ViewBinding(FragmentIndexChild target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'recyclerview'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the views are nulled, so a second unbind finds null
    // and throws instead of running twice.
    FragmentIndexChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srView = null;
  }
}
