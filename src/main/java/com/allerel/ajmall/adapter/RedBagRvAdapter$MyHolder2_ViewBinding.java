/*
 * Binds a RedBagRvAdapter holder's background image, title container, title and subtitle fields to
 * views under an inflated item, and nulls them on unbind. Each binding serves one holder and can
 * be unbound once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class RedBagRvAdapter$MyHolder2_ViewBinding implements Unbinder {
  private RedBagRvAdapter.MyHolder2 target;

  @UiThread
  public RedBagRvAdapter$MyHolder2_ViewBinding(RedBagRvAdapter.MyHolder2 target, View source) {
    this.target = target;

    // Every lookup throws, naming the quoted field, if item_host_redbag lacks the id or the view
    // has another class.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagRvAdapter.MyHolder2 target = this.target;
    // A second unbind throws here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvTitleS = null;
  }
}
