/*
 * Shows round images in four columns, each as tall as one column is wide. A tap hands the item's
 * action to AdverUtils. The column width is worked out once in the constructor, and convert reuses
 * it for every row.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ChildrenModels;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class HostSaleAdapterFour extends BaseQuickAdapter<ChildrenModels, HostSaleAdapterFour.MyHolder> {
    private Context context;
    private int viewWidth;

    public HostSaleAdapterFour(Context context, @Nullable List<ChildrenModels> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        // Four columns with 30 subtracted for each. For example, a 1080 px screen gives (1080 -
        // 120) / 4 = 240.
        viewWidth = (OtherUtils.getScreenWidth(context) - 30 * 4) / 4;
    }

    @Override
    protected void convert(MyHolder holder, final ChildrenModels item) {
        ImageUtils.loadImage260x260CircularNormal(context, item.getLogoUrl(), holder.ivSale);
        ViewGroup.LayoutParams layoutParams = holder.ivSale.getLayoutParams();
        // Only the height is set here; the width comes from the row layout.
        layoutParams.height = viewWidth;
        holder.ivSale.setLayoutParams(layoutParams);
        holder.ivSale.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The action comes from the item captured when this row was bound.
                AdverUtils.toAdverForObj(context, item.getAction());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_sale)
        ImageView ivSale;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
