/*
 * Binds the tab strip of a BottomTabAdapter.MyHolderStick holder. The constructor finds the
 * MagicIndicator by its ID inside the given item view and stores it on the holder, and unbind
 * clears it again.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BottomTabAdapter$MyHolderStick_ViewBinding implements Unbinder {
  private BottomTabAdapter.MyHolderStick target;

  @UiThread
  public BottomTabAdapter$MyHolderStick_ViewBinding(BottomTabAdapter.MyHolderStick target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomTabAdapter.MyHolderStick target = this.target;
    // unbind works once: the first call clears target, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
