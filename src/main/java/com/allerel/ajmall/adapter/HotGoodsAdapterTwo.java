/*
 * Adapter for a grid of product cards that fills each row with the price split into amount and
 * unit, a struck-through market price, a follow count with a heart icon, a cover image, a badge,
 * sale tags and an add-to-cart button. BaseQuickAdapter calls convert for every row it shows.
 * convert records the item id in listIds and installs click handlers. The heart handler updates
 * the bean and the views right away, stores the follow or unfollow endpoint in url_coll and then
 * calls goColl, which reads that field. The cart handler tells the optional iCallBack first, then
 * picks its tracking event and source from whichPage before opening the add-to-cart popup.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotGoodsAdapterTwo extends BaseQuickAdapter<GoodsListBean, HotGoodsAdapterTwo.MyHolder> {
    private Context context;
    /**
     * Ids of every item bound so far; the set drops repeats, grows as rows are bound, is never
     * cleared here and is handed out through getListIds.
     */
    private HashSet<String> listIds;
    /**
     * Endpoint for the next follow request; the heart click writes it immediately before goColl
     * reads it.
     */
    private String url_coll;
    /**
     * Caller-set page marker; only the value 1 switches add-to-cart tracking to the cart variant,
     * and any other value, including the default 0, uses the plain one.
     */
    private int whichPage;
    /**
     * Widest the tvTop tag may be: a quarter of the screen width minus 70, using integer division,
     * so a 1080 px screen gives (1080 - 70) / 4 = 252.
     */
    private int tagWidth;

    private ICallBack iCallBack;

    public interface ICallBack {
        void addToCart(int position);
    }

    public HotGoodsAdapterTwo(Context context, @Nullable List<GoodsListBean> data) {
        super(R.layout.item_recom_index_for_action, data);
        this.context = context;
        listIds = new HashSet<>();
        // Computed once here, so a later change in screen width does not update it.
        tagWidth = (OtherUtils.getScreenWidth(context) - 70)/4;
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final MyHolder holder, final GoodsListBean goodsBean) {
        listIds.add(goodsBean.getItemUniqueId());

        String ajAuthPic = goodsBean.getAjAuthPic();

        // The badge row shows only for a non-blank badge picture and is hidden otherwise, so a
        // recycled row never keeps an old badge.
        if (!MyTextUtils.isBlank(ajAuthPic)){
            holder.rl_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context,ajAuthPic,holder.iv_aj);
        }else{
            holder.rl_aj.setVisibility(View.GONE);
        }

        //处理价格单位
        String salePrice = goodsBean.getSalePrice();
        // A price such as "99 pc" splits into "99" for tvPrice and "pc" for tvPriceUnit; with
        // several spaces, only the first two pieces are shown.
        if (salePrice.contains(" ")){
            String[] split = salePrice.split(" ");
            holder.tvPrice.setText(split[0]);
            holder.tvPriceUnit.setText(split[1]);
        }else {
            holder.tvPrice.setText(salePrice);

        }
        holder.tvPrice2.setText(goodsBean.getMarketPrice());
        // setFlags replaces all of the paint's flags with the strike-through flag instead of
        // adding it to the existing ones.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //喜欢数量
        holder.tvZanNum.setText(goodsBean.getFollowNumberStr());
        //确定PIC高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
        // The image is made roughly half the screen wide minus the margins, e.g. (1080 - 60) / 2 =
        // 510 px tall; the same params object also goes to the overlay, so both stay the same
        // size.
        layoutParams.height = (OtherUtils.getScreenWidth(context) - 60) / 2;
        holder.ivPic.setLayoutParams(layoutParams);
        holder.ivPicMengceng.setLayoutParams(layoutParams);
        //喜欢true false
        if (goodsBean.getFollowed().equals("true")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }

        // These are the same views as tvZanNum and ivLike, held in locals so the click listener
        // below can reach them.
        TextView viewById = holder.getView(R.id.tv_zan_num);
        ImageView like = (ImageView) holder.getView(R.id.iv_like);
        // A new listener is set on every bind, so it always works on this row's current bean.
        holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (goodsBean.getFollowed().equals("true")) {
                    // Counts containing "k" are abbreviated and cannot be parsed, so only the icon
                    // and state flip; a plain count such as "12" becomes "11" in both the view and
                    // the bean.
                    if (!goodsBean.getFollowNumberStr().contains("k")) {
                        viewById.setText("" + (Integer.parseInt(goodsBean.getFollowNumberStr()) - 1));
                        goodsBean.setFollowNumberStr("" + (Integer.parseInt(goodsBean.getFollowNumberStr()) - 1));
                    }
                    like.setImageResource(R.mipmap.iv_atten_30_false);
                    // url_coll must be set before goColl runs, because goColl takes its endpoint
                    // from this field.
                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                    goodsBean.setFollowed("false");
                } else {
                    if (!goodsBean.getFollowNumberStr().contains("k")) {
                        viewById.setText("" + (Integer.parseInt(goodsBean.getFollowNumberStr()) + 1));
                        goodsBean.setFollowNumberStr("" + (Integer.parseInt(goodsBean.getFollowNumberStr()) + 1));
                    }
                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                    like.setImageResource(R.mipmap.iv_atten_30_true);
                    goodsBean.setFollowed("true");
                }
                // The view and the bean already show the new state before the request is sent.
                goColl(goodsBean.getItemUniqueId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //显示图片
        ImageView ivPic = new WeakReference<>(holder.ivPic).get();
        if (null != ivPic) {
            ImageUtils.loadImage260x260Circular(context, goodsBean.getCoverUrl(), ivPic,18);
        }

        DecorationBean decoration = goodsBean.getDecoration();

        // Items with decoration data get a red price and unit; all others get dark grey.
        if (decoration != null){
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_EE5456));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_EE5456));
        }else {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
        }

        //处理标签
        GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom, true);

        // A non-empty decoration label hides the whole top tag row.
        if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
            holder.ll_top_root.setVisibility(View.GONE);
        }else{
            holder.ll_top_root.setVisibility(View.VISIBLE);
        }

        //如果tvTop的测量值大于tagWidth则宽度限制为tagWidth,否则按照wrap_content
        int viewWidth = OtherUtils.getViewHeight(holder.tvTop, false);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.tvTop.getLayoutParams();

        if (viewWidth > tagWidth){
            layoutParams1.width = tagWidth;
        }else {
            layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.tvTop.setLayoutParams(layoutParams1);

        // The add-to-cart button is shown on every row.
        holder.rl_choose_options.setVisibility(View.VISIBLE);

        holder.rl_choose_options.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null){
                    // The position is read at click time, so it matches the row's current place in
                    // the list.
                    iCallBack.addToCart(holder.getLayoutPosition());
                }
                String src;
                // Page 1 sends the cart-specific event and source "spread_cart"; every other page
                // sends "spread".
                if (whichPage == 1) {
                    OtherUtils.doPointForGoogle(context, "spread_cart_item_add_to_cart");
                    src = "spread_cart";
                } else {
                    OtherUtils.doPointForGoogle(context, "spread_tap_add_to_cart");
                    src = "spread";
                }
                // A new helper is built per click from the item's id, source data and the chosen
                // source, then shows a toast, opens the popup and loads the popup's data in that
                // order.
                AddCartUtil addCartUtil = new AddCartUtil(context, goodsBean.getItemUniqueId(), goodsBean.getSourceParam(), goodsBean.getSourceScene(), src);
                addCartUtil.setIsShowToast(true);
                addCartUtil.loadPop();
                addCartUtil.getDataForPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses the companion
     * binding class.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_pic_mengceng)
        ImageView ivPicMengceng;
        @BindView(R.id.iv_like)
        ImageView ivLike;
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
        @BindView(R.id.rl_aj)
        RelativeLayout rl_aj;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.rl_choose_options)
        RelativeLayout rl_choose_options;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Posts the item id as itemUniqueId, with the shared request headers, to whichever endpoint
     * url_coll currently holds; the response does not change the row, which already shows the new
     * follow state.
     */
    private void goColl(String id) {
        PostFormBuilder post = OkHttpUtils.post();
        post.url(url_coll).headers(OtherUtils.getHeaderParams(context));
        post.addParams("itemUniqueId", id);
        post.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // responseBody comes from BeanCallback, the base callback class.
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {

                }
            }
        });
    }
}
