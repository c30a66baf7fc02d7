/*
 * Binds GuideThreeActivity's eight view fields to views under a root and clears them again. The
 * one-argument constructor uses the activity window's decor view as root and delegates to the
 * two-argument one, which looks up each id and casts it to the field's type. unbind nulls the
 * stored target before clearing the fields, so a second unbind throws.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GuideThreeActivity_ViewBinding implements Unbinder {
  private GuideThreeActivity target;

  @UiThread
  public GuideThreeActivity_ViewBinding(GuideThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideThreeActivity_ViewBinding(GuideThreeActivity target, View source) {
    this.target = target;

    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_ajmall = Utils.findRequiredViewAsType(source, R.id.iv_ajmall, "field 'iv_ajmall'", ImageView.class);
    target.rl_form_sex = Utils.findRequiredViewAsType(source, R.id.rl_form_sex, "field 'rl_form_sex'", RelativeLayout.class);
    target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'iv_back2'", ImageView.class);
    target.btn_nex = Utils.findRequiredViewAsType(source, R.id.btn_nex, "field 'btn_nex'", Button.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.recyclerview_category = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerview_category'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields drops the activity's references to its views after teardown.
    this.target = null;

    target.view_back = null;
    target.iv_back = null;
    target.iv_ajmall = null;
    target.rl_form_sex = null;
    target.iv_back2 = null;
    target.btn_nex = null;
    target.tv_skip = null;
    target.recyclerview_category = null;
  }
}
