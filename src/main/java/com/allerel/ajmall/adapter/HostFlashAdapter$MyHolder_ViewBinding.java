/*
 * Connects the seven view fields of a HostFlashAdapter.MyHolder to widgets found by id in the row
 * view, and nulls them all on unbind. The fields include the countdown view and the horizontal
 * product list. The constructor is marked for the UI thread, and unbind may run only once per
 * object.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

public class HostFlashAdapter$MyHolder_ViewBinding implements Unbinder {
  private HostFlashAdapter.MyHolder target;

  @UiThread
  public HostFlashAdapter$MyHolder_ViewBinding(HostFlashAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // The countdown and the product list are cast to the app's own view classes, so the layout
    // must declare those types (or subclasses of them) at these ids, or the lookup throws.
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvFlash = Utils.findRequiredViewAsType(source, R.id.rv_flash, "field 'rvFlash'", RecycleViewForHorScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostFlashAdapter.MyHolder target = this.target;
    // A null target here means unbind has already run on this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ll_root = null;
    target.viewCount = null;
    target.ivRight = null;
    target.tvAll = null;
    target.rlTop = null;
    target.rvFlash = null;
  }
}
