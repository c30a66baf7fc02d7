/*
 * Connects the eight view fields of HostStoreImgAdapter2.MyHolder to views found by id inside one
 * inflated layout, and unbind detaches them again; the constructor runs on the UI thread.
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

public class HostStoreImgAdapter2$MyHolder_ViewBinding implements Unbinder {
  private HostStoreImgAdapter2.MyHolder target;

  @UiThread
  public HostStoreImgAdapter2$MyHolder_ViewBinding(HostStoreImgAdapter2.MyHolder target, View source
      ) {
    this.target = target;

    // The field name ivLogo differs from its id iv_img. The quoted name appears in the error a
    // failed lookup raises when the id is missing or the view has another class.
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
    HostStoreImgAdapter2.MyHolder target = this.target;
    // Calling unbind a second time throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referring to its views.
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
