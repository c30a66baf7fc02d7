/*
 * Binds a MyHolderSplte's background image, title layout and two title texts, then clears them on
 * unbind. Its ids and field names are the same four as in the MyHolderRed binding, so renaming any
 * of these ids means updating both bindings.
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

/**
 * Assigns HostActivitysAdapter2.MyHolderSplte's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderSplte_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderSplte target;

  @UiThread
  public HostActivitysAdapter2$MyHolderSplte_ViewBinding(HostActivitysAdapter2.MyHolderSplte target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if its id is missing or the view is of
    // another class.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderSplte target = this.target;
    // Guards against a repeated unbind; target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvTitleS = null;
  }
}
