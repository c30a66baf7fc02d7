/*
 * Wires the seven view fields of a FreeGiftAdapter.MyHolder, from the root layout to the claim
 * button, to views under the source view, and nulls them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FreeGiftAdapter$MyHolder_ViewBinding implements Unbinder {
  private FreeGiftAdapter.MyHolder target;

  @UiThread
  public FreeGiftAdapter$MyHolder_ViewBinding(FreeGiftAdapter.MyHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong type, throws with the field
    // name in the message. The item layout must therefore hold all seven ids.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
    target.tv_top_init = Utils.findRequiredViewAsType(source, R.id.tv_top_init, "field 'tv_top_init'", TextView.class);
    target.tv_claimed = Utils.findRequiredViewAsType(source, R.id.tv_claimed, "field 'tv_claimed'", TextView.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftAdapter.MyHolder target = this.target;
    // The target is cleared before the fields, so any later unbind call throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tv_top_price = null;
    target.tv_top_init = null;
    target.tv_claimed = null;
    target.tv_receive = null;
  }
}
