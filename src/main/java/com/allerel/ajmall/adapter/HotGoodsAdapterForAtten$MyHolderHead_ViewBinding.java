/*
 * Fills a MyHolderHead's title text, title-tip layout and root layout from the source view by id.
 * unbind clears those three fields and the target reference, and throws if it is called a second
 * time.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HotGoodsAdapterForAtten$MyHolderHead_ViewBinding implements Unbinder {
  private HotGoodsAdapterForAtten.MyHolderHead target;

  @UiThread
  public HotGoodsAdapterForAtten$MyHolderHead_ViewBinding(HotGoodsAdapterForAtten.MyHolderHead target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the header layout lacks the
    // id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleTip = Utils.findRequiredViewAsType(source, R.id.rl_title_tip, "field 'rlTitleTip'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsAdapterForAtten.MyHolderHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitleTip = null;
    target.llRoot = null;
  }
}
