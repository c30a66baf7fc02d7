/*
 * Connects a goods card holder to its inflated view. The constructor looks up each of the ten
 * views by id, namely the cover and theme images, the four views used for the sale tag, the sale
 * price, currency and market price texts, and the outer clickable container. It casts each to its
 * declared type and fails when one is absent, with the description string naming the holder field
 * in that failure. unbind clears the target first and then every field.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

//分类商品item
public class DailyNewCategoryItemGoodsAdapter$CategoryViewHoler_ViewBinding implements Unbinder {
    private DailyNewCategoryItemGoodsAdapter.CategoryViewHoler target;

    @UiThread
    public DailyNewCategoryItemGoodsAdapter$CategoryViewHoler_ViewBinding(DailyNewCategoryItemGoodsAdapter.CategoryViewHoler target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
        target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
        target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Once target is null a further unbind throws, so the fields are cleared exactly once.
        DailyNewCategoryItemGoodsAdapter.CategoryViewHoler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.ivTheme = null;
        target.tvStatusTop = null;
        target.tvStatusButtom = null;
        target.tvTop = null;
        target.llTop = null;
        target.tvPrice = null;
        target.tv_price_unit = null;
        target.tvPrice2 = null;
        target.llBig = null;
    }
}
