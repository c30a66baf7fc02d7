/*
 * Looks up each view that SalesReturnShipActivity reads by id under a root view and stores it into
 * the activity's fields, then sets those same fields back to null when unbind is called. The
 * one-argument constructor uses the activity window's decor view as the root, so it must run after
 * the content view is set; the two-argument form accepts any root that holds these ids. Every
 * lookup is required, so a missing id or a view of another class throws at construction time, with
 * the field name in the message. unbind may run only once per binding.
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
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * Assigns SalesReturnShipActivity's bound view fields from its layout and clears them in unbind.
 */
public class SalesReturnShipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; the constructor sets it and unbind nulls it, and
   * unbind uses that null to detect a second call.
   */
  private SalesReturnShipActivity target;

  /**
   * Binds against the decor view, so setContentView must already have run or the first required
   * lookup throws.
   */
  @UiThread
  public SalesReturnShipActivity_ViewBinding(SalesReturnShipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view to the given class; a null result or
   * a wrong class throws, and the quoted string names the field in that error. The first failing
   * id stops all later assignments, so the activity is left partly bound.
   */
  @UiThread
  public SalesReturnShipActivity_ViewBinding(SalesReturnShipActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.ivArrowAddr = Utils.findRequiredViewAsType(source, R.id.iv_arrow_addr, "field 'ivArrowAddr'", ImageView.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    target.tvCompanyTip = Utils.findRequiredViewAsType(source, R.id.tv_company_tip, "field 'tvCompanyTip'", TextView.class);
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'", TextView.class);
    target.tvUserAddrTip = Utils.findRequiredViewAsType(source, R.id.tv_user_addr_tip, "field 'tvUserAddrTip'", TextView.class);
    target.tv_img_tip = Utils.findRequiredViewAsType(source, R.id.tv_img_tip, "field 'tv_img_tip'", TextView.class);
    target.ivLeft5 = Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvWarehouseDetails = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_details, "field 'tvWarehouseDetails'", TextView.class);
    target.tvWarehouse2 = Utils.findRequiredViewAsType(source, R.id.tv_warehouse2, "field 'tvWarehouse2'", TextView.class);
    target.tvWarehouseDetails2 = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_details2, "field 'tvWarehouseDetails2'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.rlBtnImg = Utils.findRequiredViewAsType(source, R.id.rl_btn_img, "field 'rlBtnImg'", RelativeLayout.class);
    target.rlBtnButtom = Utils.findRequiredViewAsType(source, R.id.rl_btn_buttom, "field 'rlBtnButtom'", RelativeLayout.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    // rlWarn is cast to LinearLayout, so the rl_warn view in the layout must be a LinearLayout or
    // a subclass.
    target.rlWarn = Utils.findRequiredViewAsType(source, R.id.rl_warn, "field 'rlWarn'", LinearLayout.class);
    target.tvTipBtn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tvTipBtn'", TextView.class);
    target.ivArrowGoods = Utils.findRequiredViewAsType(source, R.id.iv_arrow_goods, "field 'ivArrowGoods'", ImageView.class);
    target.rl_view_goods = Utils.findRequiredViewAsType(source, R.id.rl_view_goods, "field 'rl_view_goods'", RelativeLayout.class);
  }

  /**
   * Releases the activity's hold on its views. A second call throws IllegalStateException instead
   * of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled before the fields are cleared, so the null check
    // above guards every later call.
    SalesReturnShipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is set back to null here; a field added to one list must be
    // added to the other, or the activity keeps a reference to that view.
    target.viewTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.ivLeft = null;
    target.ivLeft1 = null;
    target.ivLeft2 = null;
    target.ivLeft3 = null;
    target.rvPhoto = null;
    target.ivLine = null;
    target.llAddr = null;
    target.ivArrowAddr = null;
    target.et_company = null;
    target.etCode = null;
    target.tvQrcode = null;
    target.tvCompanyTip = null;
    target.tvCodeTip = null;
    target.tvUserAddrTip = null;
    target.tv_img_tip = null;
    target.ivLeft5 = null;
    target.tvWarehouse = null;
    target.tvWarehouseDetails = null;
    target.tvWarehouse2 = null;
    target.tvWarehouseDetails2 = null;
    target.tvWarn = null;
    target.btnCheck = null;
    target.tvCall = null;
    target.llQrcode = null;
    target.rlBtnImg = null;
    target.rlBtnButtom = null;
    target.ivLoad = null;
    target.rlWarn = null;
    target.tvTipBtn = null;
    target.ivArrowGoods = null;
    target.rl_view_goods = null;
  }
}
