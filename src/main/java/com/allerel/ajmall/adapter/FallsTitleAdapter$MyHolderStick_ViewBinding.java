/*
 * Connects MyHolderStick's single title TextView to the view with that id under the given root,
 * and nulls it on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FallsTitleAdapter$MyHolderStick_ViewBinding implements Unbinder {
  private FallsTitleAdapter.MyHolderStick target;

  @UiThread
  public FallsTitleAdapter$MyHolderStick_ViewBinding(FallsTitleAdapter.MyHolderStick target,
      View source) {
    this.target = target;

    target.tv_falls_title = Utils.findRequiredViewAsType(source, R.id.tv_falls_title, "field 'tv_falls_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FallsTitleAdapter.MyHolderStick target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_falls_title = null;
  }
}
