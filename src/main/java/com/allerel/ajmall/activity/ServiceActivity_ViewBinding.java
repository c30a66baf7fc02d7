/*
 * Assigns twenty-three views of ServiceActivity from a root view into the activity's fields and
 * nulls the same fields on unbind. The fields include two RecyclerView-type lists (one a
 * PullToRefreshRecyclerView), an input field, image and text views for two photo slots, several
 * layout containers and two plain Views. The one-argument constructor searches the window's decor
 * view. The two-argument constructor lets a caller pass any root that contains these IDs. The
 * assignments in the constructor and the nulling in unbind cover the same twenty-three fields, so
 * a field added to one list has to be added to the other, or it is either never set or never
 * released.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Binding against the decor view only works once the content view is in place, because every
    // lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the ID is absent from the root or the view is not of the given
    // class. The quoted string identifies the field in that failure.
    target.reViewTop = Utils.findRequiredViewAsType(source, R.id.re_view_top, "field 'reViewTop'", RecyclerView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.tvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo1, "field 'tvPhoto1'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvPhoto2 = Utils.findRequiredViewAsType(source, R.id.tv_photo2, "field 'tvPhoto2'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.llButtomRoot = Utils.findRequiredViewAsType(source, R.id.ll_buttom_root, "field 'llButtomRoot'", LinearLayout.class);
    // Bound as the pull-to-refresh wrapper type from the handmark library, not as a plain
    // RecyclerView. The layout element must be that class.
    target.reViewInfo = Utils.findRequiredViewAsType(source, R.id.re_view_info, "field 'reViewInfo'", PullToRefreshRecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This call has no class argument, so the field receives the view as a plain View and no type
    // check is made.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlNaoling = Utils.findRequiredViewAsType(source, R.id.rl_naoling, "field 'rlNaoling'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The field keeps its underscore name exactly as the activity declares it, and the same name
    // is nulled in unbind.
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Unbinding a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding stops pointing at the activity even though
    // the fields are released afterwards.
    this.target = null;

    // The fields are nulled in the same order they were bound. Any code in the activity that reads
    // them after unbind sees null.
    target.reViewTop = null;
    target.ivUpdate = null;
    target.tvAsk = null;
    target.etInput = null;
    target.rlRoot = null;
    target.ivPic1 = null;
    target.tvPhoto1 = null;
    target.rlLeft = null;
    target.ivPic2 = null;
    target.tvPhoto2 = null;
    target.rlRight = null;
    target.llButtom = null;
    target.llButtomRoot = null;
    target.reViewInfo = null;
    target.llBack = null;
    target.tvTitle = null;
    target.viewRed = null;
    target.viewLine = null;
    target.rlNaoling = null;
    target.tvTip = null;
    target.rlTip = null;
    target.ivTitle = null;
    target.iv_msg = null;
  }
}
