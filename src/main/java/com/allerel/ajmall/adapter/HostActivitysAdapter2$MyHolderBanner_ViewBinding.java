/*
 * Binds the views of a HostActivitysAdapter2.MyHolderBanner: the youth Banner and its tip row with
 * a left image and a right text. The constructor fills the fields, and unbind clears them once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.youth.banner.Banner;

/**
 * Assigns HostActivitysAdapter2.MyHolderBanner's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderBanner_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind throws on this.
   */
  private HostActivitysAdapter2.MyHolderBanner target;

  @UiThread
  public HostActivitysAdapter2$MyHolderBanner_ViewBinding(HostActivitysAdapter2.MyHolderBanner target, View source) {
    this.target = target;

    // Must be the com.youth.banner Banner class; a wrong class or a missing id fails at once with
    // the field named.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivTipLeft = Utils.findRequiredViewAsType(source, R.id.iv_tip_left, "field 'ivTipLeft'", ImageView.class);
    target.tvTipRight = Utils.findRequiredViewAsType(source, R.id.tv_tip_right, "field 'tvTipRight'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind throws rather than running again.
    this.target = null;

    target.banner = null;
    target.ivTipLeft = null;
    target.tvTipRight = null;
    target.rlTip = null;
  }
}
