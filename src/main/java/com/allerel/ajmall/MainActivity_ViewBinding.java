/*
 * Binds the views of a MainActivity layout to the activity's fields and clears them again, in the
 * ButterKnife generated binder pattern. The constructor looks up each view by id under a root view
 * and assigns it to the matching activity field; unbind sets every one of those fields back to
 * null and drops the stored activity. The order is fixed: bind through a constructor first, then
 * call unbind at most once.
 */
package com.allerel.ajmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so the activity's
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.controllerOne = Utils.findRequiredViewAsType(source, R.id.controller_one, "field 'controllerOne'", RadioButton.class);
    target.controllerTwo = Utils.findRequiredViewAsType(source, R.id.controller_two, "field 'controllerTwo'", RadioButton.class);
    target.controllerThree = Utils.findRequiredViewAsType(source, R.id.controller_three, "field 'controllerThree'", RadioButton.class);
    target.controllerFour = Utils.findRequiredViewAsType(source, R.id.controller_four, "field 'controllerFour'", RadioButton.class);
    target.controllerFive = Utils.findRequiredViewAsType(source, R.id.controller_five, "field 'controllerFive'", RadioButton.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", RadioGroup.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", Button.class);
    target.rlController = Utils.findRequiredViewAsType(source, R.id.rl_controller, "field 'rlController'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // llGuide and view_dialog here, and view_tag and view_tag_ins below, use findRequiredView
    // without a class, so they receive a plain View with no type check.
    target.llGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'llGuide'");
    target.view_dialog = Utils.findRequiredView(source, R.id.view_dialog, "field 'view_dialog'");
    target.ivSaomaB= Utils.findRequiredViewAsType(source, R.id.iv_saoma_b, "field 'ivSaomaB'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);

    target.view_tag=Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    target.view_tag_ins=Utils.findRequiredView(source, R.id.view_tag_ins, "field 'view_tag_ins'");
    target.rl_to_action=Utils.findRequiredViewAsType(source, R.id.rl_to_action, "field 'rl_to_action'",
            RelativeLayout.class);
    target.rl_me_point=Utils.findRequiredViewAsType(source, R.id.rl_me_point, "field 'rl_me_point'",
            RelativeLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any second call fails the null check above instead
    // of running again.
    this.target = null;

    // All seventeen fields set in the constructor are nulled here; a field added to one list must
    // be added to the other.
    target.controllerOne = null;
    target.controllerTwo = null;
    target.controllerThree = null;
    target.controllerFour = null;
    target.controllerFive = null;
    target.controller = null;
    target.btn4 = null;
    target.rlController = null;
    target.container = null;
    target.llGuide = null;
    target.view_dialog = null;
    target.ivSaomaB = null;
    target.tvClose = null;
    target.view_tag=null;
    target.view_tag_ins=null;
    target.rl_to_action=null;
    target.rl_me_point=null;

  }
}
