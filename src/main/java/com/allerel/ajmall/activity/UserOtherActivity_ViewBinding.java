/*
 * Binds the title bar and menu list of a UserOtherActivity to its fields by resource id, and
 * clears them in unbind. The single-argument constructor searches the window's decor view, so the
 * layout must already be set. unbind can run only once before it throws.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class UserOtherActivity_ViewBinding implements Unbinder {
  /**
   * Remembered until unbind, which sets it to null.
   */
  private UserOtherActivity target;

  @UiThread
  public UserOtherActivity_ViewBinding(UserOtherActivity target) {
    // Delegates to the two-argument form with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOtherActivity_ViewBinding(UserOtherActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOtherActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.lvMenu = null;
  }
}
