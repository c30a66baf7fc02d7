/*
 * Binds one goods card in the daily report's three-column grid. convert fills the prices, sale
 * tags, price colors, an optional theme icon and a cover picture sized from the screen width, and
 * then sets a click handler. A click records an analytics event, opens GoodsDetailsActivity with
 * the item id and source fields in a Bundle, and then reports a goods click. The type given to the
 * constructor is sent as module_title in the click event.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyNewTimeLineGoodsAdapter extends BaseQuickAdapter<GoodsListBean, DailyNewTimeLineGoodsAdapter.MyHolder> {

    private Context context;
    /**
     * Read once in the constructor and used for the height of every cover picture.
     */
    private int screenWidth;
    private String type;

    public DailyNewTimeLineGoodsAdapter(Context context, @Nullable List<GoodsListBean> data, String type) {
        super(R.layout.daily_new_timeline_item_goods, data);
        this.context = context;
        this.type = type;
        screenWidth = OtherUtils.getScreenWidth(context);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(MyHolder holder, GoodsListBean goods) {
        holder.tvPrice.setText(goods.getSalePriceAmount());//价格
        holder.tv_price_unit.setText(goods.getSalePriceCurrency());//价格单位
        holder.tvPrice2.setText(goods.getMarketPriceAmount());//原价
        holder. tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        //处理order文案
        DecorationBean decoration = goods.getDecoration();
        // The tag views are passed to GoodsSaleTagUtils along with the decoration, which may be
        // null here.
        GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop,
                holder.tvStatusTop, holder.tvStatusButtom);
        //处理大促商品样式
        if (decoration == null) {
            // With no decoration, the price and its unit are plain black. With any decoration,
            // even one without a theme URL, they use ColorUtils.textPrice.
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tv_price_unit.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            holder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));//若为促销，价格的颜色
            holder.tv_price_unit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));//若为促销，价格单位的颜色
        }
        //处理大图标
        if (goods != null && goods.getDecoration() != null && goods.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(goods.getDecoration().getThemeUrl())) {
            // The theme icon shows only when the decoration has a non-empty theme URL, and it is
            // loaded without cropping. Otherwise it is hidden.
            RelativeLayout.LayoutParams bigImgParams = (RelativeLayout.LayoutParams) holder.ivTheme.getLayoutParams();
            holder.ivTheme.setLayoutParams(bigImgParams);
            ImageUtils.loadImage260x260NoCrop(context, goods.getDecoration().getThemeUrl(), holder.ivTheme);
            holder.ivTheme.setVisibility(View.VISIBLE);
        } else {
            holder.ivTheme.setVisibility(View.GONE);
        }
        // When there is a cover URL, the picture frame and the image get full width and a height
        // of a third of the screen width less R.dimen.DIMEN_40PX. For example, a 1080 px wide
        // screen gives 360 px less that dimension.
        if (!TextUtils.isEmpty(goods.getCoverUrl())) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) holder.rl_pic.getLayoutParams();
            relativeParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            relativeParams.height = (screenWidth / 3) - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
            holder.rl_pic.setLayoutParams(relativeParams);
            RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            relativeParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
            relativeParams2.height = (screenWidth / 3) - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
            holder.ivPic.setLayoutParams(relativeParams2);

            ImageUtils.loadImage260x260(context, goods.getCoverUrl(), holder.ivPic);
        }


        // A new listener is set on every bind and reads goods at click time, so it acts on the
        // item last bound to this card.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A JSONException while building the tracking properties is printed and does not
                // stop navigation.
                try {
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put("module_title",type);
                    jsonObject.put("item_unique_id",goods.getItemUniqueId());
                    SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_GOODS,jsonObject);
                }catch (JSONException e){
                    e.printStackTrace();
                }

                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", goods.getItemUniqueId());

                // TRANS_DATA is added only when extra info exists, while the two source fields are
                // added either way.
                if (goods.getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA",goods.getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam",goods.getSourceParam());
                bundle.putString("sourceScene",goods.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // The goods-click report runs after the detail page has been opened. Any exception
                // from it is caught and printed.
                try{
                    SensorsDataAPITools.goodsClick(context,goods,"");
                }catch (Exception e){
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView does not reuse one card's holder
        // for a different position.
        return position;
    }

    /**
     * Card holder whose view fields ButterKnife.bind fills through
     * DailyNewTimeLineGoodsAdapter$MyHolder_ViewBinding.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.rl_pic)
        RelativeLayout rl_pic;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;//大图标
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;  //右上角
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;   //底部
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
