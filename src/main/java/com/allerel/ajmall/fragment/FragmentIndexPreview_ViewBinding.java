/*
 * Binds sixteen views of FragmentIndexPreview's layout to its fields from a root view and releases
 * them on unbind. The constructor runs on the UI thread, and each lookup throws if the id is
 * absent or the view has another class, so a layout change that drops an id fails at bind time.
 * After unbind every field is null, which is the state the fragment's network callback checks for
 * before touching rlNoData.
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

public class FragmentIndexPreview_ViewBinding implements Unbinder {
  private FragmentIndexPreview target;

  @UiThread
  public FragmentIndexPreview_ViewBinding(FragmentIndexPreview target, View source) {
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
    // view_red is a plain View field, so it is looked up without a cast to a subclass.
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    // The field rlNoData is bound to the id view_no_data; the names differ, so search by id when
    // changing the layout.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes unbind one-shot, and a second call throws IllegalStateException.
    // Subclasses overriding unbind must call super, as @CallSuper marks.
    FragmentIndexPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
