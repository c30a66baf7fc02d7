/*
 * Connects the preview screen's back icon, search bar and fragment container to its fields by id,
 * and clears the three fields when unbound.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HomeIndexPreviewActivity_ViewBinding implements Unbinder {
  private HomeIndexPreviewActivity target;

  @UiThread
  public HomeIndexPreviewActivity_ViewBinding(HomeIndexPreviewActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIndexPreviewActivity_ViewBinding(HomeIndexPreviewActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The container id is bound to the field named "controller", which is where the preview
    // fragment is placed.
    target.controller = Utils.findRequiredViewAsType(source, R.id.container, "field 'controller'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexPreviewActivity target = this.target;
    // Calling unbind twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlSearch = null;
    target.controller = null;
  }
}
