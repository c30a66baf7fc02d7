/*
 * Looks up the image and two price text views of a LargeSixAdapter.ViewHolder under a row view,
 * and nulls them again on unbind. A missing or mistyped view throws while the binding is built.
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

public class LargeSixAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LargeSixAdapter.ViewHolder target;

  @UiThread
  public LargeSixAdapter$ViewHolder_ViewBinding(LargeSixAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeSixAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
  }
}
