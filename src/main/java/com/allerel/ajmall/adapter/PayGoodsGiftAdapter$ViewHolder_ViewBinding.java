/*
 * Binds the fifteen views of a gift-row holder by looking up each id in a row view and storing the
 * result in the holder's matching field. It also clears those fields when asked. The constructor
 * does every lookup at once, so a layout missing any id fails as soon as the holder is built.
 * unbind undoes the work once and refuses a second call.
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

public class PayGoodsGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and reset to null by unbind, which uses
   * that null to tell that the bindings are already gone.
   */
  private PayGoodsGiftAdapter.ViewHolder target;

  @UiThread
  public PayGoodsGiftAdapter$ViewHolder_ViewBinding(PayGoodsGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view found there is not of the given class. The quoted text is used only in that
    // message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceReality = Utils.findRequiredViewAsType(source, R.id.tv_price_reality, "field 'tvPriceReality'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.reViewTag = Utils.findRequiredViewAsType(source, R.id.re_view_tag, "field 'reViewTag'", RecyclerView.class);
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsGiftAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this to null first marks the binding as spent, which is exactly what the check above
    // tests on the next call.
    this.target = null;

    // Nulling each field lets the holder outlive its row without keeping the views reachable
    // through it. The resets mirror the constructor field for field, so a field added there must
    // be added here too.
    target.ivLogo = null;
    target.tvBrandName = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.ivBig = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.rlLeft = null;
    target.tvPrice = null;
    target.tvPriceReality = null;
    target.rlItem = null;
    target.reViewTag = null;
    target.reView = null;
  }
}
