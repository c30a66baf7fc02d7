/*
 * Binds the eight views of the goods card holder by id from its inflated layout, and clears them
 * again on unbind. The constructor requires every id to be present with the stated view type, so a
 * layout lacking one of them fails as soon as a card holder is created. unbind nulls each field so
 * the holder stops referencing the views, and it may run only once.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RoundRectLayout2;

public class NewCustomerItemGoodsAdapter$CategoryViewHoler_ViewBinding implements Unbinder {
  private NewCustomerItemGoodsAdapter.CategoryViewHoler target;

  @UiThread
  public NewCustomerItemGoodsAdapter$CategoryViewHoler_ViewBinding(
      NewCustomerItemGoodsAdapter.CategoryViewHoler target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // rl_root is typed as the custom RoundRectLayout2, because the adapter sets its corner radius
    // and round mode on every bind.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RoundRectLayout2.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.tv_claimed = Utils.findRequiredViewAsType(source, R.id.tv_claimed, "field 'tv_claimed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerItemGoodsAdapter.CategoryViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the view fields makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.ll_root = null;
    target.rl_root = null;
    target.ivImg = null;
    target.tvPrice = null;
    target.tv_price_unit = null;
    target.tvPrice2 = null;
    target.tv_receive = null;
    target.tv_claimed = null;
  }
}
