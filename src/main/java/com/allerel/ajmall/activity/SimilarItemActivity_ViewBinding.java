/*
 * Binds six views of a SimilarItemActivity, including its title bar, sort strip and
 * pull-to-refresh list, to its fields by resource id. unbind clears them again. The constructor
 * must run after the activity's layout is set, and unbind may run only once.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.HorizontalListView;
import com.allerel.ajmall.view.TopTitleBar;

public class SimilarItemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null.
   */
  private SimilarItemActivity target;

  @UiThread
  public SimilarItemActivity_ViewBinding(SimilarItemActivity target) {
    // Searches the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarItemActivity_ViewBinding(SimilarItemActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'horView'", HorizontalListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshRecyclerView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    target.ivLayoutNoDataImageHint = Utils.findRequiredViewAsType(source, R.id.iv_layout_no_data_imageHint, "field 'ivLayoutNoDataImageHint'", ImageView.class);
    target.tvLayoutNoDataTextHint = Utils.findRequiredViewAsType(source, R.id.tv_layout_no_data_textHint, "field 'tvLayoutNoDataTextHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarItemActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null fields make the activity's network callbacks, which check refreshLayout, skip their
    // view work.
    target.viewTitle = null;
    target.horView = null;
    target.refreshLayout = null;
    target.ivToTop = null;
    target.ivLayoutNoDataImageHint = null;
    target.tvLayoutNoDataTextHint = null;
  }
}
