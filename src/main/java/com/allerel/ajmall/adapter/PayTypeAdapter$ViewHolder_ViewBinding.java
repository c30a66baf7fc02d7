/*
 * Binds the views of one PayTypeAdapter row to the fields of PayTypeAdapter.ViewHolder and clears
 * them again. The constructor looks up eleven views by resource id in the row. unbind nulls the
 * same fields and may run only once.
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
import com.allerel.ajmall.view.HorizontalListView;

public class PayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind checks this to refuse a second call.
   */
  private PayTypeAdapter.ViewHolder target;

  /**
   * Any id missing from source, or a view of another class, makes the lookup throw, so the row
   * layout must hold all eleven views.
   */
  @UiThread
  public PayTypeAdapter$ViewHolder_ViewBinding(PayTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSaleOnlie = Utils.findRequiredViewAsType(source, R.id.tv_sale_online, "field 'tvSaleOnlie'", TextView.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.rlOrderTip = Utils.findRequiredViewAsType(source, R.id.rl_order_tip, "field 'rlOrderTip'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.rl_check_order = Utils.findRequiredViewAsType(source, R.id.rl_check_order, "field 'rl_check_order'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // hor_view is typed as the app's HorizontalListView, so the view with id hor_view must be that
    // class or a subclass of it.
    target.hor_view = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'hor_view'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so its fields can be cleared after the binding's own reference
    // is dropped.
    PayTypeAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the holder from referring to the row's views.
    target.tvSaleOnlie = null;
    target.llSale = null;
    target.rlOrderTip = null;
    target.ivLeft = null;
    target.tvType = null;
    target.tvServicePrice = null;
    target.ivCheck = null;
    target.tvOrderTip = null;
    target.rl_check_order = null;
    target.llRoot = null;
    target.hor_view = null;
  }
}
