/*
 * Finds the seven row views of MainVenueFreeGiftAdapter.MyHolder under a root view and stores them
 * in the holder's fields; unbind sets the same fields back to null. Construction must come before
 * convert reads any field, and unbind may be called only once.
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

public class MainVenueFreeGiftAdapter$MyHolder_ViewBinding implements Unbinder {
  private MainVenueFreeGiftAdapter.MyHolder target;

  @UiThread
  public MainVenueFreeGiftAdapter$MyHolder_ViewBinding(MainVenueFreeGiftAdapter.MyHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type raises IllegalStateException naming the quoted field,
    // so a layout change shows up when the holder is built.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
    target.tv_top_init = Utils.findRequiredViewAsType(source, R.id.tv_top_init, "field 'tv_top_init'", TextView.class);
    target.tv_claimed = Utils.findRequiredViewAsType(source, R.id.tv_claimed, "field 'tv_claimed'", TextView.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueFreeGiftAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind stops at the check above instead of touching
    // the holder again.
    this.target = null;

    target.ll_root = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tv_top_price = null;
    target.tv_top_init = null;
    target.tv_claimed = null;
    target.tv_receive = null;
  }
}
