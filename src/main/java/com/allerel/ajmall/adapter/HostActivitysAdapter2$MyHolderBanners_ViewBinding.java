/*
 * Binds the single image view a MyHolderBanners uses from its row layout when the holder is built,
 * and drops that reference on unbind; the holder can read ivPic only between the two calls.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns HostActivitysAdapter2.MyHolderBanners's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderBanners_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderBanners target;

  @UiThread
  public HostActivitysAdapter2$MyHolderBanners_ViewBinding(HostActivitysAdapter2.MyHolderBanners target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming 'field ivPic' if the layout has no iv_pic or it is
    // not an ImageView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderBanners target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
