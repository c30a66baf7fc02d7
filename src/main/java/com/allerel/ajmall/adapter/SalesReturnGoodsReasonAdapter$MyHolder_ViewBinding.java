/*
 * Connects the return-reason row holder to its row views and later releases them. The constructor
 * finds the root, check icon and text by id and stores them. unbind nulls them once and throws if
 * called again.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SalesReturnGoodsReasonAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SalesReturnGoodsReasonAdapter.MyHolder target;

  @UiThread
  public SalesReturnGoodsReasonAdapter$MyHolder_ViewBinding(SalesReturnGoodsReasonAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the row lacks this id.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnGoodsReasonAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivCheck = null;
    target.tvInfos = null;
  }
}
