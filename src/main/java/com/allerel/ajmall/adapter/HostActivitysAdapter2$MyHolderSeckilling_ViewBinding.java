/*
 * Binds the twenty-one views of a MyHolderSeckilling row: two titled blocks, left and right price
 * texts with tags, a start label beside a CountTimeView, and four images named banner to banner4.
 * The constructor copies each found view into the holder, and unbind later nulls all twenty-one
 * after detaching the holder, so a second unbind throws. Lookups run top to bottom, so a missing
 * id stops binding at that field and leaves the later ones null.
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

/**
 * Assigns HostActivitysAdapter2.MyHolderSeckilling's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderSeckilling_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderSeckilling target;

  @UiThread
  public HostActivitysAdapter2$MyHolderSeckilling_ViewBinding(HostActivitysAdapter2.MyHolderSeckilling target, View source) {
    this.target = target;

    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
    target.llNew1 = Utils.findRequiredViewAsType(source, R.id.ll_new1, "field 'llNew1'", LinearLayout.class);
    // The left side comes in two numbered sets looked up in turn, rl_seck_left1, tv_tag,
    // tv_price_left1 and then rl_seck_left2, tv_tag2, tv_price_left2, before the second title
    // block and the right-side prices.
    target.rl_seck_left1 = Utils.findRequiredViewAsType(source, R.id.rl_seck_left1, "field 'rl_seck_left1'", RelativeLayout.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_price_left1 = Utils.findRequiredViewAsType(source, R.id.tv_price_left1, "field 'tv_price_left1'", TextView.class);
    target.rl_seck_left2 = Utils.findRequiredViewAsType(source, R.id.rl_seck_left2, "field 'rl_seck_left2'", RelativeLayout.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_price_left2 = Utils.findRequiredViewAsType(source, R.id.tv_price_left2, "field 'tv_price_left2'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitleS2 = Utils.findRequiredViewAsType(source, R.id.tv_title_s2, "field 'tvTitleS2'", TextView.class);
    target.llNew2 = Utils.findRequiredViewAsType(source, R.id.ll_new2, "field 'llNew2'", LinearLayout.class);
    target.tv_price_right1 = Utils.findRequiredViewAsType(source, R.id.tv_price_right1, "field 'tv_price_right1'", TextView.class);
    target.tv_price_right2 = Utils.findRequiredViewAsType(source, R.id.tv_price_right2, "field 'tv_price_right2'", TextView.class);
    target.ll_begin_in = Utils.findRequiredViewAsType(source, R.id.ll_begin_in, "field 'll_begin_in'", LinearLayout.class);
    // viewCount must be a CountTimeView in the layout; only its lookup and cast happen here, and
    // nothing on the view is started on bind.
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
    target.tv_begin_in = Utils.findRequiredViewAsType(source, R.id.tv_begin_in, "field 'tv_begin_in'", TextView.class);
    // Unlike MyHolderNewHot, whose banner fields are Banner carousels, these four banner fields
    // are plain ImageViews, so ids banner to banner4 in this layout must hold ImageView instances.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", ImageView.class);
    target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner3, "field 'banner3'", ImageView.class);
    target.banner4 = Utils.findRequiredViewAsType(source, R.id.banner4, "field 'banner4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderSeckilling target = this.target;
    // Rejects a repeated unbind; target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitleS = null;
    target.llNew1 = null;
    target.rl_seck_left1 = null;
    target.tv_tag = null;
    target.tv_price_left1 = null;
    target.rl_seck_left2 = null;
    target.tv_tag2 = null;
    target.tv_price_left2 = null;
    target.tvTitle2 = null;
    target.tvTitleS2 = null;
    target.llNew2 = null;
    target.tv_price_right1 = null;
    target.tv_price_right2 = null;
    target.ll_begin_in = null;
    // Only the field is cleared; unbind calls no method on the CountTimeView itself.
    target.viewCount = null;
    target.tv_begin_in = null;
    target.banner = null;
    target.banner2 = null;
    target.banner3 = null;
    target.banner4 = null;
  }
}
