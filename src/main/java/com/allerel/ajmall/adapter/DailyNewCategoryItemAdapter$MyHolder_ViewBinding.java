/*
 * Connects a category holder to its inflated row: the constructor looks up the banner image and
 * the horizontal goods list by id and assigns them to the holder, failing when either view is
 * absent. unbind drops both references again.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

/***
 * 分类
 */
public class DailyNewCategoryItemAdapter$MyHolder_ViewBinding implements Unbinder {
    private DailyNewCategoryItemAdapter.MyHolder target;

    @UiThread
    public DailyNewCategoryItemAdapter$MyHolder_ViewBinding(DailyNewCategoryItemAdapter.MyHolder target, View source) {
        this.target = target;

        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecycleViewForHorScroll.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        DailyNewCategoryItemAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_banner = null;
        target.recyclerview = null;
    }
}
