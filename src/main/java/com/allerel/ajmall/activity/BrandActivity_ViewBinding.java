/*
 * Binds twelve views of a BrandActivity to its fields and clears them again, implementing
 * ButterKnife's Unbinder. A constructor looks up each view by resource id under a root view,
 * including the MagicIndicator tab strip and the ViewPager, and casts it to the field's type.
 * unbind drops the activity reference and sets every bound field to null. After that the
 * activity's response handler sees a null llRoot and returns early. A second unbind throws.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("AnnotationLocation")
public class BrandActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAtt = Utils.findRequiredViewAsType(source, R.id.tv_att, "field 'tvAtt'", TextView.class);
    target.ivAttr = Utils.findRequiredViewAsType(source, R.id.iv_attr, "field 'ivAttr'", ImageView.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // The reference is read and cleared before the fields are reset, so a second call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivBack = null;
    target.ivBackground = null;
    target.ivShare = null;
    target.rlTop = null;
    target.ivLeft = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvAtt = null;
    target.ivAttr = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
  }
}
