/*
 * Fills each list row from an ItemsBeanX and wires two tap targets. A tap on the whole row opens
 * GoodsDetailsActivity with the item's id and source fields. A tap on the tv_receive button either
 * shows a toast or hands the item to a new AddCartUtil, depending on the item's status. The same
 * status value also picks the button's label and colour, so the label shown and the action taken
 * follow one rule. The constructor's Context is kept for resources, image loading, toasts and
 * navigation.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;

import java.util.List;

public class MainVenueFreeGiftAdapter extends BaseQuickAdapter<ItemsBeanX, MainVenueFreeGiftAdapter.MyHolder> {

    private Context context;

    public MainVenueFreeGiftAdapter(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.main_venue_item_freegift, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, final ItemsBeanX item) {


        // A status of 0 picks the seckill_2 text in yellow_C0A175. Any other value, including
        // negatives, picks get_money in red_FF5500. Both the text and the colour are set on each
        // bind, so recycled rows never keep the previous item's style.
        if(item.getStatus() == 0){
            helper.tv_receive.setText(R.string.seckill_2);
            helper.tv_receive.setTextColor(context.getResources().getColor(R.color.yellow_C0A175));
        }else{
            helper.tv_receive.setText(R.string.get_money);
            helper.tv_receive.setTextColor(context.getResources().getColor(R.color.red_FF5500));
        }

        // The amount and the currency go to two separate views, so each can be styled on its own;
        // nothing here joins them.
        helper.tv_top_price.setText(item.getSalePriceAmount());
        helper.tv_top_init.setText(item.getSalePriceCurrency());



        helper.tvPrice.setText(item.getMarketPrice());
        // Draws the market price struck through; setting this on every bind keeps the effect on
        // each recycled row.
        helper.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageUtils.loadImage260x260(context, item.getCoverUrl(), helper.ivPic);
        }

        // getDecoration() is read without a null check, so every bound item needs a decoration. An
        // empty label hides tv_claimed, which keeps a recycled row from showing an old label.
        if(!TextUtils.isEmpty(item.getDecoration().getLabel())){
            helper.tv_claimed.setText(item.getDecoration().getLabel());
            helper.tv_claimed.setVisibility(View.VISIBLE);
        }else {
            helper.tv_claimed.setVisibility(View.GONE);
        }

        // The row tap opens the detail page with the same three extras that the flash adapter
        // uses, and then reports the click.
        helper.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", item.getItemUniqueId() );
                bundle.putString("sourceParam" ,item.getSourceParam());
                bundle.putString("sourceScene" ,item.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // The click reads the status again from the captured item, using the same test as the
        // label branch above. A status of 0 only shows the seckill_2 toast; any other value starts
        // the AddCartUtil flow. The analytics call runs after either branch.
        helper.tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                if(item.getStatus() == 0){
                    ToastManager.shortToast(context,R.string.seckill_2);

                }else{
                    // AddCartUtil receives the item id, both source fields and the literal
                    // free_gift. Its toast is turned off before loadPop and getDataForPop run, so
                    // the setting is already in place when the flow starts.
                    AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId(),item.getSourceParam() ,item.getSourceScene(),"free_gift");
                    addCartUtil.setIsShowToast(false);
                    addCartUtil.loadPop();
                    addCartUtil.getDataForPop();

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

    }

    /**
     * Holder whose constructor binds all seven annotated fields from itemView before convert can
     * use them.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_top_price)
        TextView tv_top_price;
        @BindView(R.id.tv_top_init)
        TextView tv_top_init;

        @BindView(R.id.tv_claimed)
        TextView tv_claimed;

        @BindView(R.id.tv_receive)
        TextView tv_receive;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
