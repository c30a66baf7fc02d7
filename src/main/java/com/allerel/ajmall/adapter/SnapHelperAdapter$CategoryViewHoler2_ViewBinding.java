/*
 * Looks up the ll_big RelativeLayout in a CategoryViewHoler2 item view and stores it in the
 * holder's llBig field. unbind later clears both that field and the stored target.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SnapHelperAdapter$CategoryViewHoler2_ViewBinding implements Unbinder {
  private SnapHelperAdapter.CategoryViewHoler2 target;

  @UiThread
  public SnapHelperAdapter$CategoryViewHoler2_ViewBinding(SnapHelperAdapter.CategoryViewHoler2 target,
      View source) {
    this.target = target;

    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapHelperAdapter.CategoryViewHoler2 target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBig = null;
  }
}
