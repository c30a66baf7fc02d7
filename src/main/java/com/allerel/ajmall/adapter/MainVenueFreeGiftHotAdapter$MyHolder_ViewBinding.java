/*
 * Finds the nine row views of MainVenueFreeGiftHotAdapter.MyHolder, including the bottom panel and
 * top badge containers, under a root view and stores them in the holder's fields; unbind sets them
 * back to null. The constructor must run before convert reads any field. unbind may be called only
 * once, since a second call throws.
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

public class MainVenueFreeGiftHotAdapter$MyHolder_ViewBinding implements Unbinder {
  private MainVenueFreeGiftHotAdapter.MyHolder target;

  @UiThread
  public MainVenueFreeGiftHotAdapter$MyHolder_ViewBinding(MainVenueFreeGiftHotAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an absent id or a mismatched class raises IllegalStateException
    // with the quoted field name, so the failure happens when the holder is built rather than in
    // convert.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tv_zhekou'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tv_claimed = Utils.findRequiredViewAsType(source, R.id.tv_claimed, "field 'tv_claimed'", TextView.class);
    target.iv_zhekou = Utils.findRequiredViewAsType(source, R.id.iv_zhekou, "field 'iv_zhekou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueFreeGiftHotAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind stop at the null check.
    this.target = null;

    target.ll_root = null;
    target.ll_bottom = null;
    target.ivPic = null;
    target.rl_top = null;
    target.tv_zhekou = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tv_claimed = null;
    target.iv_zhekou = null;
  }
}
