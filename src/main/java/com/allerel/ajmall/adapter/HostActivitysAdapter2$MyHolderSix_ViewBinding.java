/*
 * Binds a MyHolderSix to its title image, the GridViewExtent of goods and the surrounding ll_all
 * layout, and clears those three fields on unbind.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.GridViewExtent;

/**
 * Assigns HostActivitysAdapter2.MyHolderSix's bound view fields from its layout and clears them in unbind.
 */
public class HostActivitysAdapter2$MyHolderSix_ViewBinding implements Unbinder {
  private HostActivitysAdapter2.MyHolderSix target;

  @UiThread
  public HostActivitysAdapter2$MyHolderSix_ViewBinding(HostActivitysAdapter2.MyHolderSix target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // gvGoods must be a GridViewExtent in the layout, not a plain GridView, or the typed lookup
    // throws IllegalStateException naming 'field gvGoods'.
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", GridViewExtent.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostActivitysAdapter2.MyHolderSix target = this.target;
    // A second unbind throws, because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.gvGoods = null;
    target.llAll = null;
  }
}
