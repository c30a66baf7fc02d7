/*
 * Looks up the four views of a video card holder by id in the inflated item view and stores them
 * in the holder's fields. unbind then clears those fields and the stored target. Because the
 * target is cleared, calling unbind a second time throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostActivitiesVideoAdapter$MyHolderVideo_ViewBinding implements Unbinder {
  private HostActivitiesVideoAdapter.MyHolderVideo target;

  @UiThread
  public HostActivitiesVideoAdapter$MyHolderVideo_ViewBinding(
      HostActivitiesVideoAdapter.MyHolderVideo target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view is not of the given class; the
    // quoted text names the field in that error.
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_video_play_time = Utils.findRequiredViewAsType(source, R.id.tv_video_play_time, "field 'tv_video_play_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the nulling below after the field is cleared.
    HostActivitiesVideoAdapter.MyHolderVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes unbind one-shot; the null check above turns a
    // repeat call into an IllegalStateException.
    this.target = null;

    target.rl_video = null;
    target.iv_background = null;
    target.tv_title = null;
    target.tv_video_play_time = null;
  }
}
