/*
 * Binds fifty views of a PayActivity screen to its fields by resource id, covering the address,
 * goods list, price, coupon, account and delivery rows named by the ids, and releases them on
 * unbind. The constructor does one required lookup per field under a root view; unbind refuses a
 * second call, forgets the activity and nulls the same fifty fields. A field that is assigned in
 * the constructor but not nulled in unbind would keep its view after unbinding.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; it is cleared by unbind and serves as the flag that rejects a second unbind.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Single-argument form for activities: the whole window's decor view becomes the search root,
    // which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    // The target is stored before any lookup, so if a lookup throws, the binding still references
    // the activity with only some of its fields filled.
    this.target = target;

    // Lookups run top to bottom and stop at the first id that is missing or of the wrong class,
    // with the quoted field text in the exception message.
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", ScrollView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.llRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_root_price, "field 'llRootPrice'", LinearLayout.class);
    target.llRootPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_root_price2, "field 'llRootPrice2'", LinearLayout.class);
    target.llRootTip = Utils.findRequiredViewAsType(source, R.id.ll_root_tip, "field 'llRootTip'", LinearLayout.class);
    target.tvPriceButtom = Utils.findRequiredViewAsType(source, R.id.tv_price_buttom, "field 'tvPriceButtom'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    // The layout behind PayActivity must contain every id from here on as well; unlike the other
    // pay screen's binding, this one also requires the button row, warning and coupon views.
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.rl_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rl_pay_type'", RelativeLayout.class);
    // The field named rlWarn is bound as a LinearLayout, so the view with this id must be a
    // LinearLayout or a subclass of it, not a RelativeLayout, or the cast check throws.
    target.rlWarn = Utils.findRequiredViewAsType(source, R.id.rl_warn, "field 'rlWarn'", LinearLayout.class);
    target.ll_coupon_left = Utils.findRequiredViewAsType(source, R.id.ll_coupon_left, "field 'll_coupon_left'", LinearLayout.class);
    target.ll_coupon_right = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'll_coupon_right'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.ivRightCoupon = Utils.findRequiredViewAsType(source, R.id.iv_right_coupon, "field 'ivRightCoupon'", ImageView.class);
    // et_code is the only EditText in this binding; tvOk and tv_code_tip next to it are plain
    // TextViews.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tv_code_tip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tv_code_tip'", TextView.class);
    target.ivAccountStatus = Utils.findRequiredViewAsType(source, R.id.iv_account_status, "field 'ivAccountStatus'", ImageView.class);
    target.rlAccountParent = Utils.findRequiredViewAsType(source, R.id.rl_account_parent, "field 'rlAccountParent'", RelativeLayout.class);
    // The field name and the id differ here: ivArrow is filled from the iv_arrow_addr view, so
    // searching the layout ids for the field's name will not find it.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_addr, "field 'ivArrow'", ImageView.class);
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    // The second account row repeats the status image, tip and number views of the first, under
    // ids ending in 2.
    target.ivAccountStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_account_status2, "field 'ivAccountStatus2'", ImageView.class);
    target.tvAccountTip2 = Utils.findRequiredViewAsType(source, R.id.tv_account_tip2, "field 'tvAccountTip2'", TextView.class);
    target.tvAccountNum2 = Utils.findRequiredViewAsType(source, R.id.tv_account_num2, "field 'tvAccountNum2'", TextView.class);
    target.ivArrowGift = Utils.findRequiredViewAsType(source, R.id.iv_arrow_gift, "field 'ivArrowGift'", ImageView.class);
    target.rlAccountParent2 = Utils.findRequiredViewAsType(source, R.id.rl_account_parent2, "field 'rlAccountParent2'", RelativeLayout.class);
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
    target.tvGiftTip = Utils.findRequiredViewAsType(source, R.id.tv_gift_tip, "field 'tvGiftTip'", TextView.class);
    target.rlAccountParent2Tip = Utils.findRequiredViewAsType(source, R.id.rl_account_parent2_tip, "field 'rlAccountParent2Tip'", RelativeLayout.class);
    target.ll_account_money = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'll_account_money'", LinearLayout.class);
    // rv_pay_method and rv_goods are both RecyclerViews found the same way; only the reference is
    // stored, with no adapter or layout manager attached here.
    target.rv_pay_method = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'rv_pay_method'", RecyclerView.class);
    target.iv_help_gift = Utils.findRequiredViewAsType(source, R.id.iv_help_gift, "field 'iv_help_gift'", ImageView.class);
    target.iv_help_cash = Utils.findRequiredViewAsType(source, R.id.iv_help_cash, "field 'iv_help_cash'", ImageView.class);
    target.rl_delivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rl_delivery'", RelativeLayout.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.iv_coupon_status = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'iv_coupon_status'", ImageView.class);
    target.tv_coupon_left = Utils.findRequiredViewAsType(source, R.id.tv_coupon_left, "field 'tv_coupon_left'", TextView.class);
    // This is the last lookup; the constructor returns only after all fifty fields are set.
    target.iv_coupon_code_status = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code_status, "field 'iv_coupon_code_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The field is read into a local first, so the target can be cleared before the views are
    // while the local still reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling follows the same order as the lookups, one line per bound field, so the two lists
    // can be compared line by line when fields are added or removed.
    target.tv_goods_num = null;
    target.srView = null;
    target.viewTitle = null;
    target.btnPay = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.llRootPrice = null;
    target.llRootPrice2 = null;
    target.llRootTip = null;
    target.tvPriceButtom = null;
    target.llTotal = null;
    target.rv_goods = null;
    target.rlBtn = null;
    target.ivLeft = null;
    target.tvWarn = null;
    target.tv_pay_type = null;
    target.rl_pay_type = null;
    target.rlWarn = null;
    target.ll_coupon_left = null;
    target.ll_coupon_right = null;
    target.ll_coupon = null;
    target.tv_coupon_count = null;
    target.ivRightCoupon = null;
    target.et_code = null;
    target.tvOk = null;
    target.tv_code_tip = null;
    target.ivAccountStatus = null;
    target.rlAccountParent = null;
    target.ivArrow = null;
    target.tvAccountTip = null;
    target.tvAccountNum = null;
    target.ivAccountStatus2 = null;
    target.tvAccountTip2 = null;
    target.tvAccountNum2 = null;
    target.ivArrowGift = null;
    target.rlAccountParent2 = null;
    target.tvTrans = null;
    target.tvGiftTip = null;
    target.rlAccountParent2Tip = null;
    target.ll_account_money = null;
    target.rv_pay_method = null;
    target.iv_help_gift = null;
    target.iv_help_cash = null;
    target.rl_delivery = null;
    target.tv_delivery = null;
    target.iv_coupon_status = null;
    target.tv_coupon_left = null;
    // After this the activity holds no references to the bound views.
    target.iv_coupon_code_status = null;
  }
}
