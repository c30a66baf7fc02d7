/*
 * Binds search-result goods into two row layouts. Type 0 is a grid card with a cover, price, theme
 * badge, auth badge and a like toggle. Type 1 is a horizontal row with a tip, a cart button and a
 * wrapping list of tag chips. The shared cover and price logic in convert runs first for both
 * types, then each type-specific block runs in turn, and every bound item's unique id is recorded
 * in a set the caller can read. The like toggle updates the item and its views at once, stores the
 * add or cancel endpoint in url_coll, then calls goColl, which reads that field for its POST.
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
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HAdapterForSearchResult extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    /**
     * Pixel height of one item_tag view, measured once in the constructor and used to size the tag
     * list of type 1 rows.
     */
    private int height;
    private Context context;
    /**
     * One pool handed to every nested tag RecyclerView, so chip views can be reused across rows
     * instead of each row keeping its own.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Unique ids of all items bound so far. Because it is a set, an item rebound on scroll counts
     * once; nothing here ever clears it.
     */
    private HashSet<String> listIds;
    /**
     * Endpoint for the next goColl request, written by the like click handler just before it calls
     * goColl.
     */
    private String url_coll;

    public HAdapterForSearchResult(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;

        // The base adapter picks a layout from each GoodsListBean's item type, so the type checks
        // in convert depend on these two numbers.
        addItemType(0, R.layout.item_recom_index);
        addItemType(1, R.layout.item_recom_hor);

        viewPool = new RecyclerView.RecycledViewPool();

        listIds = new HashSet<>();

        // Measured from a detached inflation of the tag layout, so the value does not depend on
        // any row being on screen.
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
    }

    /**
     * Returns the live set rather than a copy, so later binds keep adding to what the caller
     * holds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GoodsListBean item) {
        // Both layouts contain the cover, price, unit and market-price views, so this part runs
        // for either type; any other type gets none of it.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
            listIds.add(item.getItemUniqueId());
            ImageView ivPic = holder.getView(R.id.iv_pic);
            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), ivPic);
            TextView tvPrice = holder.getView(R.id.tv_price);

            TextView tvPriceUnit = holder.getView(R.id.tv_price_unit);

            TextView tvPrice2 = holder.getView(R.id.tv_price2);
            String price = item.getSalePrice();
            // A sale price containing a space is split into number and unit, e.g. "99 each" puts
            // "99" in tv_price and "each" in tv_price_unit; without a space the whole string goes
            // to tv_price and the unit view is not set.
            if (price.contains(" ")) {
                String[] price_s = price.split(" ");
                tvPrice.setText(price_s[0]);
                tvPriceUnit.setText(price_s[1]);
            } else {
                tvPrice.setText(price);
            }
            tvPrice2.setText(item.getMarketPrice());
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Items with a decoration get a red price and others a dark grey one; both branches
            // set the colour, so a recycled view never keeps the previous item's colour.
            if (item.getDecoration() != null) {
                tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }


        if (holder.getItemViewType() == 1) {
            RecyclerView recyclerView = holder.getView(R.id.re_view);
            TextView tvDesc = holder.getView(R.id.tv_desc);
            ImageView ivShop = holder.getView(R.id.iv_shop);
            //0售磬
            if (item.getStatus() == 0) {
                ivShop.setImageResource(R.mipmap.iv_shopping_cir_gray);
            } else {
                ivShop.setImageResource(R.mipmap.iv_shopping_cir);
            }
            tvDesc.setText(item.getItemTip());
            // When status is 0 the click only reports to analytics; any other status opens the
            // add-to-cart popup for this item, passing its source parameter and scene.
            ivShop.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (item.getStatus() == 0) {

                    } else {
                        AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId(), item.getSourceParam(), item.getSourceScene());
                        addCartUtil.loadPop();
                        addCartUtil.getDataForPop();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            List<String> tags = item.getTags();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Leaves room for two lines of tags plus 10 px spacing counted four times; with a tag
            // height of 60 px the list gets 2*60+40 = 160 px.
            layoutParams.height = 2 * height + 10 * 4;
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                    .build());
            // Holders are recycled, so the spacing decoration is added only on the first bind;
            // adding it on every bind would stack the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            // A new tag adapter is built on each bind, replacing the tags of whatever item this
            // holder showed before.
            TagGoodsAdapter tagGoodsAdapter = new TagGoodsAdapter(context, tags);
            recyclerView.setAdapter(tagGoodsAdapter);

        }
        if (holder.getItemViewType() == 0) {
            LinearLayout llTop = holder.getView(R.id.ll_top);
            RelativeLayout rlRoot = holder.getView(R.id.rl_root);
            TextView tvTop = holder.getView(R.id.tv_top);
            TextView tvStatusTop = holder.getView(R.id.tv_status_top);
            TextView tvStatusButtom = holder.getView(R.id.tv_status_buttom);
            ImageView ivPic = holder.getView(R.id.iv_pic);
            ImageView ivTheme = holder.getView(R.id.iv_theme);
            ImageView ivPicMengceng = holder.getView(R.id.iv_pic_mengceng);
            ImageView ivAj = holder.getView(R.id.iv_aj);
            String ajAuthPic = item.getAjAuthPic();
            // The auth badge is hidden when the URL is blank, so a recycled card never shows the
            // previous item's badge.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                ivAj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, ivAj);

            } else {
                ivAj.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            // The cover is square, with a side of half the screen width minus 72 px; e.g. a 1080
            // px screen gives (1080-72)/2 = 504 px, which also becomes the height of the overlay
            // and of the card's image container.
            int ivWidth = (OtherUtils.getScreenWidth(context) - 72) / 2;

            layoutParams.height = layoutParams.height = ivWidth;
            ivPic.setLayoutParams(layoutParams);
            ivPicMengceng.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rlRoot.getLayoutParams();
            layoutParams2.height = ivWidth;
            rlRoot.setLayoutParams(layoutParams2);


            // The theme badge appears only for a decoration with a non-empty theme URL, and it is
            // half the cover side (252 px in the example above).
            if (item != null && item.getDecoration() != null && item.getDecoration().getThemeUrl() != null &&
                    !TextUtils.isEmpty(item.getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams layoutParamsTheme = (RelativeLayout.LayoutParams) ivTheme.getLayoutParams();
                layoutParamsTheme.height = layoutParamsTheme.width = ivWidth / 2;
                ivTheme.setLayoutParams(layoutParamsTheme);
                ImageUtils.loadImage260x260NoCrop(context
                        , item.getDecoration().getThemeUrl(), ivTheme);
                ivTheme.setVisibility(View.VISIBLE);
            } else {
                ivTheme.setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_zan_num, item.getFollowNumberStr());

            // The followed flag is a string; only "true" shows the filled icon.
            if (item.getFollowed().equals("true")) {
                ((ImageView)holder.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView)holder.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_false);
            }

            final TextView tvZanNum = holder.getView(R.id.tv_zan_num);
            final ImageView ivLike = holder.getView(R.id.iv_like);

            holder.getView(R.id.ll_like)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Each click first reports an analytics event carrying the item id,
                            // then flips the like state.
                            JSONObject json = new JSONObject();
                            json.put("item_id", item.getItemUniqueId());
                            PointUtils.loadInPagerInfosWithParam(context, "0028007", "1500", "search-item", json.toString());
                            OtherUtils.doPointForGoogle(context, "search_item_star");
                            if (item.getFollowed().equals("true")) {
                                // Counts containing "k" are abbreviated and left unchanged; plain
                                // counts step by one, e.g. "12" becomes "11" on unlike or "13" on
                                // like, in both the view and the item, so a rebind shows the same
                                // number.
                                if (!item.getFollowNumberStr().contains("k")) {
                                    tvZanNum.setText("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                                    item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                                }
                                ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                                url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                                item.setFollowed("false");
                            } else {
                                if (!item.getFollowNumberStr().contains("k")) {
                                    tvZanNum.setText("" + (Integer.parseInt(item.getFollowNumberStr()) + 1));
                                    item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) + 1));
                                }
                                url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                                ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                                item.setFollowed("true");
                            }
                            // goColl reads the url_coll set in the branch above, so this call has
                            // to stay after the if/else.
                            goColl(item.getItemUniqueId());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            // Fills the top tag bar and the status labels from the item's decoration.
            GoodsSaleTagUtils.loadSaleTagNew(item.getDecoration(), llTop, tvTop, tvStatusTop, tvStatusButtom);
        }
    }

    /**
     * Posts the item id to url_coll with the app's request headers. The caller has already changed
     * the item and its views, and the response's code field is read but leads to no further change
     * here.
     */
    private void goColl(final String id) {
        PostFormBuilder post = OkHttpUtils.post();
        post.url(url_coll);
        post.headers(OtherUtils.getHeaderParams(context));
        post.addParams("itemUniqueId", id);
        post.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(final Response response, int id) {
                super.onResponse(response, id);
                String code = JSON.parseObject(responseBody).getString("code");
                if (code.equals("000000")) {

                }
            }


        });
    }
}
