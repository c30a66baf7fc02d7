/*
 * Connects each view field of a cart-row ShopCarAdapterSingle.ViewHolder to the matching child of
 * an inflated row view, and later clears those references. The constructor looks up every id under
 * the given source view and casts the result to the field's type. unbind drops the holder and
 * nulls every field so the row views are no longer held. Construction must come first, and unbind
 * can succeed only once per instance.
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

import cn.iwgang.countdownview.CountdownView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.AmountViewForCart2;

public class ShopCarAdapterSingle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. The constructor sets it and unbind resets it to null, and
   * that null is how a second unbind is detected.
   */
  private ShopCarAdapterSingle.ViewHolder target;

  /**
   * Each lookup searches the source view's tree by resource id. If a view is missing or of the
   * wrong class, Utils throws with the quoted field name in its message, so a layout lacking any
   * of these ids fails here rather than on first use. The annotation marks this for the UI thread.
   */
  @UiThread
  public ShopCarAdapterSingle$ViewHolder_ViewBinding(ShopCarAdapterSingle.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_title_lose = Utils.findRequiredViewAsType(source, R.id.rl_title_lose, "field 'rl_title_lose'", RelativeLayout.class);
    target.tv_lose_name = Utils.findRequiredViewAsType(source, R.id.tv_lose_name, "field 'tv_lose_name'", TextView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    // The divider is bound with findRequiredView and no cast, because the holder declares this
    // field as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivCheckItem = Utils.findRequiredViewAsType(source, R.id.iv_check_item, "field 'ivCheckItem'", ImageView.class);
    target.rlCheckItem = Utils.findRequiredViewAsType(source, R.id.rl_check_item, "field 'rlCheckItem'", RelativeLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The id tv_price_unit feeds the field tvPriceU, so the id and the field name differ here.
    target.tvPriceU = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceU'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
    target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The countdown widget from the cn.iwgang library is bound from the id view_count, not from an
    // id matching the field name.
    target.countView = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'countView'", CountdownView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count_big, "field 'llCount'", LinearLayout.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tv_sale_infos = Utils.findRequiredViewAsType(source, R.id.tv_sale_infos, "field 'tv_sale_infos'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountViewForCart2.class);
    target.rl_amount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rl_amount'", RelativeLayout.class);
    target.tv_similar = Utils.findRequiredViewAsType(source, R.id.tv_similar, "field 'tv_similar'", TextView.class);
    target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the holder fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and set to null before any clearing. A repeated call then
    // finds null and throws IllegalStateException instead of working on an already cleared holder.
    ShopCarAdapterSingle.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder from keeping the row's views reachable after
    // unbind.
    target.rl_title_lose = null;
    target.tv_lose_name = null;
    target.ll_clear = null;
    target.line = null;
    target.ivCheck = null;
    target.rlCheck = null;
    target.tvTypes = null;
    target.tvBrandName = null;
    target.tvTime = null;
    target.tvName = null;
    target.llTitle = null;
    target.ivCheckItem = null;
    target.rlCheckItem = null;
    target.ivBig = null;
    target.llLeft = null;
    target.tvPrice = null;
    target.tvPriceU = null;
    target.ivDel = null;
    target.rlEdit = null;
    target.rlTitle = null;
    target.rlItem = null;
    target.ivLogo = null;
    target.tvStatusTop = null;
    target.tvStatusButtom = null;
    target.tvTop = null;
    target.llTop = null;
    target.countView = null;
    target.llCount = null;
    target.tvStock = null;
    target.tv_sale_infos = null;
    target.tvAction = null;
    target.rlStatus = null;
    target.ivTypeArrow = null;
    target.ivRight = null;
    target.amount_view = null;
    target.rl_amount = null;
    target.tv_similar = null;
    target.iv_aj = null;
  }
}
