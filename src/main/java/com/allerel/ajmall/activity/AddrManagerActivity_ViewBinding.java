/*
 * Binds AddrManagerActivity's four @BindView fields to views found by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source. unbind sets both the stored target and the four fields to null, and a second call throws
 * IllegalStateException.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class AddrManagerActivity_ViewBinding implements Unbinder {
  private AddrManagerActivity target;

  @UiThread
  public AddrManagerActivity_ViewBinding(AddrManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrManagerActivity_ViewBinding(AddrManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view to the given class. The quoted
    // field name appears in its error message.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvAddr = Utils.findRequiredViewAsType(source, R.id.lv_addr, "field 'lvAddr'", PullToRefreshListView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.lvAddr = null;
    target.tvTip = null;
    target.rlTip = null;
  }
}
