/*
 * Binds the ten views of a HostActivitysAdapter2.MyHolderActivities: store logo and name, the
 * RecycleViewForHorScroll goods row, a tag, a count and the right-hand and tip containers. The
 * constructor fills every field before the holder is used, and unbind nulls them all. A binder
 * serves one holder and may be unbound once.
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
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/**
 * Assigns HostActivitysAdapter2.MyHolderActivities's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderActivities_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private HostActivitysAdapter2.MyHolderActivities target;

  @UiThread
  public HostActivitysAdapter2$MyHolderActivities_ViewBinding(HostActivitysAdapter2.MyHolderActivities target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is absent or the view is of another
    // class, so a layout change shows up when the holder is created rather than at first use.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // The goods row must be the project's RecycleViewForHorScroll; a plain RecyclerView in the
    // layout fails here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
    target.ivCir = Utils.findRequiredViewAsType(source, R.id.iv_cir, "field 'ivCir'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderActivities target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the binder stops holding the holder even while the fields are being
    // cleared.
    this.target = null;

    // The holder keeps no views after this, so it must not be bound again through this binder.
    target.ivLogo = null;
    target.tvStoreName = null;
    target.rlAll = null;
    target.recyclerview = null;
    target.ivCir = null;
    target.tvTag = null;
    target.ivRight = null;
    target.llRight = null;
    target.llTip = null;
    target.tvNum = null;
  }
}
