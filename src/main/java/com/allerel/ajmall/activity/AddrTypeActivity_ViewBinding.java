/*
 * Fills AddrTypeActivity's viewTitle and llRoot by id, either from the window's decor view or from
 * a given root. A missing view or one of the wrong type throws at bind time, and unbind sets both
 * fields back to null.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * Assigns AddrTypeActivity's bound view fields from its layout and clears them in unbind.
 */
public class AddrTypeActivity_ViewBinding implements Unbinder {
  private AddrTypeActivity target;

  @UiThread
  public AddrTypeActivity_ViewBinding(AddrTypeActivity target) {
    // With no root given, the views are searched for in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrTypeActivity_ViewBinding(AddrTypeActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrTypeActivity target = this.target;
    // A second unbind throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.llRoot = null;
  }
}
