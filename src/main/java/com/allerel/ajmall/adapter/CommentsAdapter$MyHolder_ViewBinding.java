/*
 * Connects the eight views of a comment row to the fields of CommentsAdapter.MyHolder and later
 * detaches them. ButterKnife.bind(this, view) in MyHolder's constructor finds this class by name
 * and runs its constructor. unbind() nulls the same eight fields and may run only once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

public class CommentsAdapter$MyHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.MyHolder target;

  @UiThread
  public CommentsAdapter$MyHolder_ViewBinding(CommentsAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // ivLeft is looked up as the app's CircleImageView. A view of another class under iv_left
    // makes the lookup throw, and so does a missing id.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", CircleImageView.class);
    target.rb_motion = Utils.findRequiredViewAsType(source, R.id.rb_motion, "field 'rb_motion'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv_comment_tags = Utils.findRequiredViewAsType(source, R.id.rv_comment_tags, "field 'rv_comment_tags'", RecyclerView.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.rv_comment_img = Utils.findRequiredViewAsType(source, R.id.rv_comment_img, "field 'rv_comment_img'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.MyHolder target = this.target;
    // Clearing target first makes any later unbind fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.ivLeft = null;
    target.rb_motion = null;
    target.tvTime = null;
    target.rv_comment_tags = null;
    target.tvInfos = null;
    target.rv_comment_img = null;
    target.llItem = null;
  }
}
