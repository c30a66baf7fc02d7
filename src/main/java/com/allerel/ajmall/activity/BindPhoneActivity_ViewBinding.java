/*
 * Butter Knife binding for BindPhoneActivity. The constructor finds each annotated view under the
 * window's decor view, or under a given root, and assigns it to the matching activity field; a
 * missing view or one of the wrong type fails the lookup. unbind nulls those fields once.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.edit_password.VerifyCodeView;

//Generated code from Butter Knife. Do not modify!
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the whole window, so this form needs the content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // The send-code button's id is tv_get_code; the quoted text names the field in lookup error
    // messages.
    target.bt_send_authod = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'bt_send_authod'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.tvPhoneNum = null;
    target.bt_send_authod = null;
    target.btnGo = null;
    target.verifyCodeView = null;
  }
}
