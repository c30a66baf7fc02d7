/*
 * Binds the three views of a TypeRightAdapter2 row holder to its fields by id, and unbind sets
 * those fields back to null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.GridViewExtent;

public class TypeRightAdapter2$MyHolder_ViewBinding implements Unbinder {
  private TypeRightAdapter2.MyHolder target;

  @UiThread
  public TypeRightAdapter2$MyHolder_ViewBinding(TypeRightAdapter2.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has another type; the quoted text
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", GridViewExtent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeRightAdapter2.MyHolder target = this.target;
    // Unbind works once: target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llAll = null;
    target.gvGoods = null;
  }
}
