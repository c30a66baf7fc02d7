/*
 * Generated view binding for HomeRightAdapter.ViewHolder, called through ButterKnife.bind in the
 * holder's constructor. The constructor finds each required view by id in the row view,
 * type-checks it, and stores it in the matching holder field. unbind then nulls those same fields.
 * It may run only once, because it clears the stored target first.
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

public class HomeRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRightAdapter.ViewHolder target;

  @UiThread
  public HomeRightAdapter$ViewHolder_ViewBinding(HomeRightAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has a different type, naming
    // the field in the message.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.iv_attr_cir = Utils.findRequiredViewAsType(source, R.id.iv_attr_cir, "field 'iv_attr_cir'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRightAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared by the line below and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
    target.tvName = null;
    target.tvStar = null;
    target.recyclerView = null;
    target.tvRight = null;
    target.rlRight = null;
    target.llRoot = null;
    target.iv_attr_cir = null;
  }
}
