/*
 * Finds the card icon ImageView in a row view, stores it on a CardSupportChildAdapter.MyHolder and
 * clears it on unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CardSupportChildAdapter$MyHolder_ViewBinding implements Unbinder {
  private CardSupportChildAdapter.MyHolder target;

  @UiThread
  public CardSupportChildAdapter$MyHolder_ViewBinding(CardSupportChildAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws if iv_card is absent or is not an ImageView, naming ivCard in the message.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSupportChildAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
  }
}
