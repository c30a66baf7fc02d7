/*
 * Connects MyHolder's five view fields to views looked up by id under the given root view, and
 * clears them on unbind. Each lookup checks that the view exists and casts it to the field's type.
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

public class FallLargeGoodsAdapter$MyHolder_ViewBinding implements Unbinder {
  private FallLargeGoodsAdapter.MyHolder target;

  @UiThread
  public FallLargeGoodsAdapter$MyHolder_ViewBinding(FallLargeGoodsAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source; the quoted field name is
    // used in that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FallLargeGoodsAdapter.MyHolder target = this.target;
    // The holder is copied to a local before target is nulled, so its fields can still be cleared.
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvTag = null;
    target.llRoot = null;
  }
}
