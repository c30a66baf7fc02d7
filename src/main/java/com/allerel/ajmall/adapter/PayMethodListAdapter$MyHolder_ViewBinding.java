/*
 * Looks up each view of a pay-method row by id and stores it in the matching field of a
 * PayMethodListAdapter.MyHolder, then clears those fields again on unbind. The constructor must
 * run before the holder's fields are read. unbind may be called only once per binding.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class PayMethodListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PayMethodListAdapter.MyHolder target;

  /**
   * Utils.findRequiredViewAsType fails at once if an id is missing from the inflated row or the
   * view has another type, so a layout change shows up when the holder is created, not later on
   * first use.
   */
  @UiThread
  public PayMethodListAdapter$MyHolder_ViewBinding(PayMethodListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'ivPayMethod'", ImageView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvOff'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvWarnTip = Utils.findRequiredViewAsType(source, R.id.tv_warn_tip, "field 'tvWarnTip'", TextView.class);
    target.tvWarnAction = Utils.findRequiredViewAsType(source, R.id.tv_warn_action, "field 'tvWarnAction'", TextView.class);
    target.ll_warn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'll_warn'", LinearLayout.class);
    // The field named ll_root is bound to the rl_root id and typed as RelativeLayout, so the
    // layout and the holder field must keep that type.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'll_root'", RelativeLayout.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodListAdapter.MyHolder target = this.target;
    // Binding is single-use: target is cleared before the fields, so calling unbind twice throws
    // instead of nulling fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // stays reachable.
    target.iv_arrow = null;
    target.ivCheck = null;
    target.ivPayMethod = null;
    target.tvPayMethod = null;
    target.ivHelp = null;
    target.tvOff = null;
    target.tvPayNum = null;
    target.tvWarnTip = null;
    target.tvWarnAction = null;
    target.ll_warn = null;
    target.ll_root = null;
    target.rv_card = null;
  }
}
