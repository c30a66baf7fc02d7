/*
 * Binds the logo image, the name text and the sizing container of a search category tile to the
 * holder, and sets them back to null on unbind. Each lookup throws IllegalStateException when the
 * id is missing or the view has another type.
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

public class SearchResultCategoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchResultCategoryAdapter.MyHolder target;

  @UiThread
  public SearchResultCategoryAdapter$MyHolder_ViewBinding(SearchResultCategoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultCategoryAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the null check.
    this.target = null;

    target.ll_item = null;
    target.ivLogo = null;
    target.tvPrice = null;
  }
}
