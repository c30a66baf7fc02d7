/*
 * Binds the single image view of a sale-image holder to its layout id, and nulls it again on the
 * first call to unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostSaleAdapter$MyHolder_ViewBinding implements Unbinder {
  private HostSaleAdapter.MyHolder target;

  @UiThread
  public HostSaleAdapter$MyHolder_ViewBinding(HostSaleAdapter.MyHolder target, View source) {
    this.target = target;

    // Fails if the layout has no iv_pic view or that view is not an ImageView.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostSaleAdapter.MyHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
  }
}
