/*
 * Binds the single sale image of a four-column holder to its layout id, and clears it on the first
 * call to unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostSaleAdapterFour$MyHolder_ViewBinding implements Unbinder {
  private HostSaleAdapterFour.MyHolder target;

  @UiThread
  public HostSaleAdapterFour$MyHolder_ViewBinding(HostSaleAdapterFour.MyHolder target,
      View source) {
    this.target = target;

    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostSaleAdapterFour.MyHolder target = this.target;
    // A second unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSale = null;
  }
}
