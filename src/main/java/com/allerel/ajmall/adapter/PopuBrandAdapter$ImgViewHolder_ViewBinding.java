/*
 * Binds a PopuBrandAdapter holder's logo, name and subtitle fields to views found under an
 * inflated item and clears them on unbind. unbind throws on a second call because the holder
 * reference is dropped the first time.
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

public class PopuBrandAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private PopuBrandAdapter.ImgViewHolder target;

  @UiThread
  public PopuBrandAdapter$ImgViewHolder_ViewBinding(PopuBrandAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // ivLogo is bound to R.id.iv_pic; each lookup throws, naming the quoted field, if the id is
    // absent or of another class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'tvNameS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopuBrandAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a second unbind throw.
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvNameS = null;
  }
}
