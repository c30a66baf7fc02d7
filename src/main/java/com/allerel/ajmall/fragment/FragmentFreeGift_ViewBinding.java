/*
 * Connects FragmentFreeGift's view fields to views in its inflated layout and clears them again.
 * The constructor looks up each view by id with Utils.findRequiredViewAsType, which throws if the
 * id is missing or the view has another type. unbind sets every one of those fields to null.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class FragmentFreeGift_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings have already been cleared.
   */
  private FragmentFreeGift target;

  @UiThread
  public FragmentFreeGift_ViewBinding(FragmentFreeGift target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", RecyclerView.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFreeGift target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code that runs later, such as network
    // callbacks, has to check them.
    target.ll_root = null;
    target.ll_line = null;
    target.view_title = null;
    target.tv_title = null;
    target.iv_back = null;
    target.rv_fall = null;
    target.rv_activity = null;
    target.srView = null;
  }
}
