/*
 * Looks up the nine views of the feedback screen by id and assigns them to the activity's fields,
 * and sets them back to null on unbind. Each lookup requires the view to exist with the stated
 * type. Unbinding twice throws, because the target reference is cleared on the first call.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without an explicit root, the views are searched in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has another class. A layout change has to keep these ids and types.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.et_infos = Utils.findRequiredViewAsType(source, R.id.et_infos, "field 'et_infos'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
    target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
    target.rlBtnImg = Utils.findRequiredViewAsType(source, R.id.rl_btn_img, "field 'rlBtnImg'", RelativeLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.et_infos = null;
    target.tv_number = null;
    target.btn_submit = null;
    target.tv_tip_btn = null;
    target.tv_tips2 = null;
    target.iv_load = null;
    target.rlBtnImg = null;
    target.rvPhoto = null;
  }
}
