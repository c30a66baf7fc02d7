/*
 * Binds the nine view fields of an order-goods tile holder to views found by id under a source
 * view, and clears them again on unbind. The constructor fills every field in one pass, and unbind
 * nulls them along with the stored holder, so a second unbind call throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class OrderGoodsHorListAdapter$MyHolder_ViewBinding implements Unbinder {
  private OrderGoodsHorListAdapter.MyHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the tile layout must contain all nine ids with these types.
   */
  @UiThread
  public OrderGoodsHorListAdapter$MyHolder_ViewBinding(OrderGoodsHorListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.iv_trans = Utils.findRequiredViewAsType(source, R.id.iv_trans, "field 'iv_trans'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsHorListAdapter.MyHolder target = this.target;
    // Reading target and then nulling it makes unbind one-shot: the first call clears the fields,
    // and any later call hits the null check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.rl_parent = null;
    target.ivPic = null;
    target.iv_trans = null;
    target.tvNum = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
  }
}
