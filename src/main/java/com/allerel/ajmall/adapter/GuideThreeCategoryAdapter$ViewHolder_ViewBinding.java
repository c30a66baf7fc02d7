/*
 * Attaches the picture, chosen marker and title of a guide category cell to
 * GuideThreeCategoryAdapter.ViewHolder during ButterKnife.bind, and nulls them in unbind.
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

public class GuideThreeCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideThreeCategoryAdapter.ViewHolder target;

  @UiThread
  public GuideThreeCategoryAdapter$ViewHolder_ViewBinding(GuideThreeCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has the wrong type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    // ll_choose is the view whose visibility the adapter toggles to mark a chosen category.
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideThreeCategoryAdapter.ViewHolder target = this.target;
    // A cleared binding cannot be unbound again; the check throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.ll_choose = null;
    target.tv_title = null;
  }
}
