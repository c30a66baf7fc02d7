/*
 * Binds WishActivity's title bar and refreshable list to the views with ids view_title and
 * lv_infos, and unbind sets both fields back to null. The one-argument constructor looks them up
 * in the activity window's decor view.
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

public class WishActivity_ViewBinding implements Unbinder {
  private WishActivity target;

  @UiThread
  public WishActivity_ViewBinding(WishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishActivity_ViewBinding(WishActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the null checks in WishActivity's callbacks skip all view
    // updates.
    target.viewTitle = null;
    target.lvInfos = null;
  }
}
