/*
 * Binds the activity's container frame to its controller field by resource id and clears it on
 * unbind, which throws if called twice. The one-argument constructor searches the window's decor
 * view.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class MainVenueFestivalActivity_ViewBinding implements Unbinder {
  private MainVenueFestivalActivity target;

  @UiThread
  public MainVenueFestivalActivity_ViewBinding(MainVenueFestivalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainVenueFestivalActivity_ViewBinding(MainVenueFestivalActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no container view or that view is not a
    // FrameLayout.
    target.controller = Utils.findRequiredViewAsType(source, R.id.container, "field 'controller'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueFestivalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controller = null;
  }
}
