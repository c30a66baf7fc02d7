/*
 * Attaches the right-avatar image-message views of a ServiceInfoAdapter.ViewHolder4 row. The
 * constructor finds each one by id in the row root and stores it in the holder, and unbind sets
 * each field back to null.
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

public class ServiceInfoAdapter$ViewHolder4_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.ViewHolder4 target;

  @UiThread
  public ServiceInfoAdapter$ViewHolder4_ViewBinding(ServiceInfoAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes this required lookup throw, and the error message
    // uses the quoted field name.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cirViewR = Utils.findRequiredViewAsType(source, R.id.cir_view_r, "field 'cirViewR'", CircleImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ViewHolder4 target = this.target;
    // The null check rejects a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.cirViewR = null;
    target.ivContent = null;
  }
}
