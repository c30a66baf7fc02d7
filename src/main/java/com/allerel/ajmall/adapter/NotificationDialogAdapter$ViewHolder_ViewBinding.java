/*
 * Binds a NotificationDialogAdapter.ViewHolder's single text view from an inflated row and clears
 * it on unbind. The constructor must run before unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class NotificationDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationDialogAdapter.ViewHolder target;

  @UiThread
  public NotificationDialogAdapter$ViewHolder_ViewBinding(NotificationDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks R.id.tv_btn or that view is not a TextView, and names the
    // field in the message.
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_btn = null;
  }
}
