/*
 * Assigns AuthIdCardActivity's twelve view fields by id when the binding is created, searching
 * either the window's decor view or a given root. Each lookup must find a view of the stated type,
 * or binding fails at once and no later code sees a half-bound screen. unbind drops the target
 * first and then nulls every field, so one binding can be cleared only once.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Assigns AuthIdCardActivity's bound view fields from its layout and clears them in unbind.
 */
public class AuthIdCardActivity_ViewBinding implements Unbinder {
  private AuthIdCardActivity target;

  @UiThread
  public AuthIdCardActivity_ViewBinding(AuthIdCardActivity target) {
    // The single-argument form is the one used for an activity; it searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthIdCardActivity_ViewBinding(AuthIdCardActivity target, View source) {
    this.target = target;

    // Each string names the field in the error raised when its id is missing or its view has
    // another type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etName1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'etName1'", EditText.class);
    target.iv_card_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'iv_card_bg'", ImageView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.llIdBg = Utils.findRequiredViewAsType(source, R.id.ll_id_bg, "field 'llIdBg'", LinearLayout.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthIdCardActivity target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view after
    // unbind; a field added above also needs its line here.
    target.viewTitle = null;
    target.etName = null;
    target.etName1 = null;
    target.iv_card_bg = null;
    target.etIdcard = null;
    target.rlUpload = null;
    target.btnOk = null;
    target.tvTip = null;
    target.tvWarning = null;
    target.ivPhoto = null;
    target.llIdBg = null;
    target.rlBtn = null;
  }
}
