/*
 * Looks up PhotoViewActivityForGoods's views by id, including the MagicIndicator tab strip,
 * assigns them to its fields, and nulls them again on unbind.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PhotoViewActivityForGoods_ViewBinding implements Unbinder {
    private PhotoViewActivityForGoods target;

    @UiThread
    public PhotoViewActivityForGoods_ViewBinding(PhotoViewActivityForGoods target) {
        // Binds against the window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewActivityForGoods_ViewBinding(PhotoViewActivityForGoods target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has a different
        // type.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'viewPagerPhoto'", ViewPager.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
        target.rlAveImagePhoto = Utils.findRequiredViewAsType(source, R.id.rl_ave_image_photo, "field 'rlAveImagePhoto'", RelativeLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewActivityForGoods target = this.target;
        // target doubles as the bound flag: the first unbind clears it and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views, including the tab
        // strip.
        target.mProgressBar = null;
        target.viewPagerPhoto = null;
        target.tv_msg = null;
        target.tvImageCount = null;
        target.rlAveImagePhoto = null;
        target.iv_back = null;
        target.magic_indicator = null;
    }
}
