/*
 * Fills FragmentSale's reView and rlRoot from the inflated layout in the constructor and sets them
 * back to null in unbind; unbind works once, and a second call throws.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns FragmentSale's bound view fields from its layout and clears them in unbind.
 */
public class FragmentSale_ViewBinding implements Unbinder {
  private FragmentSale target;

  @UiThread
  public FragmentSale_ViewBinding(FragmentSale target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw here, at bind time.
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes repeat calls throw.
    this.target = null;

    target.reView = null;
    target.rlRoot = null;
  }
}
