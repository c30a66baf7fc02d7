/*
 * Looks up the thirteen views PopuHomeActivity uses by id, stores them in its fields, and sets
 * those fields back to null when unbind is called. Construction must come before the fields are
 * used, and unbind may run only once. The stored target tells the two states apart.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns PopuHomeActivity's bound view fields from its layout and clears them in unbind.
 */
public class PopuHomeActivity_ViewBinding implements Unbinder {
  private PopuHomeActivity target;

  @UiThread
  public PopuHomeActivity_ViewBinding(PopuHomeActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopuHomeActivity_ViewBinding(PopuHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type. A layout change therefore fails at bind time instead of showing up
    // later as a null.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.controllerOne = Utils.findRequiredViewAsType(source, R.id.controller_one, "field 'controllerOne'", RadioButton.class);
    target.controllerTwo = Utils.findRequiredViewAsType(source, R.id.controller_two, "field 'controllerTwo'", RadioButton.class);
    target.controllerThree = Utils.findRequiredViewAsType(source, R.id.controller_three, "field 'controllerThree'", RadioButton.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", RadioGroup.class);
    target.btn_cart = Utils.findRequiredViewAsType(source, R.id.btn_cart, "field 'btn_cart'", TextView.class);
    target.rlController = Utils.findRequiredViewAsType(source, R.id.rl_controller, "field 'rlController'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.iv_jingxuan = Utils.findRequiredViewAsType(source, R.id.iv_jingxuan, "field 'iv_jingxuan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopuHomeActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds no activity
    // after this point.
    this.target = null;

    target.container = null;
    target.controllerOne = null;
    target.controllerTwo = null;
    target.controllerThree = null;
    target.controller = null;
    target.btn_cart = null;
    target.rlController = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivHome = null;
    target.ivCart = null;
    target.iv_jingxuan = null;
  }
}
