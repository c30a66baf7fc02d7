/*
 * Wires the rating-row views of a ServiceInfoAdapter.ViewHolder6 holder: a tip text, the OK
 * button, the RatingBar and the root LinearLayout are found by id and stored in the holder, and
 * unbind nulls those four fields.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class ServiceInfoAdapter$ViewHolder6_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder6 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder6_ViewBinding(ServiceInfoAdapter.ViewHolder6 target,
      View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // rbMotion must be a RatingBar in the layout, because the lookup throws if the found view
    // cannot be cast to that class.
    target.rbMotion = Utils.findRequiredViewAsType(source, R.id.rb_motion, "field 'rbMotion'", RatingBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder6 target = this.target;
    // unbind may run only once per binding, because target is cleared before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvOk = null;
    target.rbMotion = null;
    target.llRoot = null;
  }
}
