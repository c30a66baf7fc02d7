/*
 * Wires nine views of the fragment into its fields by id: root layout, top image, app bar, two
 * recycler lists, two tab layouts, a horizontal scroller and a refresh layout. unbind sets them
 * all back to null. The fragment holds these references only between construction and unbind.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class FragmentMainVenueFestival_ViewBinding implements Unbinder {
  private FragmentMainVenueFestival target;

  /**
   * Must run on the main thread; source is the inflated root, and its subtree has to contain every
   * id below.
   */
  @UiThread
  public FragmentMainVenueFestival_ViewBinding(FragmentMainVenueFestival target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.iv_topPic = Utils.findRequiredViewAsType(source, R.id.iv_topPic, "field 'iv_topPic'", ImageView.class);
    // The app bar must be an AppBarLayout from the design support library; a plain view with this
    // id fails the cast check.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_tab_info = Utils.findRequiredViewAsType(source, R.id.ll_tab_info, "field 'll_tab_info'", LinearLayout.class);
    target.hsv_root = Utils.findRequiredViewAsType(source, R.id.hsv_root, "field 'hsv_root'", HorizontalScrollView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so this.target can be nulled first while the fields are still
    // cleared through the local.
    FragmentMainVenueFestival target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.iv_topPic = null;
    target.appbar = null;
    target.rv_fall = null;
    target.rv_activity = null;
    target.ll_tab = null;
    target.ll_tab_info = null;
    target.hsv_root = null;
    target.srView = null;
  }
}
