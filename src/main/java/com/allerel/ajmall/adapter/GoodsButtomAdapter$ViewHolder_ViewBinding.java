/*
 * Connects each field of a GoodsButtomAdapter.ViewHolder to a view in one inflated list row, and
 * releases those links on request. The constructor looks up every view by resource id and casts it
 * to the field's type. unbind nulls the same nineteen fields and works only once per binding.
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

public class GoodsButtomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs. A null value afterwards marks the bindings as cleared,
   * which is why a second unbind fails.
   */
  private GoodsButtomAdapter.ViewHolder target;

  @UiThread
  public GoodsButtomAdapter$ViewHolder_ViewBinding(GoodsButtomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type. The quoted field name
    // goes into the exception message when a view is missing or of another type, so a layout that
    // drops or retypes an id fails here, at bind time, rather than at first use.
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPicMengceng = Utils.findRequiredViewAsType(source, R.id.iv_pic_mengceng, "field 'ivPicMengceng'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'tvTop3'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvChooseOptions = Utils.findRequiredViewAsType(source, R.id.tv_choose_options, "field 'tvChooseOptions'", TextView.class);
    target.rl_choose_options = Utils.findRequiredViewAsType(source, R.id.rl_choose_options, "field 'rl_choose_options'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the views below can still be
    // nulled after this binding has let go of it.
    GoodsButtomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. Any later use of these
    // fields reads null.
    target.iv_aj = null;
    target.ivPic = null;
    target.ivPicMengceng = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.ll_top_root = null;
    target.tvTop2 = null;
    target.tvTop3 = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvZanNum = null;
    target.ivLike = null;
    target.llLike = null;
    target.tvPrice2 = null;
    target.tvChooseOptions = null;
    target.rl_choose_options = null;
    target.llRoot = null;
  }
}
