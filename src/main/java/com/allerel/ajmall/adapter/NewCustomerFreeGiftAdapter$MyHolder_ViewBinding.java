/*
 * Binds the free-gift section holder's five view fields to views found in its inflated layout, and
 * releases them on unbind. Each field is looked up by resource ID and cast to its declared type; a
 * missing view makes the lookup fail instead of leaving the field null. A second unbind throws,
 * because the first one clears the target reference before nulling the fields.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

public class NewCustomerFreeGiftAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind.
   */
  private NewCustomerFreeGiftAdapter.MyHolder target;

  @UiThread
  public NewCustomerFreeGiftAdapter$MyHolder_ViewBinding(NewCustomerFreeGiftAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ll_title_ajbaby = Utils.findRequiredViewAsType(source, R.id.ll_title_ajbaby, "field 'll_title_ajbaby'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_freegift_more = Utils.findRequiredViewAsType(source, R.id.ll_freegift_more, "field 'll_freegift_more'", LinearLayout.class);
    target.tv_freegift_more = Utils.findRequiredViewAsType(source, R.id.tv_freegift_more, "field 'tv_freegift_more'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerFreeGiftAdapter.MyHolder target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title_ajbaby = null;
    target.ll_title = null;
    target.ll_freegift_more = null;
    target.tv_freegift_more = null;
    target.recyclerview = null;
  }
}
