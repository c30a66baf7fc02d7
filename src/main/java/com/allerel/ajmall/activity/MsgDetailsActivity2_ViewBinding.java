/*
 * Looks up fourteen views of a MsgDetailsActivity2 by resource ID and stores them in the
 * activity's fields, and unbind() clears them again. Either constructor fills every field at once,
 * and unbind() nulls the same fields and may run only once per binding.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class MsgDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private MsgDetailsActivity2 target;

  @UiThread
  public MsgDetailsActivity2_ViewBinding(MsgDetailsActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailsActivity2_ViewBinding(MsgDetailsActivity2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is absent under
    // source or the view is not of the given class. A layout missing any of these views therefore
    // fails here rather than later.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.lvInfos = Utils.findRequiredViewAsType(source, R.id.lv_infos, "field 'lvInfos'", PullToRefreshListView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButton'", LinearLayout.class);
    target.llButtonRoot = Utils.findRequiredViewAsType(source, R.id.ll_buttom_root, "field 'llButtonRoot'", LinearLayout.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo1, "field 'tvPhoto1'", TextView.class);
    target.tvPhoto2 = Utils.findRequiredViewAsType(source, R.id.tv_photo2, "field 'tvPhoto2'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailsActivity2 target = this.target;
    // Guards against a double unbind. The target is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view reference so the activity no longer points at its views after unbinding.
    target.viewTitle = null;
    target.tvAsk = null;
    target.etInput = null;
    target.rlRoot = null;
    target.lvInfos = null;
    target.llButton = null;
    target.llButtonRoot = null;
    target.ivUpdate = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.tvPhoto1 = null;
    target.tvPhoto2 = null;
    target.rlLeft = null;
    target.rlRight = null;
  }
}
