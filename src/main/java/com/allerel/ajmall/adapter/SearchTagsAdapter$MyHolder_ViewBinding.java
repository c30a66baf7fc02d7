/*
 * Binds the single tag text view to the holder field and clears it on unbind. It throws
 * IllegalStateException if the view is missing, is of another type, or has already been unbound.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class SearchTagsAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchTagsAdapter.MyHolder target;

  @UiThread
  public SearchTagsAdapter$MyHolder_ViewBinding(SearchTagsAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagsAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail.
    this.target = null;

    target.tv_tags = null;
  }
}
