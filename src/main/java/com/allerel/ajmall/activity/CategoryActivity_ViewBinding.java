/*
 * Connects CategoryActivity's view fields to the views of its inflated layout and later releases
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given. Both store the target so that unbind can null the same fields,
 * once. Every lookup is required, so binding must happen after the layout is set.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.booking.rtlviewpager.RtlViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Assigns CategoryActivity's bound view fields from its layout and clears them in unbind.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    // view_line is kept as a plain View, so no class is checked for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the given class.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer holds the activity afterwards.
    this.target = null;

    // Once these fields are nulled, the old views are no longer held through them.
    target.view_line = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
    target.viewTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivSort = null;
    target.llRoot = null;
  }
}
