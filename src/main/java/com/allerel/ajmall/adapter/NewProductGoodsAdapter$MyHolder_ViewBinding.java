/*
 * Binds one goods-row holder by looking up each view ID in the inflated row and casting it to the
 * type of the matching holder field, then sets those fields to null on unbind. The constructor
 * fills the fields. unbind can run only once, because it clears the stored holder, and a second
 * call finds it null and throws.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RoundRectLayout;

/**
 * Implements Unbinder so the caller can later drop the holder's references to the row's views.
 */
public class NewProductGoodsAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private NewProductGoodsAdapter.MyHolder target;

  @UiThread
  public NewProductGoodsAdapter$MyHolder_ViewBinding(NewProductGoodsAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the ID is missing from
    // source or the view has another type, and the quoted field name appears in that error.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    // ll_root is typed RoundRectLayout, so the row layout must use that view for it; the adapter's
    // corner settings are called on it.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundRectLayout.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
    target.tv_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tv_zhekou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductGoodsAdapter.MyHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Setting each field to null lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.rlRoot = null;
    target.ivPic = null;
    target.ivTheme = null;
    target.ivLike = null;
    target.llLike = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPrice2 = null;
    target.tvZanNum = null;
    target.llRoot = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.iv_aj = null;
    target.tv_zhekou = null;
  }
}
