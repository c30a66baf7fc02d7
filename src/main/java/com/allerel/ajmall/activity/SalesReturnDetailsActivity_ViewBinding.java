/*
 * Fills the seventeen view fields of SalesReturnDetailsActivity from its layout when constructed,
 * and nulls them again in unbind. The stored target names the activity to clear and also marks
 * whether the binding is still live. unbind reads it into a local, clears the field, then works on
 * the local copy.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * Assigns SalesReturnDetailsActivity's bound view fields from its layout and clears them in unbind.
 */
public class SalesReturnDetailsActivity_ViewBinding implements Unbinder {
  private SalesReturnDetailsActivity target;

  @UiThread
  public SalesReturnDetailsActivity_ViewBinding(SalesReturnDetailsActivity target) {
    // Uses the window's decor view as the root of every lookup, so the content view must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReturnDetailsActivity_ViewBinding(SalesReturnDetailsActivity target, View source) {
    this.target = target;

    // Every view is required. A missing id, or a view of another class, stops binding with an
    // IllegalStateException whose message carries the quoted field text, such as "field
    // 'viewTitle'".
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.ll_infos = Utils.findRequiredViewAsType(source, R.id.ll_infos, "field 'll_infos'", LinearLayout.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'rvBtn'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumTip = Utils.findRequiredViewAsType(source, R.id.tv_num_tip, "field 'tvNumTip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.tvInfosTip = Utils.findRequiredViewAsType(source, R.id.tv_infos_tip, "field 'tvInfosTip'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnDetailsActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields for these views are null, so any later use of them
    // must check for that.
    target.viewTitle = null;
    target.ll_status = null;
    target.rvGoods = null;
    target.ll_infos = null;
    target.rvBtn = null;
    target.tvTime = null;
    target.tvTimeTip = null;
    target.llTime = null;
    target.tvNum = null;
    target.tvNumTip = null;
    target.tvMoney = null;
    target.tvMoneyTip = null;
    target.tvStatusTip = null;
    target.tvInfosTip = null;
    target.tvCall = null;
    target.ll_parent = null;
    target.rlBtn = null;
  }
}
