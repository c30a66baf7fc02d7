/*
 * Attaches the title row holder's six view fields to views found by id in its inflated layout, and
 * detaches them in unbind. The adapter inflates one of two layout variants, and both pass through
 * here, so each must contain all six ids.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HostActivitiesTitleAdapter$MyHolderTitle_ViewBinding implements Unbinder {
    private HostActivitiesTitleAdapter.MyHolderTitle target;

    @UiThread
    public HostActivitiesTitleAdapter$MyHolderTitle_ViewBinding(HostActivitiesTitleAdapter.MyHolderTitle target,
            View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws an error that names the field using the
        // quoted text.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleS = Utils.findRequiredViewAsType(source, R.id.tv_title_s, "field 'tvTitleS'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostActivitiesTitleAdapter.MyHolderTitle target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleS = null;
        target.ivRight = null;
        target.tvAll = null;
        target.rlRoot = null;
        target.llRight = null;
    }
}
