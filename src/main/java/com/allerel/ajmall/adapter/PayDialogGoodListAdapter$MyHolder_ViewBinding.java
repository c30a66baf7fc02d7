/*
 * ButterKnife view binding for PayDialogGoodListAdapter.MyHolder. The constructor resolves
 * thirteen row views by id into the holder's fields, and unbind sets each back to null. The holder
 * calls this binding once, when it is created, and the fields then serve every later bind of that
 * recycled row.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class PayDialogGoodListAdapter$MyHolder_ViewBinding implements Unbinder {
  private PayDialogGoodListAdapter.MyHolder target;

  @UiThread
  public PayDialogGoodListAdapter$MyHolder_ViewBinding(PayDialogGoodListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the inflated row or
    // the view has another type. All thirteen views must therefore exist in the row layout,
    // including ones the adapter does not fill.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogGoodListAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to its views, so they do not
    // outlive the row.
    target.ll_root = null;
    target.ivBig = null;
    target.iv_aj = null;
    target.tvName = null;
    target.tvTypes = null;
    target.rvTypes = null;
    target.tvPrice = null;
    target.tvPriceType = null;
    target.tvGoodsNum = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
  }
}
