/*
 * Binds the three views of a FreeGiftImgAdapter.MyHolder by id when constructed, and clears them
 * on unbind. Each lookup is required and typed, so a row layout that lacks iv_logo, tv_price or
 * tv_price2, or holds another view class there, fails when the holder is built rather than on
 * first use.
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

public class FreeGiftImgAdapter$MyHolder_ViewBinding implements Unbinder {
  private FreeGiftImgAdapter.MyHolder target;

  @UiThread
  public FreeGiftImgAdapter$MyHolder_ViewBinding(FreeGiftImgAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftImgAdapter.MyHolder target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvPrice = null;
    target.tvPrice2 = null;

    this.target = null;
  }
}
