/*
 * ButterKnife view binding for PayDialogAccountListAdapter.MyHolder. The constructor looks up five
 * row views by id and stores them in the holder, and unbind clears them.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class PayDialogAccountListAdapter$MyHolder_ViewBinding implements Unbinder {
  private PayDialogAccountListAdapter.MyHolder target;

  @UiThread
  public PayDialogAccountListAdapter$MyHolder_ViewBinding(PayDialogAccountListAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so the row must contain all five ids.
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvMoneyTrans = Utils.findRequiredViewAsType(source, R.id.tv_money_trans, "field 'tvMoneyTrans'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogAccountListAdapter.MyHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tvCurrency = null;
    target.tvMoney = null;
    target.ivCheck = null;
    target.tvMoneyTrans = null;
    target.rl_root = null;
  }
}
