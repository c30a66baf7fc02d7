/*
 * Connects a HostStoreImgAdapter.MyHolder to its item view for ButterKnife. The constructor looks
 * up each view by id in the source view and stores it in the matching holder field. unbind
 * reverses that by setting the same eight fields to null. A second unbind call throws instead of
 * clearing again.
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

public class HostStoreImgAdapter$MyHolder_ViewBinding implements Unbinder {
  private HostStoreImgAdapter.MyHolder target;

  @UiThread
  public HostStoreImgAdapter$MyHolder_ViewBinding(HostStoreImgAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // absent from the source view or the view has another class, so a layout lacking any of these
    // ids fails here at construction.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivLogo'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostStoreImgAdapter.MyHolder target = this.target;
    // target is cleared before the fields, so any later unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvLose = null;
    target.llBig = null;
  }
}
