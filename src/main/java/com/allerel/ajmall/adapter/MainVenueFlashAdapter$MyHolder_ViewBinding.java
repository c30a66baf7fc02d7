/*
 * Finds the six row views of MainVenueFlashAdapter.MyHolder under a root view and stores them in
 * the holder's fields, and unbind later sets them back to null. The constructor has to run before
 * convert reads any field. unbind works only once: a second call finds target already null and
 * throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class MainVenueFlashAdapter$MyHolder_ViewBinding implements Unbinder {
  private MainVenueFlashAdapter.MyHolder target;

  @UiThread
  public MainVenueFlashAdapter$MyHolder_ViewBinding(MainVenueFlashAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted field
    // name appears in the IllegalStateException raised if the view is absent.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_zhekou = Utils.findRequiredViewAsType(source, R.id.ll_zhekou, "field 'll_zhekou'", LinearLayout.class);
    target.tv_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tv_zhekou'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.iv_zhekou = Utils.findRequiredViewAsType(source, R.id.iv_zhekou, "field 'iv_zhekou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueFlashAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.ll_zhekou = null;
    target.tv_zhekou = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.iv_zhekou = null;
  }
}
