/*
 * Attaches CommentAdapter.ViewHolder's five fields to a comment row's views, and nulls them on
 * unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field is found by id in the row and cast to its declared type. ButterKnife throws,
    // naming the field, if an id is missing.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", CircleImageView.class);
    target.rbMotion = Utils.findRequiredViewAsType(source, R.id.rb_motion, "field 'rbMotion'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind is refused with an exception once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.rbMotion = null;
    target.tvTime = null;
    target.tvInfos = null;
    target.llItem = null;
  }
}
