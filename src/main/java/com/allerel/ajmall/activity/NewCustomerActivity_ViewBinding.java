/*
 * Binds NewCustomerActivity's view fields to their layout ids when constructed and clears them all
 * in unbind. The constructor looks each view up under a root view, and unbind sets every field to
 * null. Any code that reads these fields after unbind gets null.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.design.widget.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class NewCustomerActivity_ViewBinding implements Unbinder {
  private NewCustomerActivity target;

  @UiThread
  public NewCustomerActivity_ViewBinding(NewCustomerActivity target) {
    // Takes the activity's decor view as the root, so lookups cover the whole window, including
    // any views added outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCustomerActivity_ViewBinding(NewCustomerActivity target, View source) {
    this.target = target;

    // Every lookup is required: if a view is missing or has another type, Butter Knife throws
    // here. The field then stays unset, and the activity cannot build its screen from this layout.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_cart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rl_cart'", RelativeLayout.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    // Both RecyclerViews come from the same layout, so this layout must hold the ids rv_activity
    // and rv_fall together.
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.tv_new_line = Utils.findRequiredViewAsType(source, R.id.tv_new_line, "field 'tv_new_line'", TextView.class);
    target.tv_new_products = Utils.findRequiredViewAsType(source, R.id.tv_new_products, "field 'tv_new_products'", TextView.class);
    target.tv_new_products_line = Utils.findRequiredViewAsType(source, R.id.tv_new_products_line, "field 'tv_new_products_line'", TextView.class);
    // ll_goods_no_data is bound as a NestedScrollView despite its name, so the layout element with
    // this id must be that type.
    target.ll_goods_no_data = Utils.findRequiredViewAsType(source, R.id.ll_goods_no_data, "field 'll_goods_no_data'", NestedScrollView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerActivity target = this.target;
    // Guards against a second call, which throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 16 fields bound above are set back to null here, so the views can be freed when the
    // activity ends.
    target.rl_root = null;
    target.tv_title = null;
    target.iv_back = null;
    target.rl_cart = null;
    target.iv_cart = null;
    target.srView = null;
    target.appbar = null;
    target.rv_activity = null;
    target.rv_fall = null;
    target.ll_tab = null;
    target.tv_new = null;
    target.tv_new_line = null;
    target.tv_new_products = null;
    target.tv_new_products_line = null;
    target.ll_goods_no_data = null;
    target.iv_top = null;
  }
}
