/*
 * Finds a cart tip row's five views in the given root view and stores them in the
 * CartTitleAdapter.ViewHolder fields, then sets those fields back to null on unbind. The
 * constructor binds once; unbind may run only once, since a second call finds target already null
 * and throws.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CartTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartTitleAdapter.ViewHolder target;

  @UiThread
  public CartTitleAdapter$ViewHolder_ViewBinding(CartTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; note
    // that tvTipXD is filled from the tv_tip id.
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
    target.iv_addon_left = Utils.findRequiredViewAsType(source, R.id.iv_addon_left, "field 'iv_addon_left'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tvTipXD = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTipXD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tip = null;
    target.tv_tip_btn = null;
    target.iv_addon_left = null;
    target.iv_arrow = null;
    target.tvTipXD = null;
  }
}
