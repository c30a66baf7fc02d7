/*
 * Binds eleven required views of PackUpGoodsActivity from a root view by layout id and clears them
 * in unbind, which throws IllegalStateException on a second call. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Assigns PackUpGoodsActivity's bound view fields from its layout and clears them in unbind.
 */
public class PackUpGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null marks the bindings as cleared.
   */
  private PackUpGoodsActivity target;

  @UiThread
  public PackUpGoodsActivity_ViewBinding(PackUpGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackUpGoodsActivity_ViewBinding(PackUpGoodsActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rePriceTag = Utils.findRequiredViewAsType(source, R.id.re_price_tag, "field 'rePriceTag'", RecyclerView.class);
    // The field reCotegoryTag is bound to R.id.re_cote_tag; renaming either side means changing
    // this line too.
    target.reCotegoryTag = Utils.findRequiredViewAsType(source, R.id.re_cote_tag, "field 'reCotegoryTag'", RecyclerView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    // The field smartRefreshLayout is typed by PullToRefreshRecyclerView.class, so the view with
    // id refreshLayout must be that class or a subclass.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", PullToRefreshRecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHorView = Utils.findRequiredViewAsType(source, R.id.rl_hor_view, "field 'rlHorView'", RelativeLayout.class);
    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", HorizontalListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_pricetitle, "field 'tvPriceTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackUpGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tvTip = null;
    target.rePriceTag = null;
    target.reCotegoryTag = null;
    target.btnGo = null;
    target.smartRefreshLayout = null;
    target.ivBack = null;
    target.rlHorView = null;
    target.horView = null;
    target.tvTitle = null;
    target.tvPriceTitle = null;
    target.tvDesc = null;
  }
}
