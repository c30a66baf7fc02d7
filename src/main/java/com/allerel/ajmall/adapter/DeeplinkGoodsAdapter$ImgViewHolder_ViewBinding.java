/*
 * Links an ImgViewHolder's picture and label fields to the views with matching ids in a row, and
 * clears them again on unbind. A missing id or a view of the wrong type makes the constructor
 * throw.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class DeeplinkGoodsAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private DeeplinkGoodsAdapter.ImgViewHolder target;

  @UiThread
  public DeeplinkGoodsAdapter$ImgViewHolder_ViewBinding(DeeplinkGoodsAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeeplinkGoodsAdapter.ImgViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails at the
    // check above.
    this.target = null;

    target.ivPic = null;
    target.tvMore = null;
  }
}
