/*
 * Binds the holder's tabLayout field to the MagicIndicator with id tablayout in the item view, and
 * clears that field again on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SaleTabAdapter$MyHolderStick_ViewBinding implements Unbinder {
  private SaleTabAdapter.MyHolderStick target;

  @UiThread
  public SaleTabAdapter$MyHolderStick_ViewBinding(SaleTabAdapter.MyHolderStick target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleTabAdapter.MyHolderStick target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
