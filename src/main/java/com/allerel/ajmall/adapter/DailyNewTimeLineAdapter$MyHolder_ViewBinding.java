/*
 * Links a DailyNewTimeLineAdapter.MyHolder to its inflated row. The constructor finds six child
 * views by id, casts each to its field's type and stores it in the holder, and unbind clears them
 * again. Every lookup is required, so a layout that lacks one of these ids, or has a view of
 * another class under one, fails when the holder is built.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.SimpleRecycleView;

public class DailyNewTimeLineAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The first unbind sets this to null, which is how a second unbind is
   * detected and rejected.
   */
  private DailyNewTimeLineAdapter.MyHolder target;

  @UiThread
  public DailyNewTimeLineAdapter$MyHolder_ViewBinding(DailyNewTimeLineAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.simpleRecycleView = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView, "field 'simpleRecycleView'", SimpleRecycleView.class);
    target.ll_count_time = Utils.findRequiredViewAsType(source, R.id.ll_count_time, "field 'll_count_time'", LinearLayout.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", CountTimeView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_view_more = Utils.findRequiredViewAsType(source, R.id.ll_view_more, "field 'll_view_more'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewTimeLineAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.simpleRecycleView = null;
    target.ll_count_time = null;
    target.view_count = null;
    target.recyclerview = null;
    target.ll_view_more = null;
    target.tv_more = null;
  }
}
