/*
 * Binds the container and the home and cart icons of the landing page by id, throwing if any is
 * missing or of the wrong type, and nulls them again on unbind.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SpreadLandActivity_ViewBinding implements Unbinder {
  private SpreadLandActivity target;

  @UiThread
  public SpreadLandActivity_ViewBinding(SpreadLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpreadLandActivity_ViewBinding(SpreadLandActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadLandActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.iv_cart = null;
    target.iv_home = null;
  }
}
