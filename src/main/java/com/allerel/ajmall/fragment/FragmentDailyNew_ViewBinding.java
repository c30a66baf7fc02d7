/*
 * Connects seven views of the daily-new screen layout to fields of FragmentDailyNew and releases
 * them again on unbind. Each lookup is required, so a layout without one of these ids fails here
 * with an exception instead of leaving a null field.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;

public class FragmentDailyNew_ViewBinding implements Unbinder {
  private FragmentDailyNew target;

  @UiThread
  public FragmentDailyNew_ViewBinding(FragmentDailyNew target, View source) {
    this.target = target;

    // view_status_bar is bound as a plain View, so no type check is made for it.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The recyclerview field is filled from the re_view id; the field name and the id differ.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'recyclerview'", RecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDailyNew target = this.target;
    // The target reference is cleared before the fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar = null;
    target.rl_title = null;
    target.iv_banner = null;
    target.tv_title = null;
    target.recyclerview = null;
    target.srView = null;
    target.iv_back = null;
  }
}
