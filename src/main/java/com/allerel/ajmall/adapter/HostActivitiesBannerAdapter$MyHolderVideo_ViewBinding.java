/*
 * Connects the banner row holder's four view fields to views found by id in the inflated row, and
 * later detaches them. The constructor looks up each view and assigns it to the holder. Unbind
 * clears those fields and this object's own reference, so it can run only once per binding.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.allerel.ajmall.view.banner.MZBannerView;

public class HostActivitiesBannerAdapter$MyHolderVideo_ViewBinding implements Unbinder {
    private HostActivitiesBannerAdapter.MyHolderVideo target;

    @UiThread
    public HostActivitiesBannerAdapter$MyHolderVideo_ViewBinding(HostActivitiesBannerAdapter.MyHolderVideo target,
            View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the row or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
        target.ll_banner_big = Utils.findRequiredViewAsType(source, R.id.ll_banner_big, "field 'll_banner_big'", LinearLayout.class);
        target.rv_banner_group = Utils.findRequiredViewAsType(source, R.id.rv_banner_group, "field 'rv_banner_group'", RecycleViewForHorScroll.class);
        target.ll_banner_mini = Utils.findRequiredViewAsType(source, R.id.ll_banner_mini, "field 'll_banner_mini'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitiesBannerAdapter.MyHolderVideo target = this.target;
        // A cleared target means unbind already ran, so a second call fails with
        // IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMZBanner = null;
        target.ll_banner_big = null;
        target.rv_banner_group = null;
        target.ll_banner_mini = null;
    }
}
