/*
 * Binds a MyHolderForMenu to its horizontal scroller, the two views view_scroll_fore and
 * view_scroll_back, and the containers around them, then clears all five on unbind. Only the
 * holder reference is kept between construction and unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.MyHorizontalScrollView;

/**
 * Assigns HostActivitysAdapter2.MyHolderForMenu's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderForMenu_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderForMenu target;

  @UiThread
  public HostActivitysAdapter2$MyHolderForMenu_ViewBinding(HostActivitysAdapter2.MyHolderForMenu target, View source) {
    this.target = target;

    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", MyHorizontalScrollView.class);
    // These two are looked up without a type, so any View in the layout is accepted and no cast
    // can fail; only a missing id throws.
    target.view_scroll_fore = Utils.findRequiredView(source, R.id.view_scroll_fore, "field 'view_scroll_fore'");
    target.view_scroll_back = Utils.findRequiredView(source, R.id.view_scroll_back, "field 'view_scroll_back'");
    target.rlScroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderForMenu target = this.target;
    // Throws if this binding was already unbound, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horView = null;
    target.view_scroll_fore = null;
    target.view_scroll_back = null;
    target.rlScroll = null;
    target.llRoot = null;
  }
}
