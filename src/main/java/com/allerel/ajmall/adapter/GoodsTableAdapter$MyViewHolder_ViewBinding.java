/*
 * Binds the name, value and divider views of a size-table row to GoodsTableAdapter.MyViewHolder,
 * and releases them on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class GoodsTableAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsTableAdapter.MyViewHolder target;

  @UiThread
  public GoodsTableAdapter$MyViewHolder_ViewBinding(GoodsTableAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The two text lookups throw if an id is missing or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // The divider is looked up as a plain View, so any view type with id view_line works, but it
    // must still exist.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTableAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.viewLine = null;
  }
}
