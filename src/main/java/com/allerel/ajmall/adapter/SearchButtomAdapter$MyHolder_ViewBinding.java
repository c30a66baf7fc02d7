/*
 * Binds the five views of a search category group row to the holder fields and clears them again
 * on unbind. Each lookup throws IllegalStateException if the id is missing or the view is of
 * another type. The holder's recyclerview field is looked up under the rv_goods id.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SearchButtomAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchButtomAdapter.MyHolder target;

  @UiThread
  public SearchButtomAdapter$MyHolder_ViewBinding(SearchButtomAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerview'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchButtomAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the null check and
    // throws.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvAll = null;
    target.recyclerview = null;
    target.rlTitle = null;
  }
}
