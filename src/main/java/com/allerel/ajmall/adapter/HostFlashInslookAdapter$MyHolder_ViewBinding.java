/*
 * Binds the seven views of one flash-sale row holder to their layout ids, and clears them again
 * later. The constructor finds each view inside the given source view and stores it in the
 * holder's fields. unbind may run only once after that: it nulls the stored target, so a second
 * call throws.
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

import cn.iwgang.countdownview.CountdownView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

public class HostFlashInslookAdapter$MyHolder_ViewBinding implements Unbinder {
  private HostFlashInslookAdapter.MyHolder target;

  @UiThread
  public HostFlashInslookAdapter$MyHolder_ViewBinding(HostFlashInslookAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another class, so the row
    // layout must contain every one of these ids with these exact view types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountdownView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvFlash = Utils.findRequiredViewAsType(source, R.id.rv_flash, "field 'rvFlash'", RecycleViewForHorScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostFlashInslookAdapter.MyHolder target = this.target;
    // A null target means unbind has already run. Otherwise the reference is dropped first, and
    // then each holder field is nulled so the holder no longer keeps its views.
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
