/*
 * Attaches the size cell's row and label to GoodsSizeAdapter.MyHolder during ButterKnife.bind and
 * clears them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GoodsSizeAdapter$MyHolder_ViewBinding implements Unbinder {
  private GoodsSizeAdapter.MyHolder target;

  @UiThread
  public GoodsSizeAdapter$MyHolder_ViewBinding(GoodsSizeAdapter.MyHolder target, View source) {
    this.target = target;

    target.ll_size = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'll_size'", LinearLayout.class);
    // tv_size is read from the view with id tv_color, the same id that the holder's annotation
    // names.
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSizeAdapter.MyHolder target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_size = null;
    target.tv_size = null;
  }
}
