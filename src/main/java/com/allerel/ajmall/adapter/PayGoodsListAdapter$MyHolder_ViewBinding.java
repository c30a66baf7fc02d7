/*
 * Fills the nine view fields of a MyHolder from a row view and clears them again on unbind. All
 * lookups happen in the constructor, so a missing or wrongly typed id fails when the holder is
 * created. unbind works once and throws on any later call.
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

public class PayGoodsListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the only state the second-call check reads.
   */
  private PayGoodsListAdapter.MyHolder target;

  @UiThread
  public PayGoodsListAdapter$MyHolder_ViewBinding(PayGoodsListAdapter.MyHolder target, View source) {
    this.target = target;

    // Fields are matched by id, not by order. The quoted names appear only in the exception raised
    // when a lookup fails.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.iv_trans = Utils.findRequiredViewAsType(source, R.id.iv_trans, "field 'iv_trans'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsListAdapter.MyHolder target = this.target;
    // Guards against a double unbind, which would have nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These resets mirror the constructor's list, so a field added there must be added here too.
    target.ll_all = null;
    target.rl_parent = null;
    target.ivPic = null;
    target.iv_trans = null;
    target.tvNum = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
  }
}
