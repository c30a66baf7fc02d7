/*
 * Wires the six annotated view fields of the failed payment page to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window decor
 * view. Each lookup throws if its view is missing or of the wrong type, so the layout must contain
 * all six ids.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.listview_btn = Utils.findRequiredViewAsType(source, R.id.listview_btn, "field 'listview_btn'", ListView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.listview_btn = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tvTip = null;
    target.tv_tip2 = null;
  }
}
