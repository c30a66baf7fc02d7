/*
 * Binds the home fragment's views from a root view and releases them on unbind. It looks up the
 * same sixteen ids as the preview binding plus two sign-in images and a status bar view, nineteen
 * in all. The FragmentIndex layout must therefore contain each of them with the expected view
 * class, or binding throws. unbind nulls every one of those fields and then rejects further calls.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentIndex_ViewBinding implements Unbinder {
  private FragmentIndex target;

  @UiThread
  public FragmentIndex_ViewBinding(FragmentIndex target, View source) {
    this.target = target;

    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.iv_placeholder1, "field 'ivPlaceholder1'", ImageView.class);
    target.rlPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.rl_placeholder1, "field 'rlPlaceholder1'", RelativeLayout.class);
    target.ivPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.iv_placeholder2, "field 'ivPlaceholder2'", ImageView.class);
    target.rlPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.rl_placeholder2, "field 'rlPlaceholder2'", RelativeLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    // view_red and view_status_bar are plain View fields and are found without a type check.
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    // Both sign-in images must be present in the layout, each under its own id, or binding fails.
    target.iv_sign_in_en = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_en, "field 'iv_sign_in_en'", ImageView.class);
    target.iv_sign_in_ar = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_ar, "field 'iv_sign_in_ar'", ImageView.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before clearing the views means a second unbind throws rather
    // than silently repeating; @CallSuper requires overriding subclasses to call this method.
    FragmentIndex target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are dropped in the same order they were bound, so a field added to the constructor
    // needs a matching line here.
    target.ivMsg = null;
    target.rlMsg = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.ivPlaceholder1 = null;
    target.rlPlaceholder1 = null;
    target.ivPlaceholder2 = null;
    target.rlPlaceholder2 = null;
    target.rlMore = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
    target.rlHeader = null;
    target.rlTab = null;
    target.view_red = null;
    target.rlNoData = null;
    target.btnGo = null;
    target.iv_sign_in_en = null;
    target.iv_sign_in_ar = null;
    target.view_status_bar = null;
  }
}
