/*
 * Binds nine views of a BindPhoneActivityNew to its fields and clears them again, implementing
 * ButterKnife's Unbinder. A constructor looks up each view by resource id under a root view and
 * casts it to the field's type. unbind then drops the activity reference and sets every bound
 * field to null, so the views can be released once the screen is gone. Binding happens once and
 * unbinding at most once, because a second unbind throws.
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
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.edit_password.VerifyCodeView;

@SuppressWarnings("AnnotationLocation")
public class BindPhoneActivityNew_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BindPhoneActivityNew target;

  @UiThread
  public BindPhoneActivityNew_ViewBinding(BindPhoneActivityNew target) {
    // Uses the window's decor view as the search root, so any view in the activity's inflated
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivityNew_ViewBinding(BindPhoneActivityNew target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.llRegistEmail = Utils.findRequiredViewAsType(source, R.id.ll_regist_email, "field 'llRegistEmail'", LinearLayout.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.resendBtn = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'resendBtn'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rlLoginChange = Utils.findRequiredViewAsType(source, R.id.rl_login_change, "field 'rlLoginChange'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivityNew target = this.target;
    // The reference is read and cleared before the fields are reset, so a second call sees null
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRegistEmail = null;
    target.viewTitle = null;
    target.tvPhoneNum = null;
    target.resendBtn = null;
    target.btnGo = null;
    target.verifyCodeView = null;
    target.ivBackground = null;
    target.tv_tips = null;
    target.rlLoginChange = null;
  }
}
