/*
 * Fills the six view fields of a StockEmptyAdapter.MyViewHolder from a row view, and clears them
 * again on unbind. The constructor looks up each field by its id in source and casts it to the
 * field's type. unbind may run once; after it the holder's fields are null, and a second call
 * throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class StockEmptyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StockEmptyAdapter.MyViewHolder target;

  @UiThread
  public StockEmptyAdapter$MyViewHolder_ViewBinding(StockEmptyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing from source
    // or the view has another type, so the row layout must contain all six ids with matching
    // types.
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.reViewTag = Utils.findRequiredViewAsType(source, R.id.re_view_tag, "field 'reViewTag'", RecyclerView.class);
    // reView is looked up by the id rv_types.
    target.reView = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'reView'", RecyclerView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockEmptyAdapter.MyViewHolder target = this.target;
    // this.target is cleared before the fields, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.tvPrice = null;
    target.reViewTag = null;
    target.reView = null;
    target.tvBtn = null;
    target.llRoot = null;
  }
}
