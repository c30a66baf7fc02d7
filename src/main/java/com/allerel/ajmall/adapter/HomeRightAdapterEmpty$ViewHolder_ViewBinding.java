/*
 * Fills the seven view fields of HomeRightAdapterEmpty.ViewHolder with views found by resource id
 * in one row view, and sets them back to null on unbind. The constructor does the lookup; unbind
 * may run only once per binding.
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

public class HomeRightAdapterEmpty$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null here means the bindings were already cleared.
   */
  private HomeRightAdapterEmpty.ViewHolder target;

  @UiThread
  public HomeRightAdapterEmpty$ViewHolder_ViewBinding(HomeRightAdapterEmpty.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is only used in that error message.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRightAdapterEmpty.ViewHolder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.ivBrand = null;
    target.tvName = null;
    target.tvStar = null;
    target.recyclerView = null;
    target.tvRight = null;
    target.rlRight = null;
    target.llRoot = null;
  }
}
