/*
 * Binds flash-sale items into horizontal cards. convert records each item id in listIds, shows the
 * sale price and a struck-through market price, hides the top row and loads the cover. A card
 * click sends two PointUtils events and one OtherUtils.doPointForGoogle event, then opens
 * FastShopActivity. The page type, module id and activity id setters must run before a click,
 * because the listener reads those fields at click time.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class FlashHostAdapter extends BaseQuickAdapter<ItemsBeanX, FlashHostAdapter.MyHolder> {

    private Context context;
    private String whichPager;
    /**
     * These start as empty strings, so the click payload carries empty values rather than null if
     * the setters were never called.
     */
    private String baseId = "";
    private String pagerType = "";
    private String activityId;
    /**
     * Ids of every item bound so far. Because it is a set, rebinding the same item while scrolling
     * adds no duplicate; read through getListIds.
     */
    private HashSet<String> listIds;

    public HashSet<String> getListIds() {
        return listIds;
    }

    /**
     * This is forwarded to FastShopActivity as ACTIVITY_ID and read only when a card is clicked.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public FlashHostAdapter(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.item_host_flash_hor, data);
        this.context = context;
        listIds = new HashSet<>();
    }

    @Override
    protected void convert(final MyHolder holder, final ItemsBeanX item) {
        listIds.add(item.getItemUniqueId());
        // Each bind sets a new listener, replacing the previous item's; it captures this item and
        // holder.
        holder.llBig.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("current_page", pagerType);
                jsonObject.put("module_id", baseId);
                // order_id is the one-based position read at click time; for example, the third
                // card sends "3".
                jsonObject.put("order_id", "" + (holder.getLayoutPosition() + 1));
                PointUtils.loadInPagerInfosWithParam(context, "1000025", "1550", whichPager, jsonObject.toString());

                Bundle bundle = new Bundle();
                // The same Bundle first carries only the id to the doPointForGoogle call; three
                // more keys are then added before it goes to FastShopActivity.
                bundle.putString("id", item.getItemUniqueId());
                OtherUtils.doPointForGoogle(context, "tap_flashgo_item", bundle);

                // AME数据埋点-首页-限时抢购-商品cell
                PointUtils.loadInPagerInfos(context, "1000019", "1520", whichPager);

                bundle.putString("sourceParam", item.getSourceParam());
                bundle.putString("sourceScene", item.getSourceScene());
                bundle.putString("ACTIVITY_ID", activityId);
                OtherUtils.openActivity(context, FastShopActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.llTop.setVisibility(View.GONE);

        holder.tvPrice.setText(item.getSalePrice());
        holder.tvLose.setText(item.getMarketPrice());
        //添加中横线
        holder.tvLose.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //防止内存泄漏
        WeakReference<ImageView> reference = new WeakReference<ImageView>(holder.ivImg);
        ImageView imageView = reference.get();
        if (imageView != null)
            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), imageView);
    }

    public void setWhichPager(String whichPager) {
    }


    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.ll_big)
        LinearLayout llBig;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
