/*
 * Butter Knife binding for TopCategoryActivity. The constructor looks up each view by id under a
 * root view, checks its type and writes it into the activity's package-visible field. unbind nulls
 * those fields again.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.LoadListView;
import com.allerel.ajmall.view.MyExpandableListView;
import com.allerel.ajmall.view.TopTitleBar;

public class TopCategoryActivity_ViewBinding implements Unbinder {
  private TopCategoryActivity target;

  @UiThread
  public TopCategoryActivity_ViewBinding(TopCategoryActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopCategoryActivity_ViewBinding(TopCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.expandable_listview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandable_listview'", MyExpandableListView.class);
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", LoadListView.class);
    target.rl_history_flow = Utils.findRequiredViewAsType(source, R.id.rl_history_flow, "field 'rl_history_flow'", RelativeLayout.class);
    target.flow_layout_history_view = Utils.findRequiredViewAsType(source, R.id.flow_layout_history_view, "field 'flow_layout_history_view'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCategoryActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.iv_banner = null;
    target.expandable_listview = null;
    target.lvInfos = null;
    target.rl_history_flow = null;
    target.flow_layout_history_view = null;
  }
}
