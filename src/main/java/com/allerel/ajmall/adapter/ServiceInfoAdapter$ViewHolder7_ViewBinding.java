/*
 * Fills the five text-message views of a ServiceInfoAdapter.ViewHolder7 holder with views found by
 * id in the row root. unbind later releases them by setting each field to null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

public class ServiceInfoAdapter$ViewHolder7_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder7 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder7_ViewBinding(ServiceInfoAdapter.ViewHolder7 target,
      View source) {
    this.target = target;

    // The quoted string only labels the field in the exception thrown when the id is missing or
    // the view's type does not match.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cirViewL = Utils.findRequiredViewAsType(source, R.id.cir_view_l, "field 'cirViewL'", CircleImageView.class);
    target.cirViewR = Utils.findRequiredViewAsType(source, R.id.cir_view_r, "field 'cirViewR'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder7 target = this.target;
    // This check makes unbind fail fast on a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.cirViewL = null;
    target.cirViewR = null;
    target.tvContent = null;
    target.llContent = null;
  }
}
