/*
 * Looks up the fragment's SmartRefreshLayout and RecyclerView in the inflated view and assigns
 * them to its srView and rv_fall fields, then sets them back to null in unbind. After unbind
 * srView is null, which is what the fragment's request callbacks check before touching views.
 */
package com.allerel.ajmall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class FragmentDailyNewCategoryGoodsList_ViewBinding implements Unbinder {
  private FragmentDailyNewCategoryGoodsList target;

  @UiThread
  public FragmentDailyNewCategoryGoodsList_ViewBinding(FragmentDailyNewCategoryGoodsList target,
      View source) {
    this.target = target;

    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDailyNewCategoryGoodsList target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srView = null;
    target.rv_fall = null;
  }
}
