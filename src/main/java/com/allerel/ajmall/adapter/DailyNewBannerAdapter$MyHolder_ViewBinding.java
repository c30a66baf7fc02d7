/*
 * Finds the single banner ImageView of a daily-new banner holder in its root view and nulls it on
 * unbind; the lookup throws if the id is missing or the view is not an ImageView, and a second
 * unbind throws because target is already null.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class DailyNewBannerAdapter$MyHolder_ViewBinding implements Unbinder {
  private DailyNewBannerAdapter.MyHolder target;

  @UiThread
  public DailyNewBannerAdapter$MyHolder_ViewBinding(DailyNewBannerAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewBannerAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner = null;
  }
}
