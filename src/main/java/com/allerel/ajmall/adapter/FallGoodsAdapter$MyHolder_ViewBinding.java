/*
 * Links each of a MyHolder's nine view fields to the view with the matching id in a row, and
 * clears all of them on unbind. Each lookup is required, so a missing id or a view of another type
 * makes the constructor throw. After unbind the target reference is dropped, so a second unbind
 * throws instead of touching the holder again.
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

public class FallGoodsAdapter$MyHolder_ViewBinding implements Unbinder {
  private FallGoodsAdapter.MyHolder target;

  @UiThread
  public FallGoodsAdapter$MyHolder_ViewBinding(FallGoodsAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.rlZan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rlZan'", RelativeLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.rlMsgParent = Utils.findRequiredViewAsType(source, R.id.rl_msg_parent, "field 'rlMsgParent'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FallGoodsAdapter.MyHolder target = this.target;
    // The check is made on the saved local copy, so a repeated call fails before any field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same nine fields the constructor sets, released so the holder no longer points
    // at the row's views.
    target.ivPic = null;
    target.tvAction = null;
    target.rlAction = null;
    target.ivZan = null;
    target.rlZan = null;
    target.tvMsg = null;
    target.rlMsg = null;
    target.rlMsgParent = null;
    target.rlRoot = null;
  }
}
