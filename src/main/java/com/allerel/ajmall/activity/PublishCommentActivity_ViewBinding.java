/*
 * Binds the views of the publish-comment layout into fields of a PublishCommentActivity and later
 * clears them. A constructor looks up each of fourteen views by id in a root view and assigns it,
 * typed, to the matching activity field. unbind nulls the same fields and the stored activity so
 * the views can be released. The stored activity reference is the shared state: it must be
 * non-null for unbind to run, so binding must come first and unbind can succeed only once.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  private PublishCommentActivity target;

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's current content view; call it only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the lookup throw,
    // naming the field in the message.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rbMotion = Utils.findRequiredViewAsType(source, R.id.rb_motion, "field 'rbMotion'", RatingBar.class);
    target.etInfos = Utils.findRequiredViewAsType(source, R.id.et_infos, "field 'etInfos'", EditText.class);
    // The field reView is filled from the rv_types id, not from an id matching its own name.
    target.reView = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'reView'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ll_root_comment = Utils.findRequiredViewAsType(source, R.id.ll_root_comment, "field 'll_root_comment'", LinearLayout.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.re_view_tag = Utils.findRequiredViewAsType(source, R.id.re_view_tag, "field 're_view_tag'", RecyclerView.class);
    target.rl_btn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rl_btn'", RelativeLayout.class);
    target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
    target.tv_share_tip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tv_share_tip'", TextView.class);
    target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.ivBig = null;
    target.tvPrice = null;
    target.rbMotion = null;
    target.etInfos = null;
    target.reView = null;
    target.llRoot = null;
    target.ll_root_comment = null;
    target.rv_photo = null;
    target.re_view_tag = null;
    target.rl_btn = null;
    target.tv_tip_btn = null;
    target.tv_share_tip = null;
    target.iv_load = null;
  }
}
