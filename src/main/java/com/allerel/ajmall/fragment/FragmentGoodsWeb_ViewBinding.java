/*
 * Connects a FragmentGoodsWeb to three views inside a given root view and releases them later,
 * following Butter Knife's Unbinder contract.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class FragmentGoodsWeb_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private FragmentGoodsWeb target;

  @UiThread
  public FragmentGoodsWeb_ViewBinding(FragmentGoodsWeb target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is of another class.
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlRootTab = Utils.findRequiredViewAsType(source, R.id.rl_root_tab, "field 'rlRootTab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfos = null;
    target.ivRight = null;
    target.rlRootTab = null;
  }
}
