/*
 * Connects FlashHostAdapter.MyHolder's nine view fields to views looked up by id under the given
 * root view. Each lookup fails if the view is absent, and each result is cast to its field's type.
 * unbind nulls the same nine fields so the holder no longer references the views.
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

public class FlashHostAdapter$MyHolder_ViewBinding implements Unbinder {
  private FlashHostAdapter.MyHolder target;

  @UiThread
  public FlashHostAdapter$MyHolder_ViewBinding(FlashHostAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted field name goes into
    // that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashHostAdapter.MyHolder target = this.target;
    // The holder is copied to a local before target is cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared below are the same nine that the constructor set.
    target.ivImg = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.ll_top_root = null;
    target.tvPrice = null;
    target.tvLose = null;
    target.llBig = null;
  }
}
