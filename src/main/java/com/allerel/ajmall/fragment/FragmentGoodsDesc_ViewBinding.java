/*
 * Binds FragmentGoodsDesc's lvDesc to the lv_desc view and throws if that view is missing or is
 * not a ListView. unbind sets the field back to null, and a second unbind throws
 * IllegalStateException.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FragmentGoodsDesc_ViewBinding implements Unbinder {
  private FragmentGoodsDesc target;

  @UiThread
  public FragmentGoodsDesc_ViewBinding(FragmentGoodsDesc target, View source) {
    this.target = target;

    target.lvDesc = Utils.findRequiredViewAsType(source, R.id.lv_desc, "field 'lvDesc'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDesc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDesc = null;
  }
}
