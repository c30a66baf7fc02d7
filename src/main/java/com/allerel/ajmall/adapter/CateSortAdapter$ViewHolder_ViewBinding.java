/*
 * Binds one row's three views into the holder fields of CateSortAdapter.ViewHolder, and clears
 * them again on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CateSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CateSortAdapter.ViewHolder target;

  @UiThread
  public CateSortAdapter$ViewHolder_ViewBinding(CateSortAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in the inflated row and casts it; ButterKnife fails with an
    // exception naming the field if the id is absent. The row layout must therefore contain all
    // three ids.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateSortAdapter.ViewHolder target = this.target;
    // A second unbind after the target is cleared is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.tvName = null;
    target.ivSort = null;
  }
}
