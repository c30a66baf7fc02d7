/*
 * Sizes and loads each child picture of a banner group in a horizontal list and forwards a tap as
 * the tapped position. The size is recomputed on every bind from the screen width and the group's
 * scale string, so all cells share one size.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ChildrenBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * The "mini" form of a home banner group: the children's pictures side by side in a horizontal
 * strip. Each picture is three quarters of the screen wide, its height set by the group's banner
 * scale ("w:h", 335:165 when missing). A tap reports the child's index through ICallBack.
 */
public class BannerGroupItemAdapter extends BaseQuickAdapter<ChildrenBean, BaseViewHolder> {

    private static final String DEFAULT_SCALE = "335:165";

    private Context context;
    private String bannerScale;
    private ICallBack iCallBack;

    public BannerGroupItemAdapter(Context context, List<ChildrenBean> data, String bannerScale) {
        // The row layout item_banner_group must contain iv_banner.
        super(R.layout.item_banner_group, data);
        this.context = context;
        this.bannerScale = bannerScale;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onItemClick(int position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChildrenBean item) {
        ImageView ivBanner = helper.getView(R.id.iv_banner);
        int width = OtherUtils.getScreenWidth(context) * 3 / 4;
        // Example: on a 1080-pixel-wide screen the width is 1080 * 3 / 4 = 810, and with no scale
        // getRatioHeight receives 810 and "335:165". A null or empty scale falls back to that
        // default.
        int height = OtherUtils.getRatioHeight(width, bannerScale != null && !bannerScale.isEmpty() ? bannerScale : DEFAULT_SCALE);
        ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
        params.width = width;
        // A non-positive height from the ratio helper leaves the layout's own height in place.
        if (height > 0) {
            params.height = height;
        }
        ivBanner.setLayoutParams(params);
        ImageUtils.loadImage260x260(context, item.getPictureUrl(), ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The index is read at tap time; with no header it is the child's index.
                int position = helper.getLayoutPosition();
                // The range check drops taps on a holder that is no longer laid out (position -1)
                // or that lies past the data.
                if (iCallBack != null && position >= 0 && position < getItemCount()) {
                    iCallBack.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
