/*
 * Shows goods as cards in a vlayout DelegateAdapter section. Each bind sizes the card from the
 * screen width, fills price, follow state, images and tags from a GoodsListBean, reports exposure,
 * and adds the item ID to listIds. Tapping the card opens the goods detail screen with the item's
 * IDs in a Bundle. Tapping the like area flips the follow state in the view and the bean, stores
 * the matching endpoint in url_coll, and then calls goColl, which posts to that URL. So url_coll
 * is shared state, written by the click handler just before it is read.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.RoundRectLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//商品列表
public class NewProductGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, for resources and image loading, for request headers and for starting
     * activities.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so it must be non-null
     * before the adapter is measured.
     */
    private List<GoodsListBean> goodsListBeanList;
    /**
     * The only value getItemViewType returns.
     */
    public final static int ITEM_ONE = 0x1;
    private LayoutHelper layoutHelper;
    /**
     * Card width in pixels, set in the constructor; a 1080-px screen gives (1080 - 90) / 2 = 495.
     */
    private int viewWidthPit;
    /**
     * Follow endpoint chosen by the last like click; goColl reads it, so it must be set before
     * each call.
     */
    private String url_coll;
    /**
     * Maximum width of the sale-tag text; a 1080-px screen gives (1080 - 40 - 30) / 4 = 252 by
     * integer division.
     */
    private int tagWidth;

    /**
     * Returns the live set rather than a copy, so callers see later additions.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    /**
     * Grows on each bind and is not cleared in this class; because it is a set, rebinding a row
     * does not add its ID twice.
     */
    private HashSet<String> listIds;//存储已绑定商品的ID

    public NewProductGoodsAdapter(Context context, LayoutHelper layoutHelper, @Nullable List<GoodsListBean> goodsListBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.goodsListBeanList = goodsListBeanList;
        this.layoutHelper = layoutHelper;
        viewWidthPit = (OtherUtils.getScreenWidth(context) - 45 * 2) / 2;
        tagWidth = (OtherUtils.getScreenWidth(context) - 20 * 2 - 30) / 4;
        listIds = new HashSet<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; the card's size then comes from the LayoutParams set
        // explicitly in onBindViewHolder.
        View view = inflater.inflate(R.layout.item_recom_index, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read before the type check, so position must be within the list.
        final GoodsListBean goodsListBean = goodsListBeanList.get(position);
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            //商品曝光上报
            try {
                // Exposure is reported only when the image container is visible on screen and the
                // item has an ID; any exception is printed and binding goes on.
                if (OtherUtils.isVisibleLocal(myHolder.rlRoot)){
                    if (!TextUtils.isEmpty(goodsListBean.getItemUniqueId())){
                        SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsListBean, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added whether or not the exposure report ran, and also when the ID is empty.
            listIds.add(goodsListBean.getItemUniqueId());
            String ajAuthPic = goodsListBean.getAjAuthPic();
            // The auth badge shows only for a non-blank picture URL; hiding it otherwise also
            // clears a badge left over from a recycled row.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                myHolder.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, myHolder.iv_aj);
            } else {
                myHolder.iv_aj.setVisibility(View.GONE);
            }
            // Card height keeps a 345:460 ratio; a width of 495 gives 495 * 460 / 345 = 660.
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(viewWidthPit, viewWidthPit * 460 / 345);
            myHolder.llRoot.setLayoutParams(layoutParams1);
            // The cast needs rl_root to sit in a LinearLayout; the image area becomes square, its
            // height set to the card width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.rlRoot.getLayoutParams();
            layoutParams.height = viewWidthPit;
            myHolder.rlRoot.setLayoutParams(layoutParams);
            // The cast needs ivPic's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParamsImg = (RelativeLayout.LayoutParams) myHolder.ivPic.getLayoutParams();
            layoutParamsImg.height = viewWidthPit;
            myHolder.ivPic.setLayoutParams(layoutParamsImg);
            String priceStr = goodsListBean.getSalePrice();
            // A price with a space is split into amount and unit, so "12 x" gives "12" and "x",
            // and any tokens after the second are dropped; the price must be non-null.
            if (priceStr.contains(" ")) {
                String[] split = priceStr.split(" ");
                myHolder.tvPrice.setText(split[0]);
                myHolder.tvPriceUnit.setText(split[1]);
            } else
                myHolder.tvPrice.setText(priceStr);
            myHolder.tvPrice2.setText(goodsListBean.getMarketPriceAmount());
            // setFlags replaces all paint flags with the strike-through flag alone.
            myHolder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中间横线
            // Follow state is a string: only the exact value "true" counts as followed, and a null
            // value throws.
            if (goodsListBean.getFollowed().equals("true"))
                myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            else myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);

            ImageUtils.loadGifImageCropCorners260_160(context, goodsListBean.getCoverUrl(), myHolder.ivPic);
            // The theme overlay is half the card width on each side, 247 for a 495 card, and is
            // hidden when the decoration or its theme URL is missing or empty.
            if (goodsListBean != null && goodsListBean.getDecoration() != null && goodsListBean.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(goodsListBean.getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) myHolder.ivTheme.getLayoutParams();
                layoutParams2.width = viewWidthPit / 2;
                layoutParams2.height = viewWidthPit / 2;
                myHolder.ivTheme.setLayoutParams(layoutParams2);
                ImageUtils.loadImage260x260NoCrop(context, goodsListBean.getDecoration().getThemeUrl(), myHolder.ivTheme);
                myHolder.ivTheme.setVisibility(View.VISIBLE);
            } else
                myHolder.ivTheme.setVisibility(View.GONE);
            DecorationBean decorationBean = goodsListBean.getDecoration();
            // Price text is black when there is no decoration, and otherwise takes the shared
            // price color from ColorUtils.
            if (decorationBean == null) {
                myHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                myHolder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                myHolder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                myHolder.tvPriceUnit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            }
            // The package name selects the styling: either rounded corners with a discount title,
            // or square corners with the mall sale tag.
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                myHolder.llRoot.setCornerRadius(30);//设置圆角大小
                myHolder.llRoot.setRoundMode(1);//设置圆角的模式
                // The discount label is given the decoration title and made visible only when that
                // title is non-empty.
                if (decorationBean != null && !TextUtils.isEmpty(decorationBean.getTitle())) {
                    myHolder.tv_zhekou.setVisibility(View.VISIBLE);
                    myHolder.tv_zhekou.setText(decorationBean.getTitle());
                }
            } else {
                myHolder.llRoot.setCornerRadius(0);
                myHolder.llRoot.setRoundMode(0);
                // Fills llTop and tvTop from the decoration before the tag text is measured below.
                GoodsSaleTagUtils.loadSaleTagNew(decorationBean, myHolder.llTop, myHolder.tvTop);//商城商品标签
                // The measured tag width is capped at tagWidth, and a narrower tag wraps its
                // content; with tagWidth 252, a 300-px tag is cut to 252.
                int withTop = OtherUtils.getViewWidthOrHeight(myHolder.tvTop, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) myHolder.tvTop.getLayoutParams();
                if (withTop > tagWidth) {
                    lp.width = tagWidth;
                } else {
                    lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                myHolder.tvTop.setLayoutParams(lp);
            }
            myHolder.tvZanNum.setText(goodsListBean.getFollowNumberStr());
            // Both listeners are replaced on each bind, so they act on this row's bean and holder.
            myHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Extras for GoodsDetailsActivity; TRANS_DATA is put only when extra info
                    // exists.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", goodsListBean.getItemUniqueId());
                    if (goodsListBean.getExtraInfo() != null){
                        bundle.putString("TRANS_DATA", goodsListBean.getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", goodsListBean.getSourceParam());
                    bundle.putString("sourceScene", goodsListBean.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    // A tracking failure is printed and does not undo the navigation, which has
                    // already started.
                    try {
                        //sa埋点
                        SensorsDataAPITools.goodsClick(context, goodsListBean, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            myHolder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Unfollow path: lowers the count, shows the empty icon, picks the cancel
                    // endpoint and marks the bean "false".
                    if (goodsListBean.getFollowed().equals("true")) {//取消关注
                        PointUtils.loadInPagerInfos(context, "1000018", "1520", "home");
                        // Counts containing "k" are left unchanged. Other counts are parsed as
                        // int, so "12" becomes "11", and the result is written back to the bean so
                        // that a rebind shows it.
                        if (!goodsListBean.getFollowNumberStr().contains("k")) {
                            myHolder.tvZanNum.setText(Integer.parseInt(goodsListBean.getFollowNumberStr()) - 1 + "");
                            goodsListBean.setFollowNumberStr(Integer.parseInt(goodsListBean.getFollowNumberStr()) - 1 + "");
                        }
                        myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        goodsListBean.setFollowed("false");
                    } else {//添加关注
                        // Follow path mirrors the unfollow path with +1, so "12" becomes "13".
                        PointUtils.loadInPagerInfos(context, "1000012", "1520", "home");
                        if (!goodsListBean.getFollowNumberStr().contains("k")) {
                            myHolder.tvZanNum.setText(Integer.parseInt(goodsListBean.getFollowNumberStr()) + 1 + "");
                            goodsListBean.setFollowNumberStr(Integer.parseInt(goodsListBean.getFollowNumberStr()) + 1 + "");
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        goodsListBean.setFollowed("true");
                    }
                    // Runs after the branch above has set url_coll; the icon and count have
                    // already changed before the request is sent.
                    goColl(goodsListBean.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Its fields are filled by the generated ViewBinding through ButterKnife.bind in the
     * constructor.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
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
        RoundRectLayout llRoot;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.tv_zhekou)
        TextView tv_zhekou;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor is null.
        return goodsListBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so all rows share MyHolder.
        return ITEM_ONE;
    }

    /**
     * Posts the item ID, with the common request headers, to whatever url_coll holds when the call
     * is made.
     */
    private void goColl(String id) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url_coll).headers(OtherUtils.getHeaderParams(context)).addParams("itemUniqueId", id).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // responseBody is filled by BeanCallback; a response without "code" makes
                // code.equals throw.
                JSONObject jsonObj = JSON.parseObject(responseBody);
                String code = jsonObj.getString("code");
                // "000000" means success; both branches are empty, so the follow state already
                // changed in the view and bean stays as it is either way.
                if (code.equals("000000")) {
                    //成功
                } else {
                    //失败
                }
            }
        });


    }
}
