/*
 * Binds the four views of PaySucceActivity by id and clears them again. The one-argument
 * constructor uses the window's decor view as the search root, and each lookup requires the view
 * to exist with the given type.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PaySucceActivity_ViewBinding implements Unbinder {
  private PaySucceActivity target;

  @UiThread
  public PaySucceActivity_ViewBinding(PaySucceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceActivity_ViewBinding(PaySucceActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.listview_btn = Utils.findRequiredViewAsType(source, R.id.listview_btn, "field 'listview_btn'", ListView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucceActivity target = this.target;
    // unbind may run once; a second call finds target null and throws, and the first nulls every
    // bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.listview_btn = null;
    target.tvTip = null;
    target.tv_tip2 = null;
  }
}
