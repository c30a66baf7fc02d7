/*
 * Looks up the six views that SelectLikeActivity declares with @BindView and assigns them to the
 * activity's package-visible fields. unbind sets each of them back to null. Every lookup is
 * required and type-checked, so a layout without one of these IDs, or with a different widget
 * type, fails at bind time and the message names the field.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SelectLikeActivity_ViewBinding implements Unbinder {
  private SelectLikeActivity target;

  @UiThread
  public SelectLikeActivity_ViewBinding(SelectLikeActivity target) {
    // Delegates with the decor view, so the IDs are searched across the whole window after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLikeActivity_ViewBinding(SelectLikeActivity target, View source) {
    this.target = target;

    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvSexTip = Utils.findRequiredViewAsType(source, R.id.tv_sex_tip, "field 'tvSexTip'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.btnNex = Utils.findRequiredViewAsType(source, R.id.btn_nex, "field 'btnNex'", Button.class);
    // Cast to RecyclerView, which the activity then uses for the item decoration, the layout
    // manager and the adapter.
    target.reView = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'reView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLikeActivity target = this.target;
    // Guards against unbinding twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so after this call neither side
    // points at the other.
    this.target = null;

    target.tvSkip = null;
    target.tvSex = null;
    target.tvSexTip = null;
    target.llTop = null;
    target.btnNex = null;
    target.reView = null;
  }
}
