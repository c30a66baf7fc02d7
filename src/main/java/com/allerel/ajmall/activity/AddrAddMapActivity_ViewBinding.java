/*
 * Binds the map screen's title bar, the map and failure layouts, the settings text and the confirm
 * button to AddrAddMapActivity's fields, looking each id up in a source view and casting it to the
 * field's type. unbind nulls the same five fields. The one-argument form uses the window's decor
 * view, so the content layout must already be set. A second unbind throws.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class AddrAddMapActivity_ViewBinding implements Unbinder {
  private AddrAddMapActivity target;

  @UiThread
  public AddrAddMapActivity_ViewBinding(AddrAddMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrAddMapActivity_ViewBinding(AddrAddMapActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.llLocationFail = Utils.findRequiredViewAsType(source, R.id.ll_location_fail, "field 'llLocationFail'", LinearLayout.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrAddMapActivity target = this.target;
    // target was nulled by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.llMap = null;
    target.llLocationFail = null;
    target.tvSetting = null;
    target.btnConfirm = null;
  }
}
