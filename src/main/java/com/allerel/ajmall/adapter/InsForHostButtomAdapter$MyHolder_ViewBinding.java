/*
 * Looks up each view field of InsForHostButtomAdapter.MyHolder in a row view by resource id, casts
 * it to the field's declared type, and clears the fields again on unbind. The constructor does
 * every lookup at once. A missing or wrongly typed view therefore fails when the holder is built,
 * not later during binding.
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

public class InsForHostButtomAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear it. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private InsForHostButtomAdapter.MyHolder target;

  @UiThread
  public InsForHostButtomAdapter$MyHolder_ViewBinding(InsForHostButtomAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.rl_action = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rl_action'", RelativeLayout.class);
    target.rl_zan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rl_zan'", RelativeLayout.class);
    target.rl_msg_parent = Utils.findRequiredViewAsType(source, R.id.rl_msg_parent, "field 'rl_msg_parent'", RelativeLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsForHostButtomAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so this binding no longer keeps the holder reachable
    // and the row views can be collected.
    this.target = null;

    target.rl_action = null;
    target.rl_zan = null;
    target.rl_msg_parent = null;
    target.tv_msg = null;
    target.rl_root = null;
    target.ivPic = null;
    target.iv_zan = null;
    target.tv_action = null;
  }
}
