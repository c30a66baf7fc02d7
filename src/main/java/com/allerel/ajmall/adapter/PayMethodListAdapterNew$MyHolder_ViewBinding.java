/*
 * Binds the views of one pay-method row to the fields of PayMethodListAdapterNew.MyHolder and
 * later releases them. The constructor looks up each view by resource id in the inflated row and
 * stores it on the holder. unbind clears those same fields and can run only once per binding.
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

public class PayMethodListAdapterNew$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder this binding filled so unbind can clear the same fields; a null here means
   * unbind has already run.
   */
  private PayMethodListAdapterNew.MyHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view found is not of the requested
   * class, so the row layout must contain all thirteen views.
   */
  @UiThread
  public PayMethodListAdapterNew$MyHolder_ViewBinding(PayMethodListAdapterNew.MyHolder target,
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
    target.tv_cash_on_delivery = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery, "field 'tv_cash_on_delivery'", TextView.class);
    target.ll_warn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'll_warn'", LinearLayout.class);
    // The field ll_root is filled from the id rl_root and typed as RelativeLayout, matching the
    // holder's @BindView declaration.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'll_root'", RelativeLayout.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the holder's views can still be
    // cleared after the binding drops its reference.
    PayMethodListAdapterNew.MyHolder target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views.
    target.iv_arrow = null;
    target.ivCheck = null;
    target.ivPayMethod = null;
    target.tvPayMethod = null;
    target.ivHelp = null;
    target.tvOff = null;
    target.tvPayNum = null;
    target.tvWarnTip = null;
    target.tvWarnAction = null;
    target.tv_cash_on_delivery = null;
    target.ll_warn = null;
    target.ll_root = null;
    target.rv_card = null;
  }
}
