/*
 * Fills the ten view fields of a SnapHelperAdapter.CategoryViewHoler from its item view by id,
 * casting each one to the field's declared widget type. unbind clears them again. The constructor
 * runs once per holder, and each binding may be unbound only once.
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

public class SnapHelperAdapter$CategoryViewHoler_ViewBinding implements Unbinder {
  private SnapHelperAdapter.CategoryViewHoler target;

  @UiThread
  public SnapHelperAdapter$CategoryViewHoler_ViewBinding(SnapHelperAdapter.CategoryViewHoler target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field if the id is missing from the inflated
    // layout or the view has another type. So the layout the holder is built from must carry all
    // ten ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
    target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapHelperAdapter.CategoryViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    // Dropping every view reference means the holder object no longer keeps these views reachable.
    target.ivImg = null;
    target.ivTheme = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.llBig = null;
    target.ll_top_root = null;
  }
}
