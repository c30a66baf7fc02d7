/*
 * Binds the views of the FragmentMeAjbay layout to its fields in layout order. These cover the
 * root and refresh container, the login header, the order and other-settings menus, the wishlist
 * and history rows, and a no-data view with its tip image and button. Every lookup is required and
 * typed, so a missing id or a view of another class fails while binding. unbind drops the target
 * and sets each field back to null, and may run only once.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/**
 * Holds the fragment only between construction and unbind; a null target means the bindings are
 * already cleared.
 */
public class FragmentMeAjbay_ViewBinding implements Unbinder {
  private FragmentMeAjbay target;

  @UiThread
  public FragmentMeAjbay_ViewBinding(FragmentMeAjbay target, View source) {
    this.target = target;

    // llRoot comes from the view_root id, not an ll_ id.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'llRoot'", LinearLayout.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // llLogin is bound from the ll_Login id and typed RelativeLayout, so code using it gets a
    // RelativeLayout despite the ll prefix.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_Login, "field 'llLogin'", RelativeLayout.class);
    // iv_header must be a CircleImageView in the layout, while iv_header_crown is a plain
    // ImageView.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    target.iv_header_crown = Utils.findRequiredViewAsType(source, R.id.iv_header_crown, "field 'iv_header_crown'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.iv_scan_code = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'iv_scan_code'", ImageView.class);
    // Order group: the ll_order container, the rl_order_all row and the rv_order_menus list.
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.rl_order_all = Utils.findRequiredViewAsType(source, R.id.rl_order_all, "field 'rl_order_all'", RelativeLayout.class);
    target.rv_order_menus = Utils.findRequiredViewAsType(source, R.id.rv_order_menus, "field 'rv_order_menus'", RecyclerView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.rl_other_all = Utils.findRequiredViewAsType(source, R.id.rl_other_all, "field 'rl_other_all'", RelativeLayout.class);
    target.tv_other_title = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tv_other_title'", TextView.class);
    target.rv_setting_menus = Utils.findRequiredViewAsType(source, R.id.rv_setting_menus, "field 'rv_setting_menus'", RecyclerView.class);
    target.rl_wishlist_all = Utils.findRequiredViewAsType(source, R.id.rl_wishlist_all, "field 'rl_wishlist_all'", RelativeLayout.class);
    target.tv_wishlist_title = Utils.findRequiredViewAsType(source, R.id.tv_wishlist_title, "field 'tv_wishlist_title'", TextView.class);
    // The wishlist and history lists use RecycleViewForHorScroll rather than RecyclerView, so the
    // layout must declare that class for these two ids.
    target.rv_setting_wishlist = Utils.findRequiredViewAsType(source, R.id.rv_setting_wishlist, "field 'rv_setting_wishlist'", RecycleViewForHorScroll.class);
    target.rl_history_all = Utils.findRequiredViewAsType(source, R.id.rl_history_all, "field 'rl_history_all'", RelativeLayout.class);
    target.tv_history_title = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tv_history_title'", TextView.class);
    target.rv_setting_history = Utils.findRequiredViewAsType(source, R.id.rv_setting_history, "field 'rv_setting_history'", RecycleViewForHorScroll.class);
    // rlNoData is read from the view_no_data id; ivTip and btnGo follow it.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMeAjbay target = this.target;
    // Throws if the bindings were already cleared, so unbind must be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, 24 in all; adding a binding means adding
    // its null assignment too.
    target.llRoot = null;
    target.srView = null;
    target.ivBackground = null;
    target.llLogin = null;
    target.iv_header = null;
    target.iv_header_crown = null;
    target.tvPhone = null;
    target.iv_scan_code = null;
    target.ll_order = null;
    target.rl_order_all = null;
    target.rv_order_menus = null;
    target.ll_other = null;
    target.rl_other_all = null;
    target.tv_other_title = null;
    target.rv_setting_menus = null;
    target.rl_wishlist_all = null;
    target.tv_wishlist_title = null;
    target.rv_setting_wishlist = null;
    target.rl_history_all = null;
    target.tv_history_title = null;
    target.rv_setting_history = null;
    target.rlNoData = null;
    target.ivTip = null;
    target.btnGo = null;
  }
}
