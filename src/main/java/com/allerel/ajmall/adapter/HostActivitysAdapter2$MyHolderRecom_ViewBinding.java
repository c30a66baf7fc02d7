/*
 * Wires sixteen views of a MyHolderRecom into the holder when it is created: top labels, status
 * texts, two images, three price texts, a like icon with its count, and several containers. unbind
 * nulls exactly the same sixteen fields in the same order, after first detaching the holder so
 * that a repeated call is rejected. The holder must not use these fields after unbind.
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

/**
 * Assigns HostActivitysAdapter2.MyHolderRecom's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderRecom_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderRecom target;

  @UiThread
  public HostActivitysAdapter2$MyHolderRecom_ViewBinding(HostActivitysAdapter2.MyHolderRecom target, View source) {
    this.target = target;

    // Lookups run in this order against the same source view; the first missing or mistyped id
    // throws, and fields assigned after it stay unset.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // tvPrice, tvPriceUnit and tvPrice2 are three separate TextViews; this binding only locates
    // them and sets no text.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderRecom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and then cleared, so the resets below still reach the holder
    // while the binding itself no longer references it.
    this.target = null;

    target.tvTop = null;
    target.llTop = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.ivPic = null;
    target.ivTheme = null;
    target.rlRoot = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPrice2 = null;
    target.ivLike = null;
    target.tvZanNum = null;
    target.llLike = null;
    target.llRoot = null;
    target.ll_top_root = null;
    target.iv_aj = null;
  }
}
