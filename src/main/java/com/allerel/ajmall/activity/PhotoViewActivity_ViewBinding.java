/*
 * Copies the photo viewer activity's views, found by id under a root view, into its fields and
 * later clears them again. The one-argument constructor uses the window's decor view as that root
 * and hands off to the two-argument one. That constructor assigns each field through ButterKnife's
 * required lookup, so a missing id or a view of another type throws instead of leaving a null
 * field. unbind nulls the same fields; it works once per binding and throws on any later call.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.PhotoViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'viewPagerPhoto'", PhotoViewPager.class);
    target.tvSaveImagePhoto = Utils.findRequiredViewAsType(source, R.id.tv_save_image_photo, "field 'tvSaveImagePhoto'", TextView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.rlAveImagePhoto = Utils.findRequiredViewAsType(source, R.id.rl_ave_image_photo, "field 'rlAveImagePhoto'", RelativeLayout.class);
    target.relaSaveImagePhoto = Utils.findRequiredViewAsType(source, R.id.rela_save_image_photo, "field 'relaSaveImagePhoto'", RelativeLayout.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.viewPagerPhoto = null;
    target.tvSaveImagePhoto = null;
    target.tvImageCount = null;
    target.rlAveImagePhoto = null;
    target.relaSaveImagePhoto = null;
    target.iv_del = null;
    target.iv_back = null;
  }
}
