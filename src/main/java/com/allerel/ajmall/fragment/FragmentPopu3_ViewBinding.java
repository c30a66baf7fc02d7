/*
 * Binds eighteen view fields of FragmentPopu3 to ids in the view passed as source, and clears them
 * in unbind. Butter Knife's Utils fails as soon as an id is missing or a view has the wrong type.
 * The binding keeps its target only until the first unbind, and calling unbind again throws
 * IllegalStateException.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.HorizontalListView;

public class FragmentPopu3_ViewBinding implements Unbinder {
  private FragmentPopu3 target;

  @UiThread
  public FragmentPopu3_ViewBinding(FragmentPopu3 target, View source) {
    this.target = target;

    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", HorizontalListView.class);
    // scrollView is bound to id_bottomview and must be a PullToRefreshRecyclerView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_bottomview, "field 'scrollView'", PullToRefreshRecyclerView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llheader'", LinearLayout.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    // view_back, view_fore, rl_parent and rl_cart are bound as plain View without a type check.
    target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
    target.view_fore = Utils.findRequiredView(source, R.id.view_fore, "field 'view_fore'");
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
    target.rl_bar2 = Utils.findRequiredViewAsType(source, R.id.rl_bar2, "field 'rl_bar2'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_parent = Utils.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_cart = Utils.findRequiredView(source, R.id.rl_cart, "field 'rl_cart'");
    target.ivTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'ivTop2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPopu3 target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set to null here; the two lists must stay in step
    // when a view is added or removed.
    target.horView = null;
    target.scrollView = null;
    target.viewCount = null;
    target.ivBack = null;
    target.ivCart = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.llheader = null;
    target.ivToTop = null;
    target.view_back = null;
    target.view_fore = null;
    target.tv_desc = null;
    target.rl_bar = null;
    target.rl_bar2 = null;
    target.tv_title = null;
    target.rl_parent = null;
    target.rl_cart = null;
    target.ivTop2 = null;
  }
}
