/*
 * Connects each menu image holder to its logo image, menu container and menu text by finding them
 * by id in the item view, and unbind clears the three fields. ImgViewHolder's constructor starts
 * this through ButterKnife.bind.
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

public class MenuImgAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private MenuImgAdapter.ImgViewHolder target;

  @UiThread
  public MenuImgAdapter$ImgViewHolder_ViewBinding(MenuImgAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is absent or is not of the requested type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuImgAdapter.ImgViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.llMenu = null;
    target.tvMenu = null;
  }
}
