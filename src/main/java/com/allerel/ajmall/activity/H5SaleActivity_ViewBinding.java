/*
 * Binds H5SaleActivity's title bar and web view to views of its layout by id and class, and nulls
 * both in unbind.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * Assigns H5SaleActivity's bound view fields from its layout and clears them in unbind.
 */
public class H5SaleActivity_ViewBinding implements Unbinder {
  private H5SaleActivity target;

  @UiThread
  public H5SaleActivity_ViewBinding(H5SaleActivity target) {
    // The decor view is the search root, so this must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5SaleActivity_ViewBinding(H5SaleActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SaleActivity target = this.target;
    // Throws on a second unbind, detected through the already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, both of the activity's bound fields are null.
    target.viewTitle = null;
    target.webview = null;
  }
}
