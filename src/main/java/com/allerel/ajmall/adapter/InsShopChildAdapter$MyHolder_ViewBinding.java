/*
 * Connects the seventeen view fields of an InsShopChildAdapter.MyHolder to the views inside one
 * inflated row, and clears them again on unbind. The constructor looks up each field by resource
 * id under the source view and casts it to the field's type. A missing or mistyped view therefore
 * fails while the holder is built, not later in onBindViewHolder. unbind may succeed only once per
 * binding: it drops its own reference first, then nulls every field.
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

public class InsShopChildAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private InsShopChildAdapter.MyHolder target;

  @UiThread
  public InsShopChildAdapter$MyHolder_ViewBinding(InsShopChildAdapter.MyHolder target, View source) {
    this.target = target;

    // The description string names the field in ButterKnife's exception when the id is absent
    // under source or the view has another type.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ivPicBig = Utils.findRequiredViewAsType(source, R.id.iv_pic_big, "field 'ivPicBig'", ImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.ivPic1Right = Utils.findRequiredViewAsType(source, R.id.iv_pic1_right, "field 'ivPic1Right'", ImageView.class);
    target.tvPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_price_right, "field 'tvPriceRight'", TextView.class);
    target.tvPrice2Right = Utils.findRequiredViewAsType(source, R.id.tv_price2_right, "field 'tvPrice2Right'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_add_right = Utils.findRequiredViewAsType(source, R.id.tv_add_right, "field 'tv_add_right'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.llTopRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_top_root2, "field 'llTopRoot2'", LinearLayout.class);
    target.llTop2 = Utils.findRequiredViewAsType(source, R.id.ll_top2, "field 'llTop2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsShopChildAdapter.MyHolder target = this.target;
    // A second call finds null here and throws, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referring to the holder even though the
    // holder object itself stays alive.
    this.target = null;

    target.ll_left = null;
    target.ll_right = null;
    target.ivPicBig = null;
    target.ivPic1 = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.ivPic1Right = null;
    target.tvPriceRight = null;
    target.tvPrice2Right = null;
    target.tv_add = null;
    target.tv_add_right = null;
    target.tvTop = null;
    target.llTopRoot = null;
    target.llTop = null;
    target.tvTop2 = null;
    target.llTopRoot2 = null;
    target.llTop2 = null;
  }
}
