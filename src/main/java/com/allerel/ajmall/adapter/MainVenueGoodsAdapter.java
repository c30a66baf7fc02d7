/*
 * Binds each GoodsListParentBean to a card in a two-column goods grid. When the item's data
 * carries an action, the card hides its goods views and shows one large image, and a click on it
 * hands that action to AdverUtils. Otherwise the card shows cover image, AJ badge, prices, corner
 * badge, sale tag and a like counter, and a click opens GoodsDetailsActivity. Card sizes come from
 * the screen width, measured once in the constructor. A like tap flips the follow state and count
 * locally, stores the matching endpoint in the shared field url_coll, and only then calls goColl,
 * which posts the item id to that endpoint.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainVenueGoodsAdapter extends BaseQuickAdapter<GoodsListParentBean,MainVenueGoodsAdapter.MyHolder>{
    private Context context;
    /**
     * viewWidthPit is one card's width in pixels, and tagWidth is the widest the sale tag text may
     * get. On a 1080-pixel screen they are (1080-90)/2 = 495 and (1080-70)/2 = 505.
     */
    private int viewWidthPit,tagWidth;
    /**
     * Endpoint picked by the most recent like tap. One field serves every row and goColl reads it,
     * so it must be assigned just before each goColl call.
     */
    private String url_coll;
    public MainVenueGoodsAdapter(Context context, @Nullable List<GoodsListParentBean> data) {
        // Every item inflates the same layout; the two card kinds differ only in which views
        // convert makes visible.
        super(R.layout.main_venue_goods_item,data);
        this.context=context;
        viewWidthPit=(OtherUtils.getScreenWidth(context)-90)/2;
        tagWidth=(OtherUtils.getScreenWidth(context)-70)/2;
    }

    @Override
    protected void convert(MyHolder helper, GoodsListParentBean item) {
        GoodsListBean data=item.getData();
        if(data.getAction()!=null){
            // Holders are reused across positions, so each branch sets the visibility of both view
            // groups. Leaving one out would let a card keep views from the kind it showed before.
            helper.rlRoot.setVisibility(View.GONE);
            helper.rl_price_root.setVisibility(View.GONE);
            helper.ivPicBig.setVisibility(View.VISIBLE);
            final ActionPagerBean action=data.getAction();

            //图片根布局
            RelativeLayout.LayoutParams layoutParamsRoot= (RelativeLayout.LayoutParams) helper.ll_root_pic.getLayoutParams();
            layoutParamsRoot.width=viewWidthPit;
            // Multiplying before dividing keeps the 345:460 proportion in integer math:
            // 495*460/345 = 660. Computing 460/345 first would give 1 and a 495-pixel height.
            layoutParamsRoot.height=viewWidthPit*460/345;
            helper.ll_root_pic.setLayoutParams(layoutParamsRoot);

            ImageUtils.loadGifImageCropCorners260_160(context,action.getPicUrl(),helper.ivPicBig);
            helper.ivPicBig.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener captures the final action, so the click opens what this item
                    // held when it was bound.
                    AdverUtils.toAdverForObj(context,action,null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else{
            helper.rlRoot.setVisibility(View.VISIBLE);
            helper.rl_price_root.setVisibility(View.VISIBLE);
            helper.ivPicBig.setVisibility(View.GONE);

            String ajAuthPic=data.getAjAuthPic();
            // The badge image is loaded only for a non-blank URL. Otherwise the badge is hidden,
            // so a recycled card does not show a previous item's badge.
            if(!MyTextUtils.isBlank(ajAuthPic)){
                helper.iv_aj.setVisibility(View.VISIBLE	);
                ImageUtils.loadImage260x260(context,ajAuthPic,helper.iv_aj);
            }else{
                helper.iv_aj.setVisibility(View.GONE	);
            }


            //图片根布局
            RelativeLayout.LayoutParams layoutParamsRoot= (RelativeLayout.LayoutParams) helper.llRoot.getLayoutParams();
            layoutParamsRoot.width=viewWidthPit;
            layoutParamsRoot.height=viewWidthPit*460/345;
            helper.llRoot.setLayoutParams(layoutParamsRoot);

            //顶部图片根布局
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) helper.rlRoot.getLayoutParams();
            // The top image area is made square: its height equals the card width.
            layoutParams.height=viewWidthPit;
            helper.rlRoot.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsPic= (RelativeLayout.LayoutParams) helper.ivPic.getLayoutParams();
            layoutParamsPic.height=viewWidthPit;
            helper.ivPic.setLayoutParams(layoutParamsPic);
            // The overlay gets the very same LayoutParams object as ivPic. Both share one height,
            // and a later change to that object affects both.
            helper.ivPicMengceng.setLayoutParams(layoutParamsPic);


            // 价格
            String salePrice=data.getSalePrice();
            // A price containing a space is split into number and unit, and only the first two
            // pieces are used. For example, "199 pcs" puts "199" in tvPrice and "pcs" in
            // tvPriceUnit.
            if (salePrice.contains(" ")) {
                String[] split1 = salePrice.split(" ");
                helper.tvPrice.setText(split1[0]);
                helper.tvPriceUnit.setText(split1[1]);
            }else{
                helper.tvPrice.setText(salePrice);
            }
            helper.tvPrice2.setText(data.getMarketPrice());
            //中划线
            helper.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Follow state is a string. Only the exact text "true" counts as followed; anything
            // else shows the unfollowed icon.
            if(data.getFollowed().equals("true")){
                helper.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            }else{
                helper.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }

            ImageUtils.loadGifImageCropCorners260_160(context,data.getCoverUrl(),helper.ivPic);

            //角标
            if (data != null
                    && data.getDecoration() != null
                    && data.getDecoration().getThemeUrl() != null
                    && !TextUtils.isEmpty(data.getDecoration().getThemeUrl())) {
                // The corner badge is a square half the card width, for example 495/2 = 247
                // pixels.
                RelativeLayout.LayoutParams layoutParamsTheme = (RelativeLayout.LayoutParams) helper.ivTheme.getLayoutParams();
                layoutParamsTheme.width = viewWidthPit / 2;
                layoutParamsTheme.height = viewWidthPit / 2;
                helper.ivTheme.setLayoutParams(layoutParamsTheme);
                ImageUtils.loadImage260x260NoCrop(context, data.getDecoration().getThemeUrl(), helper.ivTheme);
                helper.ivTheme.setVisibility(View.VISIBLE);
            }else{
                helper.ivTheme.setVisibility(View.GONE);
            }

            DecorationBean decoration = data.getDecoration();
            // The decoration, which may be null, goes to GoodsSaleTagUtils together with llTop and
            // tvTop. ll_top_root is then hidden whenever the decoration has a non-empty label.
            GoodsSaleTagUtils.loadSaleTagNew(decoration, helper.llTop, helper.tvTop);
            if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                helper.ll_top_root.setVisibility(View.GONE);
            } else {
                helper.ll_top_root.setVisibility(View.VISIBLE);
            }
            // The number returned by OtherUtils.getViewHeight with false is compared against
            // tagWidth as the tag's width. With tagWidth 505, a measured 600 is capped at 505,
            // while 300 leaves the width as WRAP_CONTENT.
            int viewWidth=OtherUtils.getViewHeight(helper.tvTop,false);
            LinearLayout.LayoutParams layoutParamsTvTop= (LinearLayout.LayoutParams) helper.tvTop.getLayoutParams();

            if(viewWidth>tagWidth){
                layoutParamsTvTop.width=tagWidth;
            }else{
                layoutParamsTvTop.width= LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            helper.tvTop.setLayoutParams(layoutParamsTvTop);

            helper.tvZanNum.setText(data.getFollowNumberStr());

            // Price text is black when there is no decoration. It is red whenever any decoration
            // exists, whether or not that decoration has a theme URL or label.
            if (decoration == null) {
                helper.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                helper.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                helper.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                helper.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            }



            //跳转到商品详情
            helper.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The detail screen receives the item id under GOODS_ID plus the two source
                    // values, all read from data when the click happens.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", data.getItemUniqueId());
                    bundle.putString("sourceParam", data.getSourceParam());
                    bundle.putString("sourceScene", data.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            helper.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping toggles the state: a followed item becomes unfollowed and the
                    // reverse. PointUtils.loadInPagerInfos is called with a different first code
                    // for each direction.
                    if(data.getFollowed().equals("true")){
                        PointUtils.loadInPagerInfos(context,"1000018","1520","home");
                        // Counts containing "k" are abbreviated text and are left unchanged. Plain
                        // numbers change by one, for example "12" becomes "11". The change is made
                        // both on screen and in the bean, so a rebind shows the new value.
                        if(!data.getFollowNumberStr().contains("k"))	{
                            helper.tvZanNum.setText("" + (Integer.parseInt(data.getFollowNumberStr()) - 1));
                            data.setFollowNumberStr("" + (Integer.parseInt(data.getFollowNumberStr()) - 1));
                        }
                        helper.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        // The endpoint is set before goColl runs at the end of this listener. Bean
                        // and views are already updated by then, and goColl's callbacks do not
                        // change them.
                        url_coll= ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        data.setFollowed("false");
                    }else{
                        PointUtils.loadInPagerInfos(context,"1000012","1520","home");
                        if(!data.getFollowNumberStr().contains("k"))	{
                            helper.tvZanNum.setText(""+(Integer.parseInt(data.getFollowNumberStr())+1));
                            data.setFollowNumberStr(""+(Integer.parseInt(data.getFollowNumberStr())+1));
                        }
                        url_coll= ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        helper.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        data.setFollowed("true");
                    }

                    goColl(data.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }




    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.iv_pic_mengceng)
        ImageView ivPicMengceng;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_price_root)
        RelativeLayout rl_price_root;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.ll_root_pic)
        LinearLayout ll_root_pic;
        @BindView(R.id.iv_pic_big)
        ImageView ivPicBig;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Posts a form to whichever endpoint url_coll holds at the moment of the call. The form
     * carries the request headers from OtherUtils and the item id.
     */
    private void goColl(String spu_id) {
        PostFormBuilder postFromBuilder = OkHttpUtils.post().url(url_coll);
        postFromBuilder.headers(OtherUtils.getHeaderParams(context));
        postFromBuilder.addParams("itemUniqueId",spu_id);

        postFromBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                // responseBody is inherited from BeanCallback and is read only after
                // super.onResponse has run.
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code_str = jsonObject.getString("code");
                // the result of the check is not used
                code_str.equals("000000");
            }
        });
    }

}
