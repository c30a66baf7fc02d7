/*
 * Binds the eleven view fields of TopCategoryGoodsItemAdapter.ViewHolder to views in an item
 * layout, and clears them again. The constructor resolves each id under the source view and casts
 * it to the field's declared type, from RelativeLayout and LinearLayout to ImageView, TextView and
 * RecyclerView. unbind may run once: it takes the stored target, throws IllegalStateException if
 * that is already null, then nulls the reference and every field so the holder stops pointing at
 * views.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class TopCategoryGoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopCategoryGoodsItemAdapter.ViewHolder target;

  @UiThread
  public TopCategoryGoodsItemAdapter$ViewHolder_ViewBinding(TopCategoryGoodsItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class, and the quoted field name is used in that error message.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.re_view = Utils.findRequiredViewAsType(source, R.id.re_view, "field 're_view'", RecyclerView.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCategoryGoodsItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields are nulled means any later unbind call fails the null
    // check above.
    this.target = null;

    target.rl_root = null;
    target.iv_pic = null;
    target.rl_tag = null;
    target.re_view = null;
    target.tv_sale = null;
    target.tv_price = null;
    target.tv_price_unit = null;
    target.tv_price2 = null;
    target.iv_cart = null;
    target.ll_top = null;
    target.tv_top = null;
  }
}
