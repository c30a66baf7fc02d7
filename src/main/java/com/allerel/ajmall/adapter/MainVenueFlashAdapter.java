/*
 * Fills each list row from an ItemsBeanX with a price, an optional discount badge and a cover
 * image, and makes a tap on the row open GoodsDetailsActivity with the item's id and source
 * fields. BaseQuickAdapter inflates main_venue_item_flash for each row and passes convert a
 * MyHolder whose views were bound in its constructor. The Context given to the constructor is kept
 * and reused for image loading and for starting the activity.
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
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class MainVenueFlashAdapter extends BaseQuickAdapter<ItemsBeanX, MainVenueFlashAdapter.MyHolder> {

    private Context context;

    public MainVenueFlashAdapter(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.main_venue_item_flash, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, final ItemsBeanX item) {

        helper.tvPrice.setText(item.getSalePrice());

        // Rows are recycled, so both branches set visibility explicitly. Without the GONE branch,
        // a row reused for an item with no decoration title would still show the badge from its
        // earlier item.
        if(!TextUtils.isEmpty(item.getDecorationTitle())){
            helper.tv_zhekou.setText(item.getDecorationTitle());
            helper.ll_zhekou.setVisibility(View.VISIBLE);
            helper.iv_zhekou.setVisibility(View.VISIBLE);
        }else {
            helper.ll_zhekou.setVisibility(View.GONE);
            helper.iv_zhekou.setVisibility(View.GONE);
        }

        // An empty cover URL starts no load, so ivPic keeps whatever image it already holds.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageUtils.loadImage260x260(context, item.getCoverUrl(), helper.ivPic);
        }


        // Each bind replaces the row's listener, so the captured item always matches the data
        // currently shown in that row.
        helper.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The extras go under the keys GOODS_ID, sourceParam and sourceScene, which is how
                // the values are handed to the opened activity; Bundle accepts null values here.
                bundle.putString("GOODS_ID", item.getItemUniqueId() );
                bundle.putString("sourceParam" ,item.getSourceParam());
                bundle.putString("sourceScene" ,item.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                // Reports the click to the Sensors Data SDK after the activity launch has been
                // requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

    }

    /**
     * Holder whose constructor binds the annotated fields from itemView, so every field is set
     * before convert reads it; a missing id fails when the holder is built.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.ll_zhekou)
        LinearLayout ll_zhekou;
        @BindView(R.id.tv_zhekou)
        TextView tv_zhekou;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_zhekou)
        ImageView iv_zhekou;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
