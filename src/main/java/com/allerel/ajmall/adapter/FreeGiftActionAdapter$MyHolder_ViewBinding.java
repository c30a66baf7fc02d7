/*
 * Wires the three view fields of a FreeGiftActionAdapter.MyHolder to views under the source view,
 * and sets them back to null on unbind.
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

public class FreeGiftActionAdapter$MyHolder_ViewBinding implements Unbinder {
  private FreeGiftActionAdapter.MyHolder target;

  @UiThread
  public FreeGiftActionAdapter$MyHolder_ViewBinding(FreeGiftActionAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the item layout must hold all three ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftActionAdapter.MyHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPrice = null;
    target.tvTip = null;
  }
}
