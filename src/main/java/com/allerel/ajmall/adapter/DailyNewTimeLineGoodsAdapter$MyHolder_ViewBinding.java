/*
 * Links a DailyNewTimeLineGoodsAdapter.MyHolder to its goods card. The constructor finds eleven
 * child views by id, casts each to its field's type and assigns it, and unbind releases them.
 * Every lookup is required, so a card layout missing any of these ids, or with a view of another
 * class under one, fails when the holder is built. For several fields the id and the field name
 * differ, such as R.id.iv_pic filling ivPic.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class DailyNewTimeLineGoodsAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind sets this to null, so a repeated unbind throws instead of
   * running twice.
   */
  private DailyNewTimeLineGoodsAdapter.MyHolder target;

  @UiThread
  public DailyNewTimeLineGoodsAdapter$MyHolder_ViewBinding(DailyNewTimeLineGoodsAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewTimeLineGoodsAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared only after target has been detached from this binding, which leaves the
    // holder with no view references.
    target.ll_root = null;
    target.rl_pic = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tv_price_unit = null;
    target.tvPrice2 = null;
    target.ivTheme = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
  }
}
