/*
 * Binds FragmentHost's views for its lifetime: the constructor looks each id up once in the
 * inflated root and stores the view in the fragment's field, and unbind drops every reference
 * again. The two run in that order, once each, and a second unbind throws. Field names do not
 * always match their ids, so re_view fills recyclerview, view_no_data fills rlNoData and
 * iv_order_tip_left fills ivOrderTl.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns FragmentHost's bound view fields from its layout and clears them in unbind.
 */
public class FragmentHost_ViewBinding implements Unbinder {
  private FragmentHost target;

  @UiThread
  public FragmentHost_ViewBinding(FragmentHost target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change shows up here at bind time rather
    // than later.
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'recyclerview'", RecyclerView.class);
    target.rlOrderTip = Utils.findRequiredViewAsType(source, R.id.rl_order_tip, "field 'rlOrderTip'", RelativeLayout.class);
    target.ivOrderTl = Utils.findRequiredViewAsType(source, R.id.iv_order_tip_left, "field 'ivOrderTl'", ImageView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.mainHead = Utils.findRequiredViewAsType(source, R.id.main_head, "field 'mainHead'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rlLanguage = Utils.findRequiredViewAsType(source, R.id.rl_language, "field 'rlLanguage'", RelativeLayout.class);
    target.ivLanguage = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'ivLanguage'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    // view_red is bound as a plain View, so no type check is made for it.
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.btnGo = null;
    target.srView = null;
    target.recyclerview = null;
    target.rlOrderTip = null;
    target.ivOrderTl = null;
    target.tvOrderTip = null;
    target.mainHead = null;
    target.rlSearch = null;
    target.rlMsg = null;
    target.ivTip = null;
    target.rlNoData = null;
    target.rlLanguage = null;
    target.ivLanguage = null;
    target.ivMsg = null;
    target.view_red = null;
  }
}
