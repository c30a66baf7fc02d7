/*
 * Binds the banner image of a new-customer banner holder by id and releases it on unbind. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class NewCustomerBannerAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewCustomerBannerAdapter.MyHolder target;

  @UiThread
  public NewCustomerBannerAdapter$MyHolder_ViewBinding(NewCustomerBannerAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws if the layout has no iv_banner or that view is not an ImageView.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerBannerAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner = null;
  }
}
