/*
 * Copies the four views of a color cell into GoodsColorAdapterForMore.MyHolder when
 * ButterKnife.bind runs in the holder constructor, and unbind clears them again.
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

public class GoodsColorAdapterForMore$MyHolder_ViewBinding implements Unbinder {
  private GoodsColorAdapterForMore.MyHolder target;

  @UiThread
  public GoodsColorAdapterForMore$MyHolder_ViewBinding(GoodsColorAdapterForMore.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the inflated layout lacks the id or the view has another type, so the
    // layout must contain all four ids with these types.
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsColorAdapterForMore.MyHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_color = null;
    target.iv_color = null;
    target.tv_color = null;
    target.tv_more = null;
  }
}
