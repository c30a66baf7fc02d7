/*
 * Assigns the three image views of MainVenueHeadAdapter.MyHolderVideo from the header's root view
 * by resource id, and clears them again on unbind. Each id must be present as an ImageView,
 * otherwise the lookup throws. Unbind nulls target, so calling it twice throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class MainVenueHeadAdapter$MyHolderVideo_ViewBinding implements Unbinder {
    private MainVenueHeadAdapter.MyHolderVideo target;

    @UiThread
    public MainVenueHeadAdapter$MyHolderVideo_ViewBinding(MainVenueHeadAdapter.MyHolderVideo target, View source) {
        this.target = target;

        target.iv_topPic = Utils.findRequiredViewAsType(source, R.id.iv_topPic, "field 'iv_topPic'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MainVenueHeadAdapter.MyHolderVideo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_topPic = null;
        target.iv_back = null;
        target.iv_search = null;

        // Setting target to null is what the guard above checks on a repeated call.
        this.target = null;
    }
}
