/*
 * Binds the row views of an ID-card list holder by finding each one by resource id in the row's
 * root view and storing it in the holder's fields, then sets those fields back to null on unbind.
 * The constructor must run before unbind. Unbind works only once, because it throws when the
 * stored holder is already null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class IdCardAuthAdapter$MyHolder_ViewBinding implements Unbinder {
  private IdCardAuthAdapter.MyHolder target;

  @UiThread
  public IdCardAuthAdapter$MyHolder_ViewBinding(IdCardAuthAdapter.MyHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from the
    // source view or has another type. view_line is found without a type check because its field
    // is a plain View.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardAuthAdapter.MyHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw rather than repeat the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.tvName = null;
    target.tvId = null;
    target.ivCheck = null;
    target.ivDel = null;
    target.view_line = null;
  }
}
