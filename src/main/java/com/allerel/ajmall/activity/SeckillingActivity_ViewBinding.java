/*
 * Puts the seckilling screen's six views into the activity's fields and takes them out again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under the given root and casts it to the field's type. unbind sets every field
 * back to null.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class SeckillingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been cleared.
   */
  private SeckillingActivity target;

  @UiThread
  public SeckillingActivity_ViewBinding(SeckillingActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found from it. The content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillingActivity_ViewBinding(SeckillingActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view has a different class; the quoted text
    // names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.rlCart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The field is named rvSeckillParent but the lookup uses the id rv_seckill.
    target.rvSeckillParent = Utils.findRequiredViewAsType(source, R.id.rv_seckill, "field 'rvSeckillParent'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillingActivity target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCart = null;
    target.rlCart = null;
    target.rlTitle = null;
    target.rvSeckillParent = null;
  }
}
