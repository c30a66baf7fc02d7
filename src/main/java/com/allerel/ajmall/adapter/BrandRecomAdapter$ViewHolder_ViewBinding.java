/*
 * Fills the eight view fields of a BrandRecomAdapter.ViewHolder from a row view and clears them
 * again. The constructor must run before unbind. Unbind may run only once per instance: it nulls
 * target, so a second call throws IllegalStateException.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class BrandRecomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set here; it becomes null after unbind, which marks this binding as
   * used up.
   */
  private BrandRecomAdapter.ViewHolder target;

  @UiThread
  public BrandRecomAdapter$ViewHolder_ViewBinding(BrandRecomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the child by id under source and casts it to the given class. The quoted
    // field text names the field in the exception thrown when the id is missing or the view is of
    // another type.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRecomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder is no longer referenced and a repeated unbind fails
    // at the check above.
    this.target = null;

    target.ivBrand = null;
    target.ivFollow = null;
    target.tvName = null;
    target.tvStar = null;
    target.llRoot = null;
    target.recyclerView = null;
    target.tvRight = null;
    target.rlRight = null;
  }
}
