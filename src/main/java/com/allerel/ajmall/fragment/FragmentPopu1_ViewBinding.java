/*
 * Binds twenty-nine view fields of FragmentPopu1 to ids found in the view passed as source, and
 * sets the same fields back to null in unbind. Each lookup goes through Butter Knife's Utils,
 * which fails right away if an id is missing or the view has another type. A layout without any of
 * these ids therefore fails while binding rather than at first use. The binding holds its target
 * only between construction and the first unbind, and later calls to unbind throw.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.MyHorizontalScrollView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentPopu1_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind; null marks the bindings as cleared.
   */
  private FragmentPopu1 target;

  @UiThread
  public FragmentPopu1_ViewBinding(FragmentPopu1 target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.llFree = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'llFree'", LinearLayout.class);
    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.iv_free_left = Utils.findRequiredViewAsType(source, R.id.iv_free_left, "field 'iv_free_left'", ImageView.class);
    target.tv_free_name = Utils.findRequiredViewAsType(source, R.id.tv_free_name, "field 'tv_free_name'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_search_btn = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'tv_search_btn'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    // Some field names differ from their ids: llHeader uses header, tabHost uses tabLayout and
    // horView uses hor_view.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'llHeader'", LinearLayout.class);
    target.goodsViewPager = Utils.findRequiredViewAsType(source, R.id.goodsViewPager, "field 'goodsViewPager'", RtlViewPager.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabHost'", MagicIndicator.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", MyHorizontalScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlScroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
    // These two are bound as plain View, with no cast check.
    target.view_scroll_fore = Utils.findRequiredView(source, R.id.view_scroll_fore, "field 'view_scroll_fore'");
    target.view_scroll_back = Utils.findRequiredView(source, R.id.view_scroll_back, "field 'view_scroll_back'");
    target.llCoup = Utils.findRequiredViewAsType(source, R.id.ll_coup, "field 'llCoup'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
    target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPopu1 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a new binding has to be added in both
    // places.
    target.llFree = null;
    target.rl_menu = null;
    target.iv_free_left = null;
    target.tv_free_name = null;
    target.tvTip = null;
    target.tv_search = null;
    target.tv_search_btn = null;
    target.rlTip = null;
    target.llHeader = null;
    target.goodsViewPager = null;
    target.tabHost = null;
    target.rlNoData = null;
    target.rl_search = null;
    target.banner = null;
    target.llMenu = null;
    target.horView = null;
    target.llRoot = null;
    target.rlScroll = null;
    target.view_scroll_fore = null;
    target.view_scroll_back = null;
    target.llCoup = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.rlTitle = null;
    target.recyclerview = null;
    target.rv_menu = null;
    target.rv_gift = null;
    target.recyclerviewCategory = null;
    target.ivBanner = null;
  }
}
