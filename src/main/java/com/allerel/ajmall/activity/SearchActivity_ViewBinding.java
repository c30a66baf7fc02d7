/*
 * Fills SearchActivity's view fields by looking up each id under a root view and casting it, and
 * sets them back to null in unbind. The one-argument constructor roots the lookups at the window's
 * decor view, so it needs the content view already set. Any missing or mistyped view throws, with
 * the field name in the message. A binding can be unbound once; a second unbind throws.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;

/**
 * Assigns SearchActivity's bound view fields from its layout and clears them in unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ivClear is cast to RelativeLayout, so the iv_clear view must be a RelativeLayout or a
    // subclass.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", RelativeLayout.class);
    target.rlSerarchRoot = Utils.findRequiredViewAsType(source, R.id.rl_serarch_root, "field 'rlSerarchRoot'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rv_select_result = Utils.findRequiredViewAsType(source, R.id.rv_select_result, "field 'rv_select_result'", RecyclerView.class);
    target.rv_cate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rv_cate'", RecyclerView.class);
    target.tv_debug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tv_debug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.rlSerarchRoot = null;
    target.tvCancel = null;
    target.rv_select_result = null;
    target.rv_cate = null;
    target.tv_debug = null;
  }
}
