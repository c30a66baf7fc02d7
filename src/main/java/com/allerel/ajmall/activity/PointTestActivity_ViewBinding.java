/*
 * Assigns the point test activity's title bar and pull-to-refresh list from views found by id. The
 * root is the window's decor view unless another root is given, and a missing view or one of
 * another type throws. unbind nulls both fields and throws if called again on the same binding.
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

public class PointTestActivity_ViewBinding implements Unbinder {
  private PointTestActivity target;

  @UiThread
  public PointTestActivity_ViewBinding(PointTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointTestActivity_ViewBinding(PointTestActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.lvInfos = null;
  }
}
