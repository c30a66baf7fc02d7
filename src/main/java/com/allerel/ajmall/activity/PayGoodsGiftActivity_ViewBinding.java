/*
 * Binds the six views of the gift choice screen to PayGoodsGiftActivity's fields by id, including
 * the WrapContentListView that holds the gifts, and clears them on unbind; the constructor must
 * run before unbind, which may run only once.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.WrapContentListView;

public class PayGoodsGiftActivity_ViewBinding implements Unbinder {
  private PayGoodsGiftActivity target;

  @UiThread
  public PayGoodsGiftActivity_ViewBinding(PayGoodsGiftActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGoodsGiftActivity_ViewBinding(PayGoodsGiftActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.lvGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lvGift'", WrapContentListView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.btn_go = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a later unbind throw at the check above.
    this.target = null;

    target.ivTip = null;
    target.tvTip = null;
    target.rlTip = null;
    target.lvGift = null;
    target.viewTitle = null;
    target.btn_go = null;
  }
}
