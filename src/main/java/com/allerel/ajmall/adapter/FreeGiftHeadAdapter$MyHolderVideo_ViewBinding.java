/*
 * Wires the top image, back and search views of a FreeGiftHeadAdapter.MyHolderVideo to views under
 * the source view, and nulls them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FreeGiftHeadAdapter$MyHolderVideo_ViewBinding implements Unbinder {
  private FreeGiftHeadAdapter.MyHolderVideo target;

  @UiThread
  public FreeGiftHeadAdapter$MyHolderVideo_ViewBinding(FreeGiftHeadAdapter.MyHolderVideo target,
      View source) {
    this.target = target;

    // Each view is required: a missing id or a non-ImageView throws, naming the field. The header
    // layout must define all three.
    target.iv_topPic = Utils.findRequiredViewAsType(source, R.id.iv_topPic, "field 'iv_topPic'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftHeadAdapter.MyHolderVideo target = this.target;
    // The target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_topPic = null;
    target.iv_back = null;
    target.iv_search = null;
  }
}
