/*
 * Binds the holder's reViewTag field to the RecyclerView with id re_view in the item view, and
 * clears that field again on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SaleTabAdapterNew$MyHolderStick_ViewBinding implements Unbinder {
  private SaleTabAdapterNew.MyHolderStick target;

  @UiThread
  public SaleTabAdapterNew$MyHolderStick_ViewBinding(SaleTabAdapterNew.MyHolderStick target,
      View source) {
    this.target = target;

    target.reViewTag = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reViewTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleTabAdapterNew.MyHolderStick target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reViewTag = null;
  }
}
