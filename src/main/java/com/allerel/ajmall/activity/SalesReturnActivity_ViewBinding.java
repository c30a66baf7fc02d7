/*
 * Connects the view fields of SalesReturnActivity to the views found by id under a root view, and
 * clears them all again on unbind. The first constructor searches the window's decor view; the
 * second accepts any root. Each binding object binds its target once, and unbind may run only
 * once.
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

public class SalesReturnActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell whether it has already run.
     */
    private SalesReturnActivity target;

    @UiThread
    public SalesReturnActivity_ViewBinding(SalesReturnActivity target) {
        // The content view must be set before this runs, since every lookup goes through the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesReturnActivity_ViewBinding(SalesReturnActivity target, View source) {
        this.target = target;

        // Lookups run in this fixed order: a missing id or a wrong view type throws with the
        // quoted field name, leaving the fields after it unset while the earlier ones stay bound.
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
        target.tv_return_goods = Utils.findRequiredViewAsType(source, R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
        target.rlBtnButtom = Utils.findRequiredViewAsType(source, R.id.rl_btn_buttom, "field 'rlBtnButtom'", RelativeLayout.class);
        target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The class passed decides the type check, so changing a view's class in the layout
        // without changing it here makes this lookup throw.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
        target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
        target.llArrowReason = Utils.findRequiredViewAsType(source, R.id.ll_arrow_reason, "field 'llArrowReason'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
        target.ivLeft5 = Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
        target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        // srvInfos is checked as a ScrollView, so a different scroll container under srv_infos
        // fails the type check.
        target.srvInfos = Utils.findRequiredViewAsType(source, R.id.srv_infos, "field 'srvInfos'", ScrollView.class);
        target.llArrowGoods = Utils.findRequiredViewAsType(source, R.id.ll_arrow_goods, "field 'llArrowGoods'", LinearLayout.class);
        target.llLeft3 = Utils.findRequiredViewAsType(source, R.id.ll_left3, "field 'llLeft3'", LinearLayout.class);
        // The layout must declare et_infos as an EditText or a subclass of it, since the check
        // accepts subclasses.
        target.etInfos = Utils.findRequiredViewAsType(source, R.id.et_infos, "field 'etInfos'", EditText.class);
        target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
        target.rlBtnImg = Utils.findRequiredViewAsType(source, R.id.rl_btn_img, "field 'rlBtnImg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesReturnActivity target = this.target;
        // A second unbind throws IllegalStateException because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before touching the fields makes that check hold for any later call.
        this.target = null;

        // Every bound field is reset, in the same order as the lookups, so the activity no longer
        // references these views through its fields.
        target.viewTitle = null;
        target.btnCheck = null;
        target.tv_return_goods = null;
        target.rlBtnButtom = null;
        target.ivLeft1 = null;
        target.ivArrow = null;
        target.rvGoods = null;
        target.ivLeft2 = null;
        target.tvMoneyTitle = null;
        target.tvMoney = null;
        target.tvView = null;
        target.ivLeft3 = null;
        target.tvTitle3 = null;
        target.ivArrow3 = null;
        target.llArrowReason = null;
        target.tvReason = null;
        target.ivLeft4 = null;
        target.ivLeft5 = null;
        target.rv_photo = null;
        target.ivLoad = null;
        target.tv_tip_btn = null;
        target.tvCall = null;
        target.srvInfos = null;
        target.llArrowGoods = null;
        target.llLeft3 = null;
        target.etInfos = null;
        target.tvMaxNum = null;
        target.rlBtnImg = null;
    }
}
