/*
 * Binds the fifty-six views of the fragment's screen to its fields by id, and unbind nulls each of
 * them in the same order. They include a pull-to-refresh scroll root, order counters and their
 * rows, money and account texts, logged-in and logged-out panels, header images, a banner, a tip
 * and three recycler menus. Construction and unbind bracket the time the fragment may use these
 * views; after unbind the fields are null and a second unbind throws.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

public class FragmentMe_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is the only state shared between the constructor and unbind.
   */
  private FragmentMe target;

  /**
   * Runs on the main thread with source as the inflated root. Every id below must exist under it,
   * or construction stops with an exception naming the field and leaves the earlier fields set.
   */
  @UiThread
  public FragmentMe_ViewBinding(FragmentMe target, View source) {
    this.target = target;

    // Field names and ids do not always match here: llRoot comes from view_root2 and viewRoot from
    // view_root, so layout edits must keep these ids as bound.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.view_root2, "field 'llRoot'", LinearLayout.class);
    // The root is PullToRefreshScrollView2 from the pull-to-refresh library, not a plain
    // ScrollView, so the view with id view_root must be that class.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", PullToRefreshScrollView2.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.rlOrderAll = Utils.findRequiredViewAsType(source, R.id.rl_order_all, "field 'rlOrderAll'", RelativeLayout.class);
    // The four counters tvNum1 to tvNum4 pair with the rows llOrder1 to llOrder4, and each pair is
    // bound counter first, then row.
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.llOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_order1, "field 'llOrder1'", LinearLayout.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.llOrder2 = Utils.findRequiredViewAsType(source, R.id.ll_order2, "field 'llOrder2'", LinearLayout.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.llOrder3 = Utils.findRequiredViewAsType(source, R.id.ll_order3, "field 'llOrder3'", LinearLayout.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    target.llOrder4 = Utils.findRequiredViewAsType(source, R.id.ll_order4, "field 'llOrder4'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivLangu = Utils.findRequiredViewAsType(source, R.id.iv_langu, "field 'ivLangu'", ImageView.class);
    // The header avatar must be the CircleImageView from the app's view package; a plain ImageView
    // in the layout would fail the type check.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    target.iv_header_crown = Utils.findRequiredViewAsType(source, R.id.iv_header_crown, "field 'iv_header_crown'", ImageView.class);
    // rlNoData is read from view_no_data, another name that differs from its id.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    // llLogin is typed RelativeLayout and rlAccountnumber, further down, LinearLayout. The name
    // prefixes do not tell the bound class; go by the type argument.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_Login, "field 'llLogin'", RelativeLayout.class);
    target.ivSaoma = Utils.findRequiredViewAsType(source, R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
    target.llAccountAll = Utils.findRequiredViewAsType(source, R.id.ll_account_all, "field 'llAccountAll'", LinearLayout.class);
    target.rlAccountnumber = Utils.findRequiredViewAsType(source, R.id.ll_account_number, "field 'rlAccountnumber'", LinearLayout.class);
    target.llCollRoot = Utils.findRequiredViewAsType(source, R.id.ll_coll_root, "field 'llCollRoot'", LinearLayout.class);
    target.tvAccountAll = Utils.findRequiredViewAsType(source, R.id.tv_account_all, "field 'tvAccountAll'", TextView.class);
    target.rlTitleLanguage = Utils.findRequiredViewAsType(source, R.id.rl_title_language, "field 'rlTitleLanguage'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivOrderRight = Utils.findRequiredViewAsType(source, R.id.iv_order_right, "field 'ivOrderRight'", ImageView.class);
    target.ivAccountRight = Utils.findRequiredViewAsType(source, R.id.iv_account_right, "field 'ivAccountRight'", ImageView.class);
    // Two money groups follow: tvMoney, tvMoneyUnit and tvMoneyDesc, then a second set with the
    // suffix 2, each bound to its own id.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvMoneyUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_money_unit2, "field 'tvMoneyUnit2'", TextView.class);
    target.tvMoneyDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_money_desc2, "field 'tvMoneyDesc2'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llLogged = Utils.findRequiredViewAsType(source, R.id.ll_logged, "field 'llLogged'", LinearLayout.class);
    target.rlNotLogged = Utils.findRequiredViewAsType(source, R.id.rl_not_logged, "field 'rlNotLogged'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewLine is fetched without a type check, so any View subclass with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mainHead = Utils.findRequiredViewAsType(source, R.id.main_head, "field 'mainHead'", RelativeLayout.class);
    target.tv_account_title = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tv_account_title'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    // reViewTag comes from re_view_tag and is a RecyclerView, as are rv_order_menus and
    // rv_setting_menus below.
    target.reViewTag = Utils.findRequiredViewAsType(source, R.id.re_view_tag, "field 'reViewTag'", RecyclerView.class);
    target.rv_order_menus = Utils.findRequiredViewAsType(source, R.id.rv_order_menus, "field 'rv_order_menus'", RecyclerView.class);
    // The banner image, its close icon and the enclosing rl_banner layout are bound as three
    // separate fields.
    target.iv_adv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'iv_adv'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.rv_setting_menus = Utils.findRequiredViewAsType(source, R.id.rv_setting_menus, "field 'rv_setting_menus'", RecyclerView.class);
    target.rl_other_all = Utils.findRequiredViewAsType(source, R.id.rl_other_all, "field 'rl_other_all'", RelativeLayout.class);
    target.tv_other_title = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tv_other_title'", TextView.class);
    target.tv_money_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_money_tip2, "field 'tv_money_tip2'", TextView.class);
    target.iv_money_help = Utils.findRequiredViewAsType(source, R.id.iv_money_help, "field 'iv_money_help'", ImageView.class);
    // Last lookup; reaching the end means all fifty-six fields are set.
    target.ll_money_tip = Utils.findRequiredViewAsType(source, R.id.ll_money_tip, "field 'll_money_tip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the fields are cleared, so the binding drops the fragment while
    // the clears go through the local copy.
    this.target = null;

    // Clears in the same order the constructor assigned, one line per bound field; a field added
    // above needs a matching null here.
    target.llRoot = null;
    target.viewRoot = null;
    target.btnLogout = null;
    target.rlOrderAll = null;
    target.tvNum1 = null;
    target.llOrder1 = null;
    target.tvNum2 = null;
    target.llOrder2 = null;
    target.tvNum3 = null;
    target.llOrder3 = null;
    target.tvNum4 = null;
    target.llOrder4 = null;
    target.tvVersion = null;
    target.tvPhone = null;
    target.ivLangu = null;
    target.iv_header = null;
    target.iv_header_crown = null;
    target.rlNoData = null;
    target.ivTip = null;
    target.btnGo = null;
    target.llLogin = null;
    target.ivSaoma = null;
    target.llAccountAll = null;
    target.rlAccountnumber = null;
    target.llCollRoot = null;
    target.tvAccountAll = null;
    target.rlTitleLanguage = null;
    target.rlHeader = null;
    target.ivOrderRight = null;
    target.ivAccountRight = null;
    target.tvMoney = null;
    target.tvMoneyUnit = null;
    target.tvMoneyDesc = null;
    target.tvMoney2 = null;
    target.tvMoneyUnit2 = null;
    target.tvMoneyDesc2 = null;
    target.ivShare = null;
    target.llLogged = null;
    target.rlNotLogged = null;
    target.ivBackground = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.mainHead = null;
    target.tv_account_title = null;
    target.rlTip = null;
    target.reViewTag = null;
    target.rv_order_menus = null;
    target.iv_adv = null;
    target.iv_close = null;
    target.rl_banner = null;
    target.rv_setting_menus = null;
    target.rl_other_all = null;
    target.tv_other_title = null;
    target.tv_money_tip2 = null;
    target.iv_money_help = null;
    // After this every view field of the fragment is null, so code touching them later must check
    // for null.
    target.ll_money_tip = null;
  }
}
