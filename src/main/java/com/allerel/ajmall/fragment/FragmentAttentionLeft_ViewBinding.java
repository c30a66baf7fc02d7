/*
 * Binds FragmentAttentionLeft's four annotated view fields to views in the inflated layout by
 * resource id and sets them back to null on unbind; the fragment's callbacks test those fields for
 * null.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class FragmentAttentionLeft_ViewBinding implements Unbinder {
  private FragmentAttentionLeft target;

  @UiThread
  public FragmentAttentionLeft_ViewBinding(FragmentAttentionLeft target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails the bind with a message
    // naming the field.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.btnGo2 = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo2'", Button.class);
    target.refreshableView1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshableView1'", PullToRefreshRecyclerView.class);
    target.refreshableView2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshableView2'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttentionLeft target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.btnGo2 = null;
    target.refreshableView1 = null;
    target.refreshableView2 = null;
  }
}
