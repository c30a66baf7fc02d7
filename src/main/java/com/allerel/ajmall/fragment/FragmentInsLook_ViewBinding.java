/*
 * Looks up three views by id under a root view and stores them in the fragment's fields. unbind
 * clears those fields again so the fragment stops holding the view tree, and it may run only once.
 */
package com.allerel.ajmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.linkscroll.view.LRecyclerView;

public class FragmentInsLook_ViewBinding implements Unbinder {
  private FragmentInsLook target;

  @UiThread
  public FragmentInsLook_ViewBinding(FragmentInsLook target, View source) {
    this.target = target;

    // Both lists must be LRecyclerView or a subclass in the layout; a missing view or the wrong
    // class throws, and the message carries the quoted field name.
    target.rv_fall = Utils.findRequiredViewAsType(source, R.id.rv_fall, "field 'rv_fall'", LRecyclerView.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", LRecyclerView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInsLook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fall = null;
    target.rv_activity = null;
    target.srView = null;
  }
}
