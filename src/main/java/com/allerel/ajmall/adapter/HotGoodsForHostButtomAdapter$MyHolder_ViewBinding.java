/*
 * Fills every view field of a MyHolder goods card by looking each id up in the inflated row view,
 * and empties those fields on unbind. The constructor must run first, when the holder is built.
 * unbind drops the target reference before nulling the fields, so a repeated unbind throws instead
 * of touching a released holder.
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

public class HotGoodsForHostButtomAdapter$MyHolder_ViewBinding implements Unbinder {
  private HotGoodsForHostButtomAdapter.MyHolder target;

  @UiThread
  public HotGoodsForHostButtomAdapter$MyHolder_ViewBinding(HotGoodsForHostButtomAdapter.MyHolder target,
      View source) {
    // The target is kept so unbind can reach the same holder later; it is the only state this
    // binding holds.
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be of the given class, or
    // ButterKnife throws an error naming the field through the quoted description. A layout
    // lacking any of these ids therefore fails when the holder is created, not during binding.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.ivPicMengceng = Utils.findRequiredViewAsType(source, R.id.iv_pic_mengceng, "field 'ivPicMengceng'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rl_choose_options = Utils.findRequiredViewAsType(source, R.id.rl_choose_options, "field 'rl_choose_options'", RelativeLayout.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsForHostButtomAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what turns a second unbind into the
    // IllegalStateException above.
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views; any code reading
    // them after this sees null.
    target.rlRoot = null;
    target.ivPic = null;
    target.ivTheme = null;
    target.ivPicMengceng = null;
    target.ivLike = null;
    target.llLike = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPrice2 = null;
    target.tvZanNum = null;
    target.llRoot = null;
    target.ll_top_root = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.rl_choose_options = null;
    target.iv_aj = null;
  }
}
