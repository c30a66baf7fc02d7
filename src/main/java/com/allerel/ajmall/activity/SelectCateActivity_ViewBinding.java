/*
 * Looks up six views of SelectCateActivity by resource ID under one root view, stores them in the
 * activity's fields, and clears those fields again on unbind. The description string passed with
 * each lookup names the field, so a missing or wrongly typed view is reported by field name.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SelectCateActivity_ViewBinding implements Unbinder {
  private SelectCateActivity target;

  @UiThread
  public SelectCateActivity_ViewBinding(SelectCateActivity target) {
    // Uses the window's decor view as the root so lookups search the whole window. The content
    // view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCateActivity_ViewBinding(SelectCateActivity target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsgS = Utils.findRequiredViewAsType(source, R.id.tv_msg_s, "field 'tvMsgS'", TextView.class);
    target.ivMen = Utils.findRequiredViewAsType(source, R.id.iv_men, "field 'ivMen'", ImageView.class);
    target.ivWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    target.ivKid = Utils.findRequiredViewAsType(source, R.id.iv_kid, "field 'ivKid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCateActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference before clearing its fields means this binding no longer
    // holds the activity once unbind returns.
    this.target = null;

    target.tvClose = null;
    target.tvMsg = null;
    target.tvMsgS = null;
    target.ivMen = null;
    target.ivWomen = null;
    target.ivKid = null;
  }
}
