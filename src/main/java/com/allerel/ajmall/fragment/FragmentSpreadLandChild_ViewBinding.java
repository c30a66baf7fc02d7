/*
 * Binds FragmentSpreadLandChild's single recyclerView field, looked up by the id rv_fall, when
 * constructed, and clears it once in unbind.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns FragmentSpreadLandChild's bound view fields from its layout and clears them in unbind.
 */
public class FragmentSpreadLandChild_ViewBinding implements Unbinder {
  private FragmentSpreadLandChild target;

  @UiThread
  public FragmentSpreadLandChild_ViewBinding(FragmentSpreadLandChild target, View source) {
    this.target = target;

    // The field name differs from the id; renaming the id in the layout breaks this lookup with an
    // exception at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSpreadLandChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.recyclerView = null;
  }
}
