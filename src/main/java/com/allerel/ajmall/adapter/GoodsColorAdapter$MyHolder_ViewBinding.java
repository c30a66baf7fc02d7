/*
 * Binds the option row's container, picture and label views into a GoodsColorAdapter.MyHolder by
 * resource id, and clears them again in unbind.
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

public class GoodsColorAdapter$MyHolder_ViewBinding implements Unbinder {
  private GoodsColorAdapter.MyHolder target;

  @UiThread
  public GoodsColorAdapter$MyHolder_ViewBinding(GoodsColorAdapter.MyHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the quoted field name in the message,
    // so layout changes show up when the holder is built.
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsColorAdapter.MyHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_color = null;
    target.iv_color = null;
    target.tv_color = null;
  }
}
