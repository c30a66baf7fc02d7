/*
 * Assigns a MyViewHolder's root layout, title text and underline view from a row by id, taking the
 * underline as a plain View. unbind clears the three fields and may run only once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class AddrTitleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddrTitleAdapter.MyViewHolder target;

  @UiThread
  public AddrTitleAdapter$MyViewHolder_ViewBinding(AddrTitleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView does no type check, which matches the View-typed field.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrTitleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.tvTitle = null;
    target.viewLine = null;
  }
}
