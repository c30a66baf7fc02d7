/*
 * Attaches the tab indicator, the pager, the root containers and the no-data layout to a
 * FragmentAttention, and detaches them again. The constructor must run before the fragment touches
 * these fields, and unbind may run only once because it then throws.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentAttention_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind call is detected.
   */
  private FragmentAttention target;

  @UiThread
  public FragmentAttention_ViewBinding(FragmentAttention target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view class throws at bind time rather than leaving
    // a null field.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttention target = this.target;
    // Guards against double unbinding, for example if teardown is triggered twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields read null, so any later access must check for
    // null.
    target.tabHost = null;
    target.viewpagerInfos = null;
    target.llRoot = null;
    target.rlNoData = null;
    target.viewRoot = null;
  }
}
