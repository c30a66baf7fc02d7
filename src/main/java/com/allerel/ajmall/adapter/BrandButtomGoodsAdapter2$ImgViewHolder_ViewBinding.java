/*
 * Binds the fifteen views of a BrandButtomGoodsAdapter2.ImgViewHolder by ID from the given item
 * view, and releases them in unbind. Each lookup is required: a view that is missing or of the
 * wrong type makes binding fail at once, not later in the adapter.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class BrandButtomGoodsAdapter2$ImgViewHolder_ViewBinding implements Unbinder {
  private BrandButtomGoodsAdapter2.ImgViewHolder target;

  @UiThread
  public BrandButtomGoodsAdapter2$ImgViewHolder_ViewBinding(BrandButtomGoodsAdapter2.ImgViewHolder target,
      View source) {
    this.target = target;

    // The string passed with each lookup names the field, so a failed lookup can report which
    // field had no matching view.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'tvTop3'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandButtomGoodsAdapter2.ImgViewHolder target = this.target;
    // Only one unbind is allowed; target is cleared here, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the holder's references to its views, and no other
    // bindings remain.
    target.ivPic = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.tvTop2 = null;
    target.tvTop3 = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPrice2 = null;
    target.tvZanNum = null;
    target.ivLike = null;
    target.llLike = null;
    target.llRoot = null;
    target.ll_top_root = null;
  }
}
