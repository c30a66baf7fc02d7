/*
 * Binds a list of goods into three layouts chosen by each item's view type. Types 0 and 1 share
 * image sizing and price display, and each bound item's id is added to listIds. Type 0 adds a like
 * button, an auth badge and a sale tag, and type 1 adds a description, an add-to-cart button and a
 * nested chip list of tags. Type 2 gets no binding in convert. A like click first updates the item
 * and its views, then stores the add or cancel URL in url_coll, which goColl reads when posting
 * the item id.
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
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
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

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotGoodsAdapterThreeRow extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;
    private int whichPager;
    /**
     * Written by the like click just before goColl runs, so goColl always posts to the URL
     * matching the new like state.
     */
    private String url_coll;
    /**
     * Grows with the id of every item bound as type 0 or 1. Duplicates collapse, and nothing here
     * removes entries.
     */
    private HashSet<String> listIds;
    /**
     * Measured height of one item_tag view, used to size the nested tag list to two rows.
     */
    private int height;
    /**
     * A quarter of the screen width after 70 px are taken off; a 1080 px screen gives (1080 - 70)
     * / 4 = 252.
     */
    private int tagWidth;

    /**
     * Shared by every nested tag RecyclerView, so tag item views can be recycled across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Optional; it is checked for null before use.
     */
    private ICallBack iCallBack;


    /**
     * A whichPager of 1 makes like clicks also send the cart analytics event.
     */
    public HotGoodsAdapterThreeRow(Context context, @Nullable List<GoodsListBean> data, int whichPager) {//1购物车收藏
        super(data);
        this.context = context;
        this.whichPager = whichPager;
        addItemType(0, R.layout.item_recom_index);
        addItemType(1, R.layout.item_recom_hor);
        addItemType(2, R.layout.item_empty_cart_recom);
        viewPool = new RecyclerView.RecycledViewPool();
        // Inflated without a parent only so its height can be measured once, not for display.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewHeight(view, true);
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
        listIds = new HashSet<>();

    }

    /**
     * Only the request is sent here. Icon, count and followed flag were already changed by the
     * click, and neither failure nor response changes them back.
     */
    private void goColl(String id) {//商品点赞、取消点赞
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url_coll);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", id).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                JSON.parseObject(responseBody).getString("code").equals("000000");
            }
        });
    }

    /**
     * Returns the adapter's own set, so callers see later additions and can modify it.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        // Layout shared by types 0 and 1.
        if (helper.getItemViewType() == 0 || helper.getItemViewType() == 1) {
            listIds.add(item.getItemUniqueId());
            //商品图片
            ImageView goods_pic = helper.getView(R.id.iv_pic);
            //商品图片蒙版
            ImageView goods_pic_mengceng = helper.getView(R.id.iv_pic_mengceng);
            final RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) goods_pic.getLayoutParams();
            // The image is half the screen width less 72 px tall; on a 1080 px screen that is
            // (1080 - 72) / 2 = 504.
            linearLayoutParams.height = (OtherUtils.getScreenWidth(context) - 72) / 2;
            goods_pic.setLayoutParams(linearLayoutParams);
            // The mask gets the same params object, so it always matches the image size.
            goods_pic_mengceng.setLayoutParams(linearLayoutParams);

            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), helper.getView(R.id.iv_pic));

            TextView tv_price2 = helper.getView(R.id.tv_price2);
            tv_price2.setText(item.getMarketPrice());
            // setFlags replaces every existing paint flag with strike-through only.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            TextView tv_th = helper.getView(R.id.tv_price);
            TextView tv_prices_unit = helper.getView(R.id.tv_price_unit);

            String salePrice = item.getSalePrice();


            // A space separates amount and unit; "12.50 kg" shows "12.50" in the price view and
            // "kg" in the unit view. Without a space the whole string goes to the price view.
            if (salePrice.contains(" ")) {
                String[] split1 = salePrice.split(" ");
                tv_th.setText(split1[0]);
                tv_prices_unit.setText(split1[1]);
            } else {
                tv_th.setText(salePrice);
            }

            DecorationBean decoration = item.getDecoration();


            // Decorated items show price and unit in red, others in dark gray.
            if (decoration != null) {
                tv_th.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                tv_prices_unit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                tv_th.setTextColor(context.getResources().getColor(R.color.black_333333));
                tv_prices_unit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }


        }

        // Horizontal card: description, cart button and tag chips.
        if (helper.getItemViewType() == 1) {
            RecyclerView view = helper.getView(R.id.re_view);
            //商品描述
            TextView tv_desc = helper.getView(R.id.tv_desc);
            ImageView tv_shopping_card = helper.getView(R.id.iv_shop);
            // Status 0 shows the gray cart icon, and the click handler below then does nothing.
            if (item.getStatus() == 0) {
                tv_shopping_card.setImageResource(R.mipmap.iv_shopping_cir_gray);
            } else {
                tv_shopping_card.setImageResource(R.mipmap.iv_shopping_cir);
            }
            tv_desc.setText(item.getItemTip());
            tv_shopping_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at click time from the bound item, not from the icon.
                    if (item.getStatus() != 0) {
                        AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId()
                                , item.getSourceParam(), item.getSourceScene());
                        addCartUtil.loadPop();
                        addCartUtil.getDataForPop();
                    }
                }
            });
            List<String> tagList = item.getTags();
            //商品标签
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Room for two rows of tags plus 40 px of spacing.
            layoutParams.height = height * 2 + 40;
            view.setLayoutParams(layoutParams);
            view.setRecycledViewPool(viewPool);
            view.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            // Recycled holders keep their decorations, so one is added only the first time to
            // avoid stacking spacing.
            if (view.getItemDecorationCount() == 0) {
                view.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            // A fresh tag adapter is created on every bind.
            view.setAdapter(new TagGoodsAdapter(context, tagList));
        }


        // Grid card: auth badge, like button and sale tag.
        if (helper.getItemViewType() == 0) {
            LinearLayout ll_top_root = helper.getView(R.id.ll_top_root);
            LinearLayout ll_top = helper.getView(R.id.ll_top);
            TextView tv_top = helper.getView(R.id.tv_top);
            TextView tv_status_top = helper.getView(R.id.tv_status_top);
            TextView tv_status_buttom = helper.getView(R.id.tv_status_buttom);
            ImageView iv_aj = helper.getView(R.id.iv_aj);
            final String pic = item.getAjAuthPic();
            // The badge shows only for a non-blank picture URL, otherwise it takes no space.
            if (!MyTextUtils.isBlank(pic)) {
                iv_aj.setVisibility(View.VISIBLE);

                ImageUtils.loadImage260x260(context, pic, iv_aj);
            } else {
                iv_aj.setVisibility(View.GONE);
            }


            helper.setText(R.id.tv_zan_num, item.getFollowNumberStr());

            // Followed is kept as the string "true" or "false", not a boolean.
            if (item.getFollowed().equals("true")) {
                ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_false);
            }

            final TextView view = helper.getView(R.id.tv_zan_num);
            final ImageView iv_like = helper.getView(R.id.iv_like);
            helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Analytics fire only on the cart page and before the toggle, for both like
                    // and unlike.
                    if (whichPager == 1) {//购物车下的赞 点击
                        OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_LIKE_ITEM_FOLLOW);
                    }

                    if (item.getFollowed().equals("true")) {//已经点过赞 再点击取消赞
                        // Counts containing "k" are abbreviated and left unchanged; a plain "9"
                        // becomes "8" here or "10" on like.
                        if (!item.getFollowNumberStr().contains("k")) {
                            view.setText(Integer.parseInt(item.getFollowNumberStr()) - 1 + "");
                            item.setFollowNumberStr(Integer.parseInt(item.getFollowNumberStr()) - 1 + "");
                        }
                        iv_like.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        item.setFollowed("false");
                    } else {
                        // The callback fires only when liking, never when unliking.
                        if (iCallBack != null) {
                            iCallBack.toCollec();
                        }
                        //点赞
                        if (!item.getFollowNumberStr().contains("k")) {
                            view.setText(Integer.parseInt(item.getFollowNumberStr()) + 1 + "");
                            item.setFollowNumberStr(Integer.parseInt(item.getFollowNumberStr()) + 1 + "");
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        iv_like.setImageResource(R.mipmap.iv_atten_30_true);
                        item.setFollowed("true");
                    }
                    goColl(item.getItemUniqueId());
                }
            });

            DecorationBean decoration = item.getDecoration();
            // The sale tag is filled first; the root row is then hidden when the decoration
            // carries a non-empty label.
            GoodsSaleTagUtils.loadSaleTagNew(decoration, ll_top, tv_top);
            if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                ll_top_root.setVisibility(View.GONE);
            } else {
                ll_top_root.setVisibility(View.VISIBLE);
            }

            // If tv_top measures taller than tagWidth, its width is capped at tagWidth so the text
            // wraps; otherwise it wraps its content.
            int viewHeight = OtherUtils.getViewHeight(tv_top, false);
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv_top.getLayoutParams();
            if (viewHeight > tagWidth) {
                tvParams.width = tagWidth;
            } else {
                tvParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            tv_top.setLayoutParams(tvParams);
        }

    }


    /**
     * Lets the host react when a not-yet-liked item is liked.
     */
    public interface ICallBack {

        void toCollec();
    }

}
