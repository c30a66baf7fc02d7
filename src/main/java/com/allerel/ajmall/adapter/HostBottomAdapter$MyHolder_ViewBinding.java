/*
 * Connects each view field of a HostBottomAdapter.MyHolder to its widget in the row layout, and
 * later releases those references. The constructor looks up each field's id inside the given
 * source view and casts it to the declared widget type. unbind clears the same fields and drops
 * the target, so one binding object can be cleared only once. The field list in both methods must
 * stay in step with the @BindView fields declared on the holder.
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

public class HostBottomAdapter$MyHolder_ViewBinding implements Unbinder {
  private HostBottomAdapter.MyHolder target;

  @UiThread
  public HostBottomAdapter$MyHolder_ViewBinding(HostBottomAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the widget has another type, so the row layout must contain all twelve ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostBottomAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second call stops at the exception above instead of
    // nulling the fields again.
    this.target = null;

    // These assignments must cover the same fields the constructor set, so none keeps a reference
    // to the old view tree.
    target.ivPic = null;
    target.ivLike = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvZanNum = null;
    target.llRoot = null;
    target.llLike = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.ll_top_root = null;
  }
}
