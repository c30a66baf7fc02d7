/*
 * Binds the three views of the "more" row holder by id from its inflated layout, and clears them
 * on unbind. The constructor looks each view up with findRequiredViewAsType, which throws if an id
 * is missing or has another view type.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class NewCustomerItemGoodsAdapter$CategoryViewHoler2_ViewBinding implements Unbinder {
  private NewCustomerItemGoodsAdapter.CategoryViewHoler2 target;

  @UiThread
  public NewCustomerItemGoodsAdapter$CategoryViewHoler2_ViewBinding(
      NewCustomerItemGoodsAdapter.CategoryViewHoler2 target, View source) {
    this.target = target;

    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerItemGoodsAdapter.CategoryViewHoler2 target = this.target;
    // unbind may run only once; a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more = null;
    target.tv_count = null;
    target.tv_more = null;
  }
}
