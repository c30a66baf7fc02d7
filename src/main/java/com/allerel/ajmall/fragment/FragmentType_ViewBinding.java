/*
 * Assigns FragmentType's nine view fields from the layout given to the constructor, then sets them
 * all to null in unbind so the fragment holds no views once its layout is gone. The target
 * reference is dropped before the fields are cleared, which allows each binding to be unbound only
 * once.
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

public class FragmentType_ViewBinding implements Unbinder {
  private FragmentType target;

  @UiThread
  public FragmentType_ViewBinding(FragmentType target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The field rlNoData is bound to the id view_no_data, whose name differs from the field's.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
    target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);
    // findRequiredView does no type check, so this field is kept as a plain View.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentType target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.rlSearch = null;
    target.rlNoData = null;
    target.ivTip = null;
    target.btnGo = null;
    target.rlSearchRoot = null;
    target.tabHost = null;
    target.viewpagerInfos = null;
    target.view_status_bar = null;
  }
}
