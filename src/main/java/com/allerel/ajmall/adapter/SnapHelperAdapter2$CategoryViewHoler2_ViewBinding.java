/*
 * Looks up the ll_big RelativeLayout in a SnapHelperAdapter2 placeholder item view and keeps it in
 * the holder's llBig field. unbind clears that field and the stored target.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SnapHelperAdapter2$CategoryViewHoler2_ViewBinding implements Unbinder {
  private SnapHelperAdapter2.CategoryViewHoler2 target;

  @UiThread
  public SnapHelperAdapter2$CategoryViewHoler2_ViewBinding(SnapHelperAdapter2.CategoryViewHoler2 target,
      View source) {
    this.target = target;

    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapHelperAdapter2.CategoryViewHoler2 target = this.target;
    // Calling unbind a second time finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBig = null;
  }
}
