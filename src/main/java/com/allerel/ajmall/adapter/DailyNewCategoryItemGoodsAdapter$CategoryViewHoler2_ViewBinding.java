/*
 * Connects the "more" card holder to its inflated view: the constructor looks up the clickable
 * container and the two tip text views by id and assigns them to the holder, failing when any of
 * them is absent. unbind sets all three back to null.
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

// 查看更多
public class DailyNewCategoryItemGoodsAdapter$CategoryViewHoler2_ViewBinding implements Unbinder {
    private DailyNewCategoryItemGoodsAdapter.CategoryViewHoler2 target;

    @UiThread
    public DailyNewCategoryItemGoodsAdapter$CategoryViewHoler2_ViewBinding(DailyNewCategoryItemGoodsAdapter.CategoryViewHoler2 target, View source) {
        this.target = target;

        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind fail with IllegalStateException rather than
        // repeat.
        DailyNewCategoryItemGoodsAdapter.CategoryViewHoler2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more = null;
        target.tv_count = null;
        target.tv_more = null;
    }
}
