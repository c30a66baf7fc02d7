/*
 * Binds the views of a shop fragment's layout to the fields of a FragmentShop and later releases
 * them. The constructor looks up each view in the source view by resource id and assigns it
 * straight to a field of the target. unbind() then sets every one of those fields back to null. A
 * binding is meant to be unbound once: the target reference it holds is cleared on the first call,
 * and a second call throws.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class FragmentShop_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set until unbind() runs, and null afterwards
   * marks the binding as already cleared.
   */
  private FragmentShop target;

  @UiThread
  public FragmentShop_ViewBinding(FragmentShop target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. ButterKnife
    // fails with an exception carrying the quoted field text if the view is absent or of another
    // class, so the layout must contain every id listed here.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_cart_title = Utils.findRequiredViewAsType(source, R.id.tv_cart_title, "field 'tv_cart_title'", TextView.class);
    // Field names need not match the ids: the view with id rl_tip goes into rlTipXD, and the
    // quoted text uses the field name so an error points at the field.
    target.rlTipXD = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTipXD'", RelativeLayout.class);
    target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
    target.iv_addon_left = Utils.findRequiredViewAsType(source, R.id.iv_addon_left, "field 'iv_addon_left'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tvTipXD = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTipXD'", TextView.class);

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'",
            LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'",
            LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'",
            TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'",
            RelativeLayout.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'",
            ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'",
            TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'",
            TextView.class);
    target.tvSubBtn = Utils.findRequiredViewAsType(source, R.id.tv_sub_button, "field 'tvSubBtn'",
            TextView.class);
    target.tvSubTip = Utils.findRequiredViewAsType(source, R.id.tv_sub_tip, "field 'tvSubTip'",
            TextView.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'",
            RelativeLayout.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'",
            LinearLayout.class);
    // pre_recom_goods and pre_recom_goods_null are two separate pull-to-refresh lists of the same
    // class, each needing its own id in the layout.
    target.pre_recom_goods = Utils.findRequiredViewAsType(source, R.id.pre_recom_goods,
            "field 'pre_recom_goods'", PullToRefreshRecyclerView.class);
    target.pre_recom_goods_null = Utils.findRequiredViewAsType(source, R.id.pre_recom_goods_null,
            "field 'pre_recom_goods_null'", PullToRefreshRecyclerView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'",
            Button.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'",
            RelativeLayout.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts_num, "field 'tvDiscounts'",
            TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'",
            LinearLayout.class);
    // The view under btn_del is bound as a TextView, so the layout must inflate a TextView or a
    // subclass there, or the cast in the lookup fails.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'",
            TextView.class);
    target.btnDelLose = Utils.findRequiredViewAsType(source, R.id.btn_del_lose, "field 'btnDelLose'",
            TextView.class);
    target.rl_buttom_btn = Utils.findRequiredViewAsType(source, R.id.rl_buttom_btn, "field 'rl_buttom_btn'",
            RelativeLayout.class);
    target.iv_get_coup = Utils.findRequiredViewAsType(source, R.id.iv_get_coup, "field 'iv_get_coup'",
            ImageView.class);
    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'",
            ImageView.class);
    target.iv_addon = Utils.findRequiredViewAsType(source, R.id.iv_addon, "field 'iv_addon'",
            ImageView.class);

    target.iv_cart_widget = Utils.findRequiredViewAsType(source, R.id.iv_cart_widget, "field 'iv_cart_widget'",
            ImageView.class);

    // Only the status bar spacer uses the untyped lookup, so the field gets a plain View and no
    // cast is made.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShop target = this.target;
    // Reading into a local and checking for null first makes a repeated unbind() throw instead of
    // silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields ensures any later call hits the check above.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy, so
    // those views can be collected once the fragment's view is gone.
    target.ll_back = null;
    target.tv_cart_title = null;
    target.rlTipXD = null;
    target.tv_tip_btn = null;
    target.iv_addon_left = null;
    target.iv_arrow = null;
    target.tvTipXD = null;
    target.viewTitle = null;
    target.llRight = null;
    target.tvRight = null;
    target.rlRoot = null;
    target.ivCheckAll = null;
    target.tvLeft = null;
    target.tvSub = null;
    target.tvSubBtn = null;
    target.tvSubTip = null;
    target.rlButtom = null;
    target.llButtom = null;
    target.pre_recom_goods = null;
    target.pre_recom_goods_null = null;
    target.btnGo = null;
    target.rlNoData = null;
    target.tvDiscounts = null;
    target.llPrice = null;
    target.btnDel = null;
    target.btnDelLose = null;
    target.rl_buttom_btn = null;
    target.iv_get_coup = null;
    target.iv_dialog = null;
    target.iv_addon = null;
    target.iv_cart_widget = null;
    target.view_status_bar = null;
  }
}
