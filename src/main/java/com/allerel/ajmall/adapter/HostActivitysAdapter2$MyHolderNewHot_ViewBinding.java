/*
 * Binds the twelve views a MyHolderNewHot uses: two titled blocks (tv_title1 with ll_new1,
 * tv_title2 with ll_new2), four Banner carousels and the two LinearLayouts ll_empty and ll_empty2.
 * Every field set in the constructor is set back to null in unbind, so the holder keeps no view
 * references once the binding is released.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.youth.banner.Banner;

/**
 * Assigns HostActivitysAdapter2.MyHolderNewHot's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderNewHot_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderNewHot target;

  @UiThread
  public HostActivitysAdapter2$MyHolderNewHot_ViewBinding(HostActivitysAdapter2.MyHolderNewHot target, View source) {
    this.target = target;

    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
    target.llNew1 = Utils.findRequiredViewAsType(source, R.id.ll_new1, "field 'llNew1'", LinearLayout.class);
    // Here banner is found as a Banner carousel, while MyHolderSeckilling's field of the same name
    // is bound as an ImageView, so the two holders' layouts must differ in that view's class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitleS2 = Utils.findRequiredViewAsType(source, R.id.tv_title_s2, "field 'tvTitleS2'", TextView.class);
    target.llNew2 = Utils.findRequiredViewAsType(source, R.id.ll_new2, "field 'llNew2'", LinearLayout.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner3, "field 'banner3'", Banner.class);
    target.banner4 = Utils.findRequiredViewAsType(source, R.id.banner4, "field 'banner4'", Banner.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Like every lookup above, this throws IllegalStateException naming 'field llEmpty2' if
    // ll_empty2 is absent, so all twelve ids must exist in the inflated layout.
    target.llEmpty2 = Utils.findRequiredViewAsType(source, R.id.ll_empty2, "field 'llEmpty2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderNewHot target = this.target;
    // A second unbind fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitleS = null;
    target.llNew1 = null;
    target.banner = null;
    target.tvTitle2 = null;
    target.tvTitleS2 = null;
    target.llNew2 = null;
    target.banner2 = null;
    target.banner3 = null;
    target.banner4 = null;
    target.llEmpty = null;
    target.llEmpty2 = null;
  }
}
