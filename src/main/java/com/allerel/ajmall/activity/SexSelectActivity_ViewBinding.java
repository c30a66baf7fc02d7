/*
 * Binds twelve views of a SexSelectActivity to its fields by resource id, and clears those fields
 * again in unbind. The constructor fills the fields and remembers the activity. unbind forgets the
 * activity first and then nulls every field it set, so each binding can be undone only once.
 */
package com.allerel.ajmall.activity;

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

import com.allerel.ajmall.R;

public class SexSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings have already been cleared.
   */
  private SexSelectActivity target;

  @UiThread
  public SexSelectActivity_ViewBinding(SexSelectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexSelectActivity_ViewBinding(SexSelectActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvSexTip = Utils.findRequiredViewAsType(source, R.id.tv_sex_tip, "field 'tvSexTip'", TextView.class);
    target.ll_choose_man = Utils.findRequiredViewAsType(source, R.id.ll_choose_man, "field 'll_choose_man'", LinearLayout.class);
    target.llMan = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    target.ll_choose_men = Utils.findRequiredViewAsType(source, R.id.ll_choose_men, "field 'll_choose_men'", LinearLayout.class);
    target.llMen = Utils.findRequiredViewAsType(source, R.id.ll_men, "field 'llMen'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvBirthdayTip = Utils.findRequiredViewAsType(source, R.id.tv_birthday_tip, "field 'tvBirthdayTip'", TextView.class);
    target.tvBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.tv_birthday_left, "field 'tvBirthdayLeft'", TextView.class);
    target.tvBirthdayMid = Utils.findRequiredViewAsType(source, R.id.tv_birthday_mid, "field 'tvBirthdayMid'", TextView.class);
    target.rlBirthdayCheck = Utils.findRequiredViewAsType(source, R.id.rl_birthday_check, "field 'rlBirthdayCheck'", RelativeLayout.class);
    target.btnNex = Utils.findRequiredViewAsType(source, R.id.btn_nex, "field 'btnNex'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexSelectActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they no longer point at a layout that has
    // been released.
    target.iv_back = null;
    target.tvSexTip = null;
    target.ll_choose_man = null;
    target.llMan = null;
    target.ll_choose_men = null;
    target.llMen = null;
    target.tvBirthday = null;
    target.tvBirthdayTip = null;
    target.tvBirthdayLeft = null;
    target.tvBirthdayMid = null;
    target.rlBirthdayCheck = null;
    target.btnNex = null;
  }
}
