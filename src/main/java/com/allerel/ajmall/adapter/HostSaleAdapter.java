/*
 * Shows grid images of equal width, each with a height taken from a width:height ratio. The
 * constructor works out the width and height once. convert then applies that height to every row's
 * image and passes taps to the optional callback as the row's position.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 组货图片模块适配器
 */
public class HostSaleAdapter extends BaseQuickAdapter<ChildrenModels, HostSaleAdapter.MyHolder> {
    private Context context;
    private int viewWidth;
    private float imageHeight;
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public HostSaleAdapter(Context context, @Nullable List<ChildrenModels> data, int layoutResId, int mColumnCount, int spaceDp, String width2height) {
        super(layoutResId, data);
        this.context = context;
        // Subtracts one gap on each side and between each pair of columns, then splits the rest
        // evenly. For example, a 1080 px screen with 3 columns and spacing 10 gives (1080 - 40) /
        // 3 = 346 after integer division. spaceDp is subtracted as given.
        viewWidth = (OtherUtils.getScreenWidth(context) - spaceDp * (mColumnCount + 1)) / mColumnCount;
        if (!TextUtils.isEmpty(width2height)) {
            // The ratio must be two numbers joined by a colon. With a width of 346 and "16:9", the
            // height is 346 * 9 / 16 = 194.625. A null or empty ratio gives a square image.
            String[] split = width2height.split(":");
            float width = Float.parseFloat(split[0]);
            float height = Float.parseFloat(split[1]);
            imageHeight = viewWidth * height / width;
        } else {
            imageHeight = viewWidth;
        }
    }

    public int getHeight() {
        // Truncates toward zero, so 194.625 becomes 194, the same height that convert sets on each
        // image.
        return Float.valueOf(imageHeight).intValue();
    }

    @Override
    protected void convert(MyHolder holder, final ChildrenModels item) {
        ImageUtils.loadGifImageCropCorners260_160(context,item.getLogoUrl(),holder.iv_pic);
        ViewGroup.LayoutParams layoutParams = holder.iv_pic.getLayoutParams();
        layoutParams.height = Float.valueOf(imageHeight).intValue();
        holder.iv_pic.setLayoutParams(layoutParams);
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The callback is optional; without one, a tap only reaches the analytics helper.
                // getLayoutPosition is read at tap time, so the position is the row's current one.
                if (iCallBack != null) {
                    iCallBack.onItemClick(holder.getLayoutPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface ICallBack {
        void onItemClick(int position);
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
