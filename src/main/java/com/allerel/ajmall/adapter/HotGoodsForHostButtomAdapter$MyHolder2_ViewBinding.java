/*
 * Wires the single large-picture ImageView of a MyHolder2 row to its holder field, then clears it
 * again on unbind. The constructor does the lookup. unbind works once, because a second call finds
 * target null and throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HotGoodsForHostButtomAdapter$MyHolder2_ViewBinding implements Unbinder {
  private HotGoodsForHostButtomAdapter.MyHolder2 target;

  @UiThread
  public HotGoodsForHostButtomAdapter$MyHolder2_ViewBinding(HotGoodsForHostButtomAdapter.MyHolder2 target,
      View source) {
    this.target = target;

    target.ivPicBig = Utils.findRequiredViewAsType(source, R.id.iv_pic_big, "field 'ivPicBig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsForHostButtomAdapter.MyHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicBig = null;
  }
}
