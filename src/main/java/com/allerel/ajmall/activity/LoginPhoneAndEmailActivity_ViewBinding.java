/*
 * Wires the login screen's phone and email views into the activity's fields, and clears them
 * again. The two-argument constructor looks up each view by resource id under a source view and
 * assigns it to the matching activity field. It fails if any view is absent or of the wrong type.
 * The one-argument form uses the activity window's decor view as that source. unbind drops the
 * activity reference, nulls every field and may run only once per binding.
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

public class LoginPhoneAndEmailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LoginPhoneAndEmailActivity target;

  @UiThread
  public LoginPhoneAndEmailActivity_ViewBinding(LoginPhoneAndEmailActivity target) {
    // Searches the whole window, so the activity's content must already be in place, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneAndEmailActivity_ViewBinding(LoginPhoneAndEmailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, when
    // the id is absent under source or the view is not of the given class. Layout ids and field
    // types must therefore stay in step with this list.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnPhoneGo = Utils.findRequiredViewAsType(source, R.id.btn_phone_go, "field 'btnPhoneGo'", Button.class);
    target.rlLoginChange = Utils.findRequiredViewAsType(source, R.id.rl_login_change, "field 'rlLoginChange'", RelativeLayout.class);
    target.tvLoginChange = Utils.findRequiredViewAsType(source, R.id.tv_login_change, "field 'tvLoginChange'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.iv_look_password = Utils.findRequiredViewAsType(source, R.id.iv_look_password, "field 'iv_look_password'", ImageView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    // The id is spelled btn_eamil_go and must match the layout's id exactly, whatever the field is
    // named.
    target.btnEmailGo = Utils.findRequiredViewAsType(source, R.id.btn_eamil_go, "field 'btnEmailGo'", Button.class);
    target.rlLoginChange2 = Utils.findRequiredViewAsType(source, R.id.rl_login_change2, "field 'rlLoginChange2'", RelativeLayout.class);
    target.tvLoginChange2 = Utils.findRequiredViewAsType(source, R.id.tv_login_change2, "field 'tvLoginChange2'", TextView.class);
    target.tv_type_text2 = Utils.findRequiredViewAsType(source, R.id.tv_type_text2, "field 'tv_type_text2'", TextView.class);
    target.tv_email_title = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tv_email_title'", TextView.class);
    target.rl_forget = Utils.findRequiredViewAsType(source, R.id.rl_forget, "field 'rl_forget'", RelativeLayout.class);
    target.rl_check_email_tips = Utils.findRequiredViewAsType(source, R.id.rl_check_email_tips, "field 'rl_check_email_tips'", LinearLayout.class);
    target.tv_check_email_login = Utils.findRequiredViewAsType(source, R.id.tv_check_email_login, "field 'tv_check_email_login'", TextView.class);
  }

  /**
   * Releases every bound view so the activity no longer holds references into its layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneAndEmailActivity target = this.target;
    // A second call, or a call after target was cleared, throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added there must also be
    // added to this list.
    target.llRoot = null;
    target.ivBackground = null;
    target.llBtn = null;
    target.rlLogin = null;
    target.llPhone = null;
    target.ivBack = null;
    target.tvArea = null;
    target.rlCountry = null;
    target.tvLeft = null;
    target.etPhone = null;
    target.btnPhoneGo = null;
    target.rlLoginChange = null;
    target.tvLoginChange = null;
    target.llEmail = null;
    target.etUser = null;
    target.etPassword = null;
    target.iv_look_password = null;
    target.tvForget = null;
    target.tvTip = null;
    target.tvTip2 = null;
    target.btnEmailGo = null;
    target.rlLoginChange2 = null;
    target.tvLoginChange2 = null;
    target.tv_type_text2 = null;
    target.tv_email_title = null;
    target.rl_forget = null;
    target.rl_check_email_tips = null;
    target.tv_check_email_login = null;
  }
}
