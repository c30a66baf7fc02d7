/*
 * Connects a LikeSelectAdapter.MyHolder to the circular image, icon and name views of one row.
 * unbind sets those three fields back to null and can run only once per binding.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

public class LikeSelectAdapter$MyHolder_ViewBinding implements Unbinder {
  private LikeSelectAdapter.MyHolder target;

  @UiThread
  public LikeSelectAdapter$MyHolder_ViewBinding(LikeSelectAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type. The quoted field
    // name goes into the exception thrown when the view is missing or has another type.
    target.cirView = Utils.findRequiredViewAsType(source, R.id.cir_view, "field 'cirView'", CircleImageView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeSelectAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the exception above.
    this.target = null;

    target.cirView = null;
    target.ivMan = null;
    target.tvName = null;
  }
}
