/*
 * Finds the banner ImageView and the horizontal SimpleRecycleView of a category banner holder in
 * its root view and nulls both on unbind. Each lookup throws if its id is missing or the view has
 * another type, and a second unbind throws because target is already null.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.SimpleRecycleView;

public class DailyNewCategoryBannerListItemAdapter$MyHolder_ViewBinding implements Unbinder {
  private DailyNewCategoryBannerListItemAdapter.MyHolder target;

  @UiThread
  public DailyNewCategoryBannerListItemAdapter$MyHolder_ViewBinding(
      DailyNewCategoryBannerListItemAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.simpleRecycleView = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView, "field 'simpleRecycleView'", SimpleRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewCategoryBannerListItemAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast.
    this.target = null;

    target.iv_banner = null;
    target.simpleRecycleView = null;
  }
}
