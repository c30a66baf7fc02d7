/*
 * Binds the image and the two price views of a FreeGiftImgAdapterAction.MyHolder by id from the
 * row view, and clears them again on unbind. The lookups are required and typed, so a row layout
 * that is missing any of these ids, or holds another view class there, throws when the holder is
 * built.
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

public class FreeGiftImgAdapterAction$MyHolder_ViewBinding implements Unbinder {
  private FreeGiftImgAdapterAction.MyHolder target;

  @UiThread
  public FreeGiftImgAdapterAction$MyHolder_ViewBinding(FreeGiftImgAdapterAction.MyHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftImgAdapterAction.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvPrice = null;
    target.tvPrice2 = null;

    // Clearing target makes a repeated unbind throw instead of quietly succeeding.
    this.target = null;
  }
}
