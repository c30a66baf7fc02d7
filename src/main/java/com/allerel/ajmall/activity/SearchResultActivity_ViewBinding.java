/*
 * Binds SearchResultActivity's views: the constructor finds each id under a root view, checks its
 * class and writes it into the activity's field, and unbind writes null into the same fields. The
 * one-argument form roots the search at the window's decor view, so it must follow setContentView.
 * The layout must declare the PullToRefreshRecyclerView, the AppBarLayout and the two
 * SimpleRecycleView views with those classes or subclasses. A required view that is absent or of
 * another class throws at construction, naming the field, and no later field is bound.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.SimpleRecycleView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Assigns SearchResultActivity's bound view fields from its layout and clears them in unbind.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is non-null from construction until unbind, which checks it to refuse a
   * second call.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.iv_brand_background = Utils.findRequiredViewAsType(source, R.id.iv_brand_background, "field 'iv_brand_background'", ImageView.class);
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_top_banner = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'iv_top_banner'", ImageView.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    target.recyclerview_category = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerview_category'", RecyclerView.class);
    // view_line2 uses findRequiredView with no cast, so any View class satisfies it; only its
    // presence is required.
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // etSearch is cast to TextView, so the et_search view may be any TextView, including an
    // EditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    // refreshLayout comes from the pull-to-refresh library; the layout must declare that class or
    // a subclass for the cast to pass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshRecyclerView.class);
    target.ll_tab_info = Utils.findRequiredViewAsType(source, R.id.ll_tab_info, "field 'll_tab_info'", LinearLayout.class);
    target.rlSerarchRoot = Utils.findRequiredViewAsType(source, R.id.rl_serarch_root, "field 'rlSerarchRoot'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.simpleRecycleView_activity = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView_activity, "field 'simpleRecycleView_activity'", SimpleRecycleView.class);
    target.simpleRecycleView_nomal = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView_nomal, "field 'simpleRecycleView_nomal'", SimpleRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared first, so a repeated unbind hits
    // the null check and throws instead of touching the fields again.
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order; keep this list in step with the constructor so that no
    // view stays referenced after unbind.
    target.llRoot = null;
    target.iv_brand = null;
    target.iv_brand_background = null;
    target.iv_follow = null;
    target.tv_name = null;
    target.tv_star = null;
    target.ll_brand = null;
    target.tv_right = null;
    target.iv_top_banner = null;
    target.ll_category = null;
    target.ivToTop = null;
    target.recyclerview_category = null;
    target.view_line2 = null;
    target.ll_no_data = null;
    target.ivBack = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.ll_tab_info = null;
    target.rlSerarchRoot = null;
    target.appbar = null;
    target.simpleRecycleView_activity = null;
    target.simpleRecycleView_nomal = null;
  }
}
