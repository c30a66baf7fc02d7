/*
 * Connects ChooseGoodsGiftAdapter.ViewHolder to one gift row by looking up its twelve child views.
 * unbind later nulls those fields so the holder no longer keeps the row's views.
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

public class ChooseGoodsGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseGoodsGiftAdapter.ViewHolder target;

  @UiThread
  public ChooseGoodsGiftAdapter$ViewHolder_ViewBinding(ChooseGoodsGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is found by id inside the row and cast to the field's type. ButterKnife throws,
    // naming the field, if an id is missing from the row layout.
    target.ivCheckItem = Utils.findRequiredViewAsType(source, R.id.iv_check_item, "field 'ivCheckItem'", ImageView.class);
    target.rlCheckItem = Utils.findRequiredViewAsType(source, R.id.rl_check_item, "field 'rlCheckItem'", RelativeLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.reViewTag = Utils.findRequiredViewAsType(source, R.id.re_view_tag, "field 'reViewTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGoodsGiftAdapter.ViewHolder target = this.target;
    // The target is detached before the fields are cleared, so a repeated unbind hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckItem = null;
    target.rlCheckItem = null;
    target.ivBig = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.llLeft = null;
    target.reView = null;
    target.tvPrice = null;
    target.rlItem = null;
    target.reViewTag = null;
  }
}
