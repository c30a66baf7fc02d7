/*
 * Wires the four view fields of a SpreadLandPromotionItemsAdapter.MyHolder to views inside an item
 * layout, and later clears them. The constructor looks up each id under the given root and stores
 * the typed view on the holder. unbind nulls those same fields and works once per binding, because
 * a second call finds no target and throws IllegalStateException.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SpreadLandPromotionItemsAdapter$MyHolder_ViewBinding implements Unbinder {
  private SpreadLandPromotionItemsAdapter.MyHolder target;

  @UiThread
  public SpreadLandPromotionItemsAdapter$MyHolder_ViewBinding(
      SpreadLandPromotionItemsAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent under source or has another view type, and the quoted
    // field name appears in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadLandPromotionItemsAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent.
    this.target = null;

    target.ivPic = null;
    target.tvPrice = null;
    target.tv_price_unit = null;
    target.tvPrice2 = null;
  }
}
