/*
 * Links the three views the payment screen uses to its fields by looking them up by id under a
 * root view, and clears them again on unbind.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class H5PayActivity_ViewBinding implements Unbinder {
  private H5PayActivity target;

  @UiThread
  public H5PayActivity_ViewBinding(H5PayActivity target) {
    // The window's decor view is the root, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PayActivity_ViewBinding(H5PayActivity target, View source) {
    this.target = target;

    // Fails with an exception when a view is missing or has the wrong type, naming the field in
    // the message.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PayActivity target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.webview = null;
    target.progress_bar = null;
  }
}
