/*
 * Connects a LargeSortCateChildAdapter.MyHolder to the views of one row layout and later lets them
 * go. The constructor fills the holder's four view fields from the row view. unbind empties those
 * fields and can run only once per binding.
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

public class LargeSortCateChildAdapter$MyHolder_ViewBinding implements Unbinder {
  private LargeSortCateChildAdapter.MyHolder target;

  @UiThread
  public LargeSortCateChildAdapter$MyHolder_ViewBinding(LargeSortCateChildAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type. The quoted field
    // name goes into the exception thrown when the view is missing or has another type.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeSortCateChildAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the exception above.
    this.target = null;

    target.rlRoot = null;
    target.ivCheck = null;
    target.tvInfos = null;
    target.view_line = null;
  }
}
