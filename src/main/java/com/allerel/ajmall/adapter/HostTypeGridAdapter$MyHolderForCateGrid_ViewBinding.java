/*
 * Connects a HostTypeGridAdapter.MyHolderForCateGrid to its grid cell for ButterKnife. The
 * picture, name and root views are looked up by id into the holder's fields, and unbind clears
 * those fields again.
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

public class HostTypeGridAdapter$MyHolderForCateGrid_ViewBinding implements Unbinder {
  private HostTypeGridAdapter.MyHolderForCateGrid target;

  @UiThread
  public HostTypeGridAdapter$MyHolderForCateGrid_ViewBinding(
      HostTypeGridAdapter.MyHolderForCateGrid target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this constructor throw, with the quoted field
    // name in the message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostTypeGridAdapter.MyHolderForCateGrid target = this.target;
    // Because target is nulled first, a repeated unbind throws here rather than clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.llRoot = null;
  }
}
