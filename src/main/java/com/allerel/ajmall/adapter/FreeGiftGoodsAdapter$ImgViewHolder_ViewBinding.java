/*
 * Wires the four view fields of a FreeGiftGoodsAdapter.ImgViewHolder, the cover, the selection
 * mark and both prices, to views under the source view, and nulls them on unbind.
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

public class FreeGiftGoodsAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private FreeGiftGoodsAdapter.ImgViewHolder target;

  @UiThread
  public FreeGiftGoodsAdapter$ImgViewHolder_ViewBinding(FreeGiftGoodsAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // All four lookups are required; a missing id or a wrong view type throws with the field name.
    // The item layout must declare each id.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftGoodsAdapter.ImgViewHolder target = this.target;
    // Unbind works once: the target is set to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.iv_choose = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
  }
}
