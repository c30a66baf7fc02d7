/*
 * Binds a MyHolderStick to the container with id rl_vp_container and to a MagicIndicator tab
 * strip, and nulls both on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Assigns HostActivitysAdapter2.MyHolderStick's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderStick_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderStick target;

  @UiThread
  public HostActivitysAdapter2$MyHolderStick_ViewBinding(HostActivitysAdapter2.MyHolderStick target, View source) {
    this.target = target;

    // The field llRoot is filled from id rl_vp_container and cast to RelativeLayout, so the holder
    // must declare llRoot as RelativeLayout or a supertype.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.rl_vp_container, "field 'llRoot'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderStick target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tabLayout = null;
  }
}
