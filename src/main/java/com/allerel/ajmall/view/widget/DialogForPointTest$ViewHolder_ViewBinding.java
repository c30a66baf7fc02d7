/*
 * Connects a DialogForPointTest.ViewHolder to its row view for ButterKnife: the constructor looks
 * up the required tv_tip view into tvTip, and unbind releases it.
 */
package com.allerel.ajmall.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class DialogForPointTest$ViewHolder_ViewBinding implements Unbinder {
  private DialogForPointTest.ViewHolder target;

  @UiThread
  public DialogForPointTest$ViewHolder_ViewBinding(DialogForPointTest.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogForPointTest.ViewHolder target = this.target;
    // unbind works only once; a second call throws, and the target reference is cleared before its
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
