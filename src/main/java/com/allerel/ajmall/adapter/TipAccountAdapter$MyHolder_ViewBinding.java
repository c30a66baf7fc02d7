/*
 * Assigns the four views of a TipAccountAdapter.MyHolder from a row: two images, the tip text and
 * the ll_tip container. unbind sets them to null and rejects a second call with an exception.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class TipAccountAdapter$MyHolder_ViewBinding implements Unbinder {
  private TipAccountAdapter.MyHolder target;

  @UiThread
  public TipAccountAdapter$MyHolder_ViewBinding(TipAccountAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // ll_tip is cast to RelativeLayout, so the row layout must declare it as one or this lookup
    // throws.
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipAccountAdapter.MyHolder target = this.target;
    // The target is cleared first, so this check is what detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTip = null;
    target.ivRight = null;
    target.llTip = null;
  }
}
