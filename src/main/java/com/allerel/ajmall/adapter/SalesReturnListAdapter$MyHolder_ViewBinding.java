/*
 * Binds and releases the row views of a sales-return list holder. The constructor looks up each
 * view by id in the inflated row and stores it in the matching holder field. ButterKnife.bind in
 * the holder reaches this class through the holder's binary class name. unbind reverses this by
 * dropping every field reference, and it may run only once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SalesReturnListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SalesReturnListAdapter.MyHolder target;

  @UiThread
  public SalesReturnListAdapter$MyHolder_ViewBinding(SalesReturnListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the row or the view has a
    // different type; the quoted text only names the field in that message.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnDetails = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btnDetails'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_status = null;
    target.tvCode = null;
    target.llStatus = null;
    target.rvGoods = null;
    target.tvTip = null;
    target.tvMoney = null;
    target.btnDetails = null;
  }
}
