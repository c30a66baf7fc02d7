/*
 * Looks up the three views that GuideOneActivity marks with @BindView and clears them again on
 * unbind. The one-argument constructor binds against the window's decor view, and
 * findRequiredViewAsType fails when an id is missing or has the wrong view type.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;

public class GuideOneActivity_ViewBinding implements Unbinder {
  private GuideOneActivity target;

  @UiThread
  public GuideOneActivity_ViewBinding(GuideOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideOneActivity_ViewBinding(GuideOneActivity target, View source) {
    this.target = target;

    target.iv_ajmall = Utils.findRequiredViewAsType(source, R.id.iv_ajmall, "field 'iv_ajmall'", ImageView.class);
    target.recyclerview_language = Utils.findRequiredViewAsType(source, R.id.recyclerview_language, "field 'recyclerview_language'", RecyclerView.class);
    target.areaListView = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'areaListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOneActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, areaListView is null, which the network callbacks in GuideOneActivity check for.
    target.iv_ajmall = null;
    target.recyclerview_language = null;
    target.areaListView = null;
  }
}
