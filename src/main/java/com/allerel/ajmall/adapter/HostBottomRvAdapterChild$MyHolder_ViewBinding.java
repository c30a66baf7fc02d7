/*
 * Connects the two view fields of a HostBottomRvAdapterChild.MyHolder, the logo image and the menu
 * label, to their widgets in the row view and clears them on unbind. Each lookup throws if its id
 * is missing or belongs to another widget type.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostBottomRvAdapterChild$MyHolder_ViewBinding implements Unbinder {
  private HostBottomRvAdapterChild.MyHolder target;

  @UiThread
  public HostBottomRvAdapterChild$MyHolder_ViewBinding(HostBottomRvAdapterChild.MyHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostBottomRvAdapterChild.MyHolder target = this.target;
    // A second unbind on the same object throws here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvMenu = null;
  }
}
