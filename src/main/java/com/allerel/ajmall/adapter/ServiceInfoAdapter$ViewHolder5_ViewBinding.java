/*
 * Attaches the left-avatar image-message views of a ServiceInfoAdapter.ViewHolder5 row. Each view
 * is found by id in the row root and stored in the holder, and unbind clears those references
 * afterwards.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

public class ServiceInfoAdapter$ViewHolder5_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder5 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder5_ViewBinding(ServiceInfoAdapter.ViewHolder5 target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view is of another class, naming the
    // field from the quoted text.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cirViewL = Utils.findRequiredViewAsType(source, R.id.cir_view_l, "field 'cirViewL'", CircleImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder5 target = this.target;
    // Since target is nulled on the first call, a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.cirViewL = null;
    target.ivContent = null;
  }
}
