/*
 * Looks up tv_tag, iv_pic and rl_root in a row view and stores them in a
 * TagGoodsAdapterForCommentCheck.MyHolder, then sets them to null on unbind. Each lookup throws
 * right away if its id is missing or the view has the wrong type.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class TagGoodsAdapterForCommentCheck$MyHolder_ViewBinding implements Unbinder {
  private TagGoodsAdapterForCommentCheck.MyHolder target;

  @UiThread
  public TagGoodsAdapterForCommentCheck$MyHolder_ViewBinding(TagGoodsAdapterForCommentCheck.MyHolder target,
      View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagGoodsAdapterForCommentCheck.MyHolder target = this.target;
    // The holder reference is dropped before its fields, so calling unbind again throws here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivPic = null;
    target.rlRoot = null;
  }
}
