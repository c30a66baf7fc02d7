/*
 * Binds each view field of a DailyNewGoodsChildAdapter.MyHolder to its view in the item layout and
 * later releases them. The constructor looks up each id under the given source view, casts it and
 * stores it in the matching holder field. unbind then nulls every one of those fields, so the
 * holder no longer holds the views. The constructor must run before unbind, and unbind works only
 * once per instance.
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
import com.allerel.ajmall.view.RoundRectLayout;

public class DailyNewGoodsChildAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DailyNewGoodsChildAdapter.MyHolder target;

  @UiThread
  public DailyNewGoodsChildAdapter$MyHolder_ViewBinding(DailyNewGoodsChildAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the given class. A layout lacking any of these views therefore fails here rather than
    // later in convert.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundRectLayout.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rl_price_root = Utils.findRequiredViewAsType(source, R.id.rl_price_root, "field 'rl_price_root'", RelativeLayout.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
    target.ll_root_pic = Utils.findRequiredViewAsType(source, R.id.ll_root_pic, "field 'll_root_pic'", RoundRectLayout.class);
    target.ivPicBig = Utils.findRequiredViewAsType(source, R.id.iv_pic_big, "field 'ivPicBig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewGoodsChildAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above and throws
    // instead of running again.
    this.target = null;

    target.rlRoot = null;
    target.ivPic = null;
    target.ivTheme = null;
    target.ivLike = null;
    target.llLike = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPrice2 = null;
    target.tvZanNum = null;
    target.llRoot = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.rl_price_root = null;
    target.iv_aj = null;
    target.ll_root_pic = null;
    target.ivPicBig = null;
  }
}
