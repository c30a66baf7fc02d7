/*
 * Binds the FastShopActivity's container view to its controller field and clears it again on
 * unbind. A binding object can be unbound once; a second unbind call throws.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FastShopActivity_ViewBinding implements Unbinder {
  private FastShopActivity target;

  @UiThread
  public FastShopActivity_ViewBinding(FastShopActivity target) {
    // With no root view given, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastShopActivity_ViewBinding(FastShopActivity target, View source) {
    this.target = target;

    // The view with id container is looked up and cast to FrameLayout; the Butter Knife helper
    // throws if the view is missing or has another type.
    target.controller = Utils.findRequiredViewAsType(source, R.id.container, "field 'controller'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controller = null;
  }
}
