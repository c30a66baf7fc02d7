/*
 * Connects each promotion row holder to its seven views: the constructor finds them by id in the
 * row view and stores them in the holder's fields, and unbind sets those fields back to null.
 * MyHolder's constructor starts this through ButterKnife.bind.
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

public class MainVenueHorizontalPromotionAdapter$MyHolder_ViewBinding implements Unbinder {
  private MainVenueHorizontalPromotionAdapter.MyHolder target;

  @UiThread
  public MainVenueHorizontalPromotionAdapter$MyHolder_ViewBinding(
      MainVenueHorizontalPromotionAdapter.MyHolder target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // Some field names differ from their ids, such as ivPic for iv_pic; the quoted text is the
    // field name, used in the error thrown when a required view is missing or has the wrong type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ll_zhekou = Utils.findRequiredViewAsType(source, R.id.ll_zhekou, "field 'll_zhekou'", LinearLayout.class);
    target.tv_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tv_zhekou'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.iv_zhekou = Utils.findRequiredViewAsType(source, R.id.iv_zhekou, "field 'iv_zhekou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueHorizontalPromotionAdapter.MyHolder target = this.target;
    // Unbinding twice throws, because the first call nulled target before it cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.ivPic = null;
    target.ll_zhekou = null;
    target.tv_zhekou = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.iv_zhekou = null;
  }
}
