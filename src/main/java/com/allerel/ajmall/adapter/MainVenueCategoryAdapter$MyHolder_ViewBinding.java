/*
 * Connects a MainVenueCategoryAdapter.MyHolder to the root layout, picture and two text views of
 * one category tile. unbind sets all four fields back to null and can run only once per binding.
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

public class MainVenueCategoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private MainVenueCategoryAdapter.MyHolder target;

  @UiThread
  public MainVenueCategoryAdapter$MyHolder_ViewBinding(MainVenueCategoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type. The quoted field
    // name goes into the exception thrown when the view is missing or has another type.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueCategoryAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the exception above.
    this.target = null;

    target.ll_root = null;
    target.ivPic = null;
    target.tv_sale = null;
    target.tv_category = null;
  }
}
