/*
 * Looks up the five views of a CateHeadAdapter.MyHolder (a CircleImageView, two ImageViews, a
 * TextView and the root LinearLayout) and stores them on the holder; unbind nulls them. Only one
 * unbind is allowed per binding, since target is cleared first and a second call throws
 * IllegalStateException.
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
import com.allerel.ajmall.view.CircleImageView;

public class CateHeadAdapter$MyHolder_ViewBinding implements Unbinder {
  private CateHeadAdapter.MyHolder target;

  @UiThread
  public CateHeadAdapter$MyHolder_ViewBinding(CateHeadAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view cannot be cast to the given
    // class, citing the quoted field.
    target.cirView = Utils.findRequiredViewAsType(source, R.id.cir_view, "field 'cirView'", CircleImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_view_root, "field 'llViewRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateHeadAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirView = null;
    target.ivCheck = null;
    target.ivPic = null;
    target.tvName = null;
    target.llViewRoot = null;
  }
}
