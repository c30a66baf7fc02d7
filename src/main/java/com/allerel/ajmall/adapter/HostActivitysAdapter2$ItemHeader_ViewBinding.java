/*
 * Binds the layout views of one HostActivitysAdapter2.ItemHeader holder, one binder per holder.
 * The holder's fields are filled by the constructor and stay usable until unbind, which may run
 * only once. After that the holder and this binder no longer keep the views.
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

/**
 * Assigns HostActivitysAdapter2.ItemHeader's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$ItemHeader_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private HostActivitysAdapter2.ItemHeader target;

  @UiThread
  public HostActivitysAdapter2$ItemHeader_ViewBinding(HostActivitysAdapter2.ItemHeader target, View source) {
    this.target = target;

    // Each lookup fails at once, with an exception naming the field, when the id is missing from
    // the layout or the view is not of the given class, rather than leaving a null field.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.ItemHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder drops its own reference to the holder too.
    this.target = null;

    // After this, any use of the holder's views throws a NullPointerException, so unbind must come
    // after the last bind.
    target.tvAll = null;
    target.ivRight = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.tvTitleS = null;
    target.llRoot = null;
  }
}
