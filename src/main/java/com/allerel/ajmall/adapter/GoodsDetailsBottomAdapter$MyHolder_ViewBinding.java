/*
 * Binds the ten views of one GoodsDetailsBottomAdapter.MyHolder item from its inflated layout into
 * the holder's fields, and unbind() clears them. The constructor runs when ButterKnife.bind(this,
 * view) is called in the holder's constructor, so every field is set before the adapter reads it
 * in onBindViewHolder.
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

public class GoodsDetailsBottomAdapter$MyHolder_ViewBinding implements Unbinder {
  private GoodsDetailsBottomAdapter.MyHolder target;

  @UiThread
  public GoodsDetailsBottomAdapter$MyHolder_ViewBinding(GoodsDetailsBottomAdapter.MyHolder target,
      View source) {
    // source is the item's root view, and all lookups below search under it.
    this.target = target;

    // A lookup throws IllegalStateException if item_recom2 lacks one of these IDs or the found
    // view has another type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsBottomAdapter.MyHolder target = this.target;
    // A second unbind() call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten fields, the same set the constructor filled.
    target.ivPic = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvZanNum = null;
    target.llRoot = null;
    target.ivLike = null;
  }
}
