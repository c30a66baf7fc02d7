/*
 * Binds the three views of a time-line item holder by resource id and clears them later. The
 * constructor fills the holder's fields from the source view, and unbind releases them once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class DailyNewTimeLineHorizontalAdapter$MyHolder_ViewBinding implements Unbinder {
  private DailyNewTimeLineHorizontalAdapter.MyHolder target;

  @UiThread
  public DailyNewTimeLineHorizontalAdapter$MyHolder_ViewBinding(DailyNewTimeLineHorizontalAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // so the layout must contain all three.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewTimeLineHorizontalAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_time = null;
    target.tv_title = null;
    target.tv_desc = null;
  }
}
