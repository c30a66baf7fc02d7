/*
 * Connects the fragment's pull-to-refresh list view to FragmentBrand and clears it on unbind. The
 * field must be bound before FragmentBrand.initView reads it, and it reads null after unbind,
 * which the fragment's network callbacks check.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class FragmentBrand_ViewBinding implements Unbinder {
  private FragmentBrand target;

  @UiThread
  public FragmentBrand_ViewBinding(FragmentBrand target, View source) {
    this.target = target;

    // Throws if the refreshLayout id is missing or is not a PullToRefreshRecyclerView.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBrand target = this.target;
    // Unbinding twice throws because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
