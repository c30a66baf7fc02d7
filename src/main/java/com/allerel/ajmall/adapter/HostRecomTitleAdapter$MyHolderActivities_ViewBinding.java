/*
 * Binds the title, subtitle and root views of a recommendation-title holder to their layout ids,
 * and clears them on the first call to unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostRecomTitleAdapter$MyHolderActivities_ViewBinding implements Unbinder {
  private HostRecomTitleAdapter.MyHolderActivities target;

  @UiThread
  public HostRecomTitleAdapter$MyHolderActivities_ViewBinding(HostRecomTitleAdapter.MyHolderActivities target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the inflated layout or the view has a different
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostRecomTitleAdapter.MyHolderActivities target = this.target;
    // A repeated unbind finds target already null and throws. The first call drops the reference
    // and nulls all three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleS = null;
    target.rlRoot = null;
  }
}
