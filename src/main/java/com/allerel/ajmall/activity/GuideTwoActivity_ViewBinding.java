/*
 * Binds GuideTwoActivity's five view fields from the window's decor view or a supplied root, and
 * unbind clears them again; a second unbind throws because target is nulled first.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GuideTwoActivity_ViewBinding implements Unbinder {
  private GuideTwoActivity target;

  @UiThread
  public GuideTwoActivity_ViewBinding(GuideTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTwoActivity_ViewBinding(GuideTwoActivity target, View source) {
    this.target = target;

    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_ajmall = Utils.findRequiredViewAsType(source, R.id.iv_ajmall, "field 'iv_ajmall'", ImageView.class);
    target.iv_woman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'iv_woman'", ImageView.class);
    target.iv_man = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'iv_man'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views.
    target.view_back = null;
    target.iv_back = null;
    target.iv_ajmall = null;
    target.iv_woman = null;
    target.iv_man = null;
  }
}
