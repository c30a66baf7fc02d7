/*
 * Fills waterfall goods cards from LargeGoodsListBean items. The constructor fixes one column
 * width from the screen width. convert sets the price text, colours it by whether a market price
 * exists, and sizes the image from that width and the item's scale. It then loads the cover and
 * attaches a click that logs an event and opens GoodsDetailsActivity.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.LargeChildFallListBean;
import com.allerel.ajmall.bean.LargeGoodsListBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.List;

public class FallLargeGoodsAdapter extends BaseQuickAdapter<LargeGoodsListBean, FallLargeGoodsAdapter.MyHolder> {

    /**
     * Pixel width of one card image, computed once and shared by every bound item.
     */
    private int viewWidthPit;
    private Context context;

    public FallLargeGoodsAdapter(Context context, @Nullable List<LargeGoodsListBean> data) {
        super(R.layout.item_large_fall, data);
        this.context = context;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
        // Example: a 1080 px screen with DIMEN_20PX at 20 px gives (1080 - 40 - 20) / 2 = 510 px;
        // integer division drops an odd remainder.
        viewWidthPit = (OtherUtils.getScreenWidth(context) - 40 - dimensionPixelSize) / 2;
    }

    /**
     * Sends a page analytics event with the given code and fixed page values; only the image click
     * calls it.
     */
    private void doPointForPager(String gioEvent) {
        PointUtils.loadInPagerInfos(context, gioEvent, "1730", "curve-fashion");
    }

    @Override
    protected void convert(MyHolder holder, LargeGoodsListBean item) {
        LargeChildFallListBean data = item.getData();
        holder.tvPrice.setText(data.getSalePriceAmount());
        holder.tvPrice2.setText(data.getSalePriceCurrency());
        // TextUtils.isEmpty is true for null or empty, which keeps both price parts dark; any
        // market price turns them red.
        if (TextUtils.isEmpty(data.getMarketPrice())) {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPrice2.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_EE5456));
            holder.tvPrice2.setTextColor(context.getResources().getColor(R.color.red_EE5456));
        }
        //图片高度
        int ratioHeight = OtherUtils.getRatioHeight(viewWidthPit, data.getScale());
        // The cast requires the image's parent to be a LinearLayout, otherwise a
        // ClassCastException is thrown; the height is replaced by the ratio height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivPic.getLayoutParams();
        layoutParams.height = ratioHeight;
        holder.ivPic.setLayoutParams(layoutParams);

        ImageUtils.loadGifImageCropCorners260_160(context, data.getCoverUrl(), holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // An item without an id still reports the click to analytics but opens no page.
                if (TextUtils.isEmpty(data.getItemUniqueId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // 数据埋点 5000004 大瀑布流商品卡点击数
                doPointForPager("5000004");
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", data.getItemUniqueId());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
