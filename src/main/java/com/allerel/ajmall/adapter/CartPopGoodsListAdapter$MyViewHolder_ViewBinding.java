/*
 * Looks up the five views of a CartPopGoodsListAdapter.MyViewHolder by id, assigns them to its
 * fields and nulls them on unbind. The binding can be cleared only once: unbind first takes and
 * nulls target, so a second call finds null and throws IllegalStateException.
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

public class CartPopGoodsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CartPopGoodsListAdapter.MyViewHolder target;

  @UiThread
  public CartPopGoodsListAdapter$MyViewHolder_ViewBinding(
      CartPopGoodsListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each call throws when the id is missing under source or the view is of another class; the
    // quoted field name identifies the failing field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPopGoodsListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so this binding no longer references the holder.
    this.target = null;

    target.ivPic = null;
    target.ivCheck = null;
    target.tvPrice = null;
    target.tvTip = null;
    target.llButtom = null;
  }
}
