/*
 * Shows category tiles, each with a cover image with rounded corners, a sale tip and a name.
 * Binding a tile loads its cover with Glide when a URL is present and fills both texts. Tapping a
 * tile records an analytics event tagged with the activityPosition given to the constructor. It
 * then opens the item's action through AdverUtils.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CategoryTopsItemsBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.CornerTransform;

import java.util.List;

public class MainVenueCategoryAdapter  extends BaseQuickAdapter<CategoryTopsItemsBean, MainVenueCategoryAdapter.MyHolder> {

    private Context context;
    /**
     * Supplied by whoever creates the adapter; its only use is to go, as text, with the click
     * event.
     */
    private int activityPosition;

    public MainVenueCategoryAdapter(Context context,@Nullable List<CategoryTopsItemsBean> datas,int activityPosition) {
        super(R.layout.main_venue_item_category, datas);
        this.context = context;
        this.activityPosition = activityPosition;
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Example: with a density of 2.75 and 10 dp, 27.5 plus 0.5 gives 28.0, which is cast to 28
        // px. Adding 0.5 before the cast rounds to the nearest pixel instead of dropping the
        // fraction.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void convert(MyHolder helper, final CategoryTopsItemsBean item) {
        // With an empty or null cover URL, no image request is made for this row.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            // The corner radius is 10 dp, turned into pixels for the current screen.
            CornerTransform centerTransform = new CornerTransform(context,  dip2px(context,10));
            centerTransform.setExceptCorner(false, false, false, false);
            // The in-memory cache is skipped. The same drawable is shown while the image loads and
            // when the load fails.
            Glide.with(context).asBitmap().load(item.getCoverUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.iv_loading_empty)
                    .error(R.mipmap.iv_loading_empty)
                    .transform(centerTransform)
                    .into((helper).ivPic);
        }

        helper.tv_sale.setText(item.getSaleTip());
        helper.tv_category.setText(item.getName());


        (helper).ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The event is recorded before navigating, with activityPosition turned into a
                // string.
                SensorsDataAPITools.onActivityTrack("主会场模块",activityPosition+"","榜单","主会场");
                AdverUtils.toAdverForObj(context,item.getAction());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    public static class MyHolder extends BaseViewHolder {



        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @BindView(R.id.tv_sale)
        TextView tv_sale;

        @BindView(R.id.tv_category)
        TextView tv_category;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
