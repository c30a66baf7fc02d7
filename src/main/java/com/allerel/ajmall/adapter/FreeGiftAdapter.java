/*
 * Binds free-gift goods into BaseQuickAdapter rows: sale amount with currency, a struck-through
 * market price, the cover, an optional label and a claim button styled by the item's status.
 * Tapping the row logs a tracking event and opens GoodsDetailsActivity with the item id, source
 * param and scene. Tapping the claim button either shows a toast for status 0 or logs an event and
 * starts the AddCartUtil popup. MyHolder binds its views in its constructor, so the fields are
 * ready before convert runs.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;

import java.util.List;

public class FreeGiftAdapter extends BaseQuickAdapter<GoodsListBean, FreeGiftAdapter.MyHolder> {

    private Context context;

    public FreeGiftAdapter(Context context, @Nullable List<GoodsListBean> data) {
        super(R.layout.main_venue_item_freegift, data);
        this.context = context;
    }

    @Override
    protected void convert(final MyHolder holder, final GoodsListBean goods) {

        // Only status 0 gets the yellow seckill_2 style. Any other value, not just 1, gets the red
        // get_money style. Both branches set text and color, so a recycled row does not keep the
        // last item's look.
        if (goods.getStatus() == 0) {//判断是否可领取 1.可领取  0.不可领取
            holder.tv_receive.setText(R.string.seckill_2);
            holder.tv_receive.setTextColor(context.getResources().getColor(R.color.yellow_C0A175));
        }else {
            holder.tv_receive.setText(R.string.get_money);
            holder.tv_receive.setTextColor(context.getResources().getColor(R.color.red_FF5500));
        }

        // The amount and the currency symbol go to two separate views.
        holder.tv_top_price.setText(goods.getSalePriceAmount());
        holder.tv_top_init.setText(goods.getSalePriceCurrency());//货币符号

        holder.tvPrice.setText(goods.getMarketPrice());
        // setFlags replaces the paint's flags with only the strike-through flag.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A null or empty cover URL skips the image load.
        if (!TextUtils.isEmpty(goods.getCoverUrl()))
            ImageUtils.loadImage260x260(context, goods.getCoverUrl(), holder.ivPic);

         // 标签
        if (!TextUtils.isEmpty(goods.getDecoration().getLabel()))
        {
            // getDecoration must not return null here. Both branches set visibility, so the label
            // is hidden again when a recycled row binds an item without one.
            holder.tv_claimed.setText(goods.getDecoration().getLabel());
            holder.tv_claimed.setVisibility(View.VISIBLE);
        }else {
            holder.tv_claimed.setVisibility(View.GONE);
        }


        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tracking payload is a JSON string holding only item_id. It is sent with
                // fixed codes under the free_gift name.
                JSONObject obj = new JSONObject();
                obj.put("item_id", goods.getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context, "0057002", "2040", "free_gift", obj.toString());
                // The details screen gets the item id under GOODS_ID, plus sourceParam and
                // sourceScene, taken from the goods captured for this bind.
                Bundle b = new Bundle();
                b.putString("GOODS_ID", goods.getItemUniqueId());
                b.putString("sourceParam", goods.getSourceParam());
                b.putString("sourceScene",goods.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, b);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Status is read again when the tap happens, from the same goods object that
                // styled the button.
                if(goods.getStatus() == 0){
                    ToastManager.shortToast(context,R.string.seckill_2);
                }else {
                    JSONObject obj = new JSONObject();
                    obj.put("item_id", goods.getItemUniqueId());
                    PointUtils.loadInPagerInfosWithParam(context, "0057003", "2040", "free_gift", obj.toString());
                    // A new AddCartUtil is made on each tap with the item id, source param, scene
                    // and the free_gift tag. Its own toast is turned off, then loadPop and
                    // getDataForPop are called in that order.
                    AddCartUtil util = new AddCartUtil(context, goods.getItemUniqueId(), goods.getSourceParam(), goods.getSourceScene(),"free_gift");
                    util.setIsShowToast(false);
                    util.loadPop();
                    util.getDataForPop();
                }
                // Tracking runs on both branches, including the unclaimable one.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * The views are bound in the constructor through the ButterKnife binding class, so each field
     * is set as soon as the holder exists.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_claimed)
        TextView tv_claimed;
        @BindView(R.id.tv_receive)
        TextView tv_receive;
        @BindView(R.id.tv_top_price)
        TextView tv_top_price;
        @BindView(R.id.tv_top_init)
        TextView tv_top_init;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
