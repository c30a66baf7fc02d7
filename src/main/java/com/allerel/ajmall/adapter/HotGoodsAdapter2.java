/*
 * Lists GoodsListBean items in two layouts chosen by item type. Type 0 uses item_recom_index, a
 * card with a square picture, theme overlay, sale tag and follow toggle. Type 1 uses
 * item_recom_hor, a row with a tag list and an add-to-cart button. convert first fills the
 * picture, badge and price views that both types share, then the views of the item's own type. A
 * follow tap flips the bean's state and count on screen, stores the add or cancel URL in url_coll
 * and then calls goColl, which posts the item id to that URL. Every bound item id is also gathered
 * in listIds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HotGoodsAdapter2 extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;
    /**
     * Shared by the inner tag RecyclerView of every type-1 row, so tag views can be recycled
     * across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Measured height of one item_tag view, taken once in the constructor and used to size the tag
     * list.
     */
    private int height;
    /**
     * (screen width - 35 * 2) / 4, the width cap for the top tag text in type-0 cards.
     */
    private int tagWidth;
    /**
     * Ids of every item bound so far. Since it is a set, rebinding the same item adds nothing, and
     * this class only ever adds to it.
     */
    private HashSet<String> listIds;
    /**
     * Request URL for the next goColl call, written by the follow click handler just before it
     * calls goColl.
     */
    private String url_coll;
    private ICallBack iCallBack;


    public HotGoodsAdapter2(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        // Only types 0 and 1 are registered, so each bean's item type must be one of them to get a
        // layout.
        addItemType(0, R.layout.item_recom_index);
        addItemType(1, R.layout.item_recom_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        listIds = new HashSet<>();
        // item_tag is inflated without a parent as a detached view, so it can be measured once
        // here instead of on every bind.
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
        // Example: on a 1080 px wide screen, (1080 - 70) / 4 = 252 with integer division.
        tagWidth = (OtherUtils.getScreenWidth(context) - 35 * 2) / 4;

    }

    /**
     * Posts the item id as a form field, with the header map from OtherUtils, to whatever endpoint
     * url_coll holds. The icon and count were already changed by the caller before this request
     * starts.
     */
    private void goColl(String itemUniqueId) {

        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils
                .post()
                .url(url_coll);
        Map<String, String> headerParams = OtherUtils.getHeaderParams(context);
        builder.headers(headerParams);
        builder.addParams("itemUniqueId", itemUniqueId);
        RequestCall call = builder.build();

        call.execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (JSON.parseObject(responseBody).getString("code").equals("000000")) {

                }
            }
        });

    }

    /**
     * Returns the live set, not a copy, so callers also see ids that later binds add.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    public interface ICallBack {
        /**
         * Called with the holder's layout position before the follow state is flipped.
         */
        void onCallcetion(int position);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GoodsListBean bean) {
        // Both layouts pass through here, so both must contain iv_pic, tv_price, tv_price_unit,
        // tv_price2 and iv_aj.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
            listIds.add(bean.getItemUniqueId());
            ImageView picView = holder.getView(R.id.iv_pic);
            ImageUtils.loadGifImageCropCorners260_160(context, bean.getCoverUrl(), picView);
            TextView priceView = holder.getView(R.id.tv_price);
            TextView priceUnitView = holder.getView(R.id.tv_price_unit);
            TextView marketPriceView = holder.getView(R.id.tv_price2);
            ImageView ajView = holder.getView(R.id.iv_aj);
            String ajAuthPic = bean.getAjAuthPic();
            // A blank badge URL hides the badge. Both branches set the visibility, so a reused
            // holder cannot keep showing the previous item's badge.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                ajView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, ajView);
            } else {
                ajView.setVisibility(View.GONE);
            }
            String salePrice = bean.getSalePrice();
            // A price with a space is split on spaces into amount and unit; for example "12.5 /kg"
            // puts "12.5" in tv_price and "/kg" in tv_price_unit, and any further parts are
            // dropped.
            if (salePrice.contains(" ")) {
                String[] ss = salePrice.split(" ");
                priceView.setText(ss[0]);
                priceUnitView.setText(ss[1]);
            } else {
                priceView.setText(salePrice);
            }
            marketPriceView.setText(bean.getMarketPrice());
            marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Items with any decoration get red prices and all others dark grey; setting the
            // colour in both branches keeps a reused holder from showing the last item's colour.
            if (bean.getDecoration() != null) {
                priceView.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                priceUnitView.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                priceView.setTextColor(context.getResources().getColor(R.color.black_333333));
                priceUnitView.setTextColor(context.getResources().getColor(R.color.black_333333));
            }

        }


        if (holder.getItemViewType() == 1) {
            RecyclerView tagRecycler = holder.getView(R.id.re_view);
            TextView descView = holder.getView(R.id.tv_desc);
            ImageView shopView = holder.getView(R.id.iv_shop);
            // Status 0 shows the grey cart icon, and the listener below then skips the cart popup;
            // any other status enables it.
            if (bean.getStatus() == 0) {
                shopView.setImageResource(R.mipmap.iv_shopping_cir_gray);
            } else {
                shopView.setImageResource(R.mipmap.iv_shopping_cir);
            }
            descView.setText(bean.getItemTip());
            shopView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (bean.getStatus() == 0) {
                        //下架，不支持按钮点击
                    } else {
                        // Each tap builds a new AddCartUtil with the item's id and source values,
                        // turns toast feedback on, builds the popup and then requests its data.
                        AddCartUtil util = new AddCartUtil(context, bean.getItemUniqueId(), bean.getSourceParam(), bean.getSourceScene());
                        util.setIsShowToast(true);
                        util.loadPop();
                        util.getDataForPop();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            List<String> tags = bean.getTags();

            ViewGroup.LayoutParams layoutParams = tagRecycler.getLayoutParams();
            // Leaves room for two tag rows plus 40 px; with a 60 px tag, 60 * 2 + 40 = 160 px.
            layoutParams.height = height * 2 + 40;
            tagRecycler.setLayoutParams(layoutParams);
            // Every bind gives the inner list the shared pool and a new ChipsLayoutManager, which
            // lays tags out left to right and wraps them onto new lines.
            tagRecycler.setRecycledViewPool(viewPool);
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).build();
            tagRecycler.setLayoutManager(chipsLayoutManager);
            // The inner RecyclerView is reused with its holder, so adding the spacing decoration
            // on every bind would stack the spacing.
            if (tagRecycler.getItemDecorationCount() == 0) {
                tagRecycler.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            // A new TagGoodsAdapter with this item's tags replaces the one from any earlier bind.
            TagGoodsAdapter tagGoodsAdapter = new TagGoodsAdapter(context, tags);
            tagRecycler.setAdapter(tagGoodsAdapter);
        }

        if (holder.getItemViewType() == 0) {
            LinearLayout topRootLayout = holder.getView(R.id.ll_top_root);
            LinearLayout topLayout = holder.getView(R.id.ll_top);
            RelativeLayout rootLayout = holder.getView(R.id.rl_root);
            RelativeLayout rechooseOptionsLayout = holder.getView(R.id.rl_choose_options);
            TextView topText = holder.getView(R.id.tv_top);
            TextView statusTopView = holder.getView(R.id.tv_status_top);
            TextView statusBottomView = holder.getView(R.id.tv_status_buttom);
            ImageView themeView = holder.getView(R.id.iv_theme);
            ImageView picView = holder.getView(R.id.iv_pic);
            ImageView picMaskView = holder.getView(R.id.iv_pic_mengceng);
            // The options layout is hidden on every type-0 bind.
            rechooseOptionsLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
            // At 1080 px this gives (1080 - 72) / 2 = 504, which becomes both the picture height
            // and the card root height.
            int mywidth = (OtherUtils.getScreenWidth(context) - 33 * 2 - 6) / 2;
            layoutParams.height = mywidth;
            picView.setLayoutParams(layoutParams);
            // The mask gets the very same LayoutParams object as the picture, so both share the
            // 504 px height.
            picMaskView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams2.height = mywidth;
            rootLayout.setLayoutParams(layoutParams2);

            // The theme image appears only when the decoration has a non-empty theme URL. It is
            // square at half the picture height, 252 px when that height is 504.
            if (bean != null && bean.getDecoration() != null && bean.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(bean.getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) themeView.getLayoutParams();
                int i = mywidth / 2;
                layoutParams1.height = i;
                layoutParams1.width = i;
                themeView.setLayoutParams(layoutParams1);
                ImageUtils.loadGifImageCropCorners260_160(context, bean.getDecoration().getThemeUrl(), themeView);
                themeView.setVisibility(View.VISIBLE);
            } else {
                themeView.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_zan_num, bean.getFollowNumberStr());
            // getFollowed returns a string compared with "true"; any other value shows the
            // unfollowed icon.
            if (bean.getFollowed().equals("true")) {
                ((ImageView) (holder.getView(R.id.iv_like))).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView) (holder.getView(R.id.iv_like))).setImageResource(R.mipmap.iv_atten_30_false);
            }

            // Kept final so the click listener can update this row's count and icon without
            // looking them up again.
            final TextView followNumView = holder.getView(R.id.tv_zan_num);
            final ImageView likeView = holder.getView(R.id.iv_like);
            holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The callback is optional and runs before the toggle, so it sees the bean's
                    // old followed state.
                    if (iCallBack != null) {
                        iCallBack.onCallcetion(holder.getLayoutPosition());
                    }
                    if (bean.getFollowed().equals("true")) {
                        // Counts containing "k" stay as shown because Integer.parseInt cannot read
                        // them; a plain count such as "12" becomes "11" here or "13" in the follow
                        // branch. The bean is updated as well, so a rebind after scrolling shows
                        // the new count and state.
                        if (!(bean.getFollowNumberStr().contains("k"))) {
                            followNumView.setText("" + (Integer.parseInt(bean.getFollowNumberStr()) - 1));
                            bean.setFollowNumberStr("" + (Integer.parseInt(bean.getFollowNumberStr()) - 1));
                        }
                        likeView.setImageResource(R.mipmap.iv_atten_30_false);
                        // Set before goColl below, which reads url_coll as its request URL.
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        bean.setFollowed("false");
                    } else {
                        if (!(bean.getFollowNumberStr().contains("k"))) {
                            followNumView.setText("" + (Integer.parseInt(bean.getFollowNumberStr()) + 1));
                            bean.setFollowNumberStr("" + (Integer.parseInt(bean.getFollowNumberStr()) + 1));
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        likeView.setImageResource(R.mipmap.iv_atten_30_true);
                        bean.setFollowed("true");
                    }
                    // Sent after the icon and count have already changed, without waiting for the
                    // server's reply.
                    goColl(bean.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            DecorationBean decoration = bean.getDecoration();
            // Fills the sale tag row from the decoration; the check below then decides whether the
            // whole top row shows at all.
            GoodsSaleTagUtils.loadSaleTagNew(decoration, topLayout, topText);

            // A decoration with a non-empty label hides topRootLayout; no decoration or an empty
            // label shows it.
            if ((decoration != null && !TextUtils.isEmpty(decoration.getLabel()))) {
                topRootLayout.setVisibility(View.GONE);
            } else {
                topRootLayout.setVisibility(View.VISIBLE);
            }
            //测量最大宽度
            int myHeight = OtherUtils.getViewHeight(topText, false);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) topText.getLayoutParams();
            // The size that OtherUtils.getViewHeight reports for topText is compared with
            // tagWidth. Above it, the text is fixed at tagWidth, 252 px on a 1080 px screen;
            // otherwise it wraps its content.
            if (myHeight > tagWidth) {
                layoutParams1.width = tagWidth;
            } else {
                layoutParams1.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            topText.setLayoutParams(layoutParams1);
        }


    }

}
