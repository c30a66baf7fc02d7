/*
 * Binds CouponCodeListActivity's title bar and list to the views with ids view_title and lv_infos,
 * and clears those fields again on unbind.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class CouponCodeListActivity_ViewBinding implements Unbinder {
  private CouponCodeListActivity target;

  @UiThread
  public CouponCodeListActivity_ViewBinding(CouponCodeListActivity target) {
    // With no root given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCodeListActivity_ViewBinding(CouponCodeListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCodeListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.lvInfos = null;
  }
}
