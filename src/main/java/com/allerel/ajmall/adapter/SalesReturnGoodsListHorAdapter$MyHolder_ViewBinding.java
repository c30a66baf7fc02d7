/*
 * Connects the horizontal sales-return goods cell holder to the views of its inflated cell, and
 * later releases them. The constructor finds each view by id in source, checks it against the
 * field's class and stores it. unbind nulls the holder reference and those fields, and throws if
 * called a second time.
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

public class SalesReturnGoodsListHorAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private SalesReturnGoodsListHorAdapter.MyHolder target;

  @UiThread
  public SalesReturnGoodsListHorAdapter$MyHolder_ViewBinding(SalesReturnGoodsListHorAdapter.MyHolder target,
      View source) {
    this.target = target;

    // A missing id throws IllegalStateException whose message names the field, so a cell layout
    // without these views fails as soon as the holder is created.
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnGoodsListHorAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.rl_parent = null;
    target.ivPic = null;
    target.tvNum = null;
    target.tv_price = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
  }
}
