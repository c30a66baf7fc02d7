/*
 * Binds the single Gallery view of a HostActivitysAdapter2.MyGalleryViewHoler and releases it in
 * unbind. The field named gallery is looked up under the id gy_view, so renaming either one means
 * changing this lookup too.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Gallery;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns HostActivitysAdapter2.MyGalleryViewHoler's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyGalleryViewHoler_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyGalleryViewHoler target;

  @UiThread
  public HostActivitysAdapter2$MyGalleryViewHoler_ViewBinding(HostActivitysAdapter2.MyGalleryViewHoler target, View source) {
    this.target = target;

    // Fails at once, naming the field, if gy_view is missing or is not a Gallery.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gy_view, "field 'gallery'", Gallery.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyGalleryViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field so a second unbind throws instead of running twice.
    this.target = null;

    target.gallery = null;
  }
}
