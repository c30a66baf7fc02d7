/*
 * Binds ten views of NotIndexActivity by resource id into its fields: the tab strip, the pager,
 * the title bar controls and the banner. unbind nulls them again, and the activity's response
 * handler checks tvTitle for null to detect this. unbind may be called only once.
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

import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NotIndexActivity_ViewBinding implements Unbinder {
  private NotIndexActivity target;

  @UiThread
  public NotIndexActivity_ViewBinding(NotIndexActivity target) {
    // With no explicit root, the window's decor view is used, so every id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotIndexActivity_ViewBinding(NotIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view is not of the requested
    // class, so the layout must contain all ten views.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotIndexActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
    target.llRoot = null;
    target.viewpagerInfos = null;
    target.viewTitle = null;
    target.ivBack = null;
    target.ivSort = null;
    target.ivShare = null;
    // After this, the tvTitle null check in the activity's network callback returns early instead
    // of updating views.
    target.tvTitle = null;
    target.ivBanner = null;
    target.llBanner = null;
  }
}
