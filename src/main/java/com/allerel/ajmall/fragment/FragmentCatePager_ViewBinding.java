/*
 * Looks up the three annotated views of a FragmentCatePager in its inflated layout and assigns
 * them to its fields. unbind sets them to null again, and a second unbind throws
 * IllegalStateException.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;

public class FragmentCatePager_ViewBinding implements Unbinder {
  private FragmentCatePager target;

  @UiThread
  public FragmentCatePager_ViewBinding(FragmentCatePager target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or holds another type.
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    target.hor_view = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'hor_view'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCatePager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.ivToTop = null;
    target.hor_view = null;
  }
}
