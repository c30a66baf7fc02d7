/*
 * Shows a RecyclerView list of goods made of header rows and two kinds of goods cards, chosen per
 * position by the bean's type value (1, 2 or 3). getItemViewType maps that value to a view type,
 * and onCreateViewHolder inflates a layout and wraps it in the matching holder. onBindViewHolder
 * then fills the price, cover, badge, sale tag and follow state from the GoodsListBean at that
 * position. Tapping a card opens GoodsDetailsActivity. Tapping the follow control changes the
 * bean's followed flag and count at once, stores the add or cancel endpoint in the shared url_coll
 * field and calls goColl, which posts to that endpoint and broadcasts a DoLoginEvent when the
 * reply succeeds. Each bound non-header row also records its item id in listIds, which callers
 * read through getListIds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HotGoodsAdapterForAtten extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list reference. It is read by position on every bind and again inside the
     * click listeners.
     */
    private List<GoodsListBean> data;
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Ids of goods rows bound so far. The set ignores repeats, so rebinding a row after scrolling
     * adds nothing, and rows never bound are not in it.
     */
    private HashSet<String> listIds;

    /**
     * Each view-type constant equals the bean type value it stands for, so getItemViewType returns
     * 1, 2 or 3 unchanged, and 0 for any other value.
     */
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_CHILD = 2;
    public static final int ITEM_CHILD_THREE = 3;

    public HotGoodsAdapterForAtten(Context context, @Nullable List<GoodsListBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

        //已绑定商品的 id 集合
        listIds = new HashSet<>();
        // Upper limit for the sale-tag label width: a quarter of what remains after subtracting 70
        // from the screen width. On a 1080-wide screen, (1080 - 70) / 4 = 252 with integer
        // division.
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
    }


    /**
     * Endpoint for the next goColl call. The follow listeners write it just before calling goColl,
     * and one field serves every row.
     */
    private String url_coll;
    private int tagWidth;

    /**
     * 收藏请求
     *
     * @param itemUniqueId
     */
    private void goColl(String itemUniqueId) {
        // Posts itemUniqueId with OtherUtils' header params to whatever url_coll holds at this
        // moment, so callers must set url_coll first. The reply arrives later in the BeanCallback
        // below.
        OkHttpUtils.post().url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", itemUniqueId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only hands off to BeanCallback; the icon and count the listener already
                        // changed are left as they are.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Reads responseBody after super.onResponse has run and parses it as JSON
                        // to check its code field.
                        JSONObject object = JSON.parseObject(responseBody);

                        // Any other code posts nothing, and the change already shown in the row
                        // stays.
                        if (object.getString("code").equals("000000")) {
                            //请求成功后发送事件
                            DoLoginEvent event = new DoLoginEvent();
                            // Flag 1 is what DoLoginEvent subscribers on the default EventBus
                            // receive from this follow request.
                            event.setFlag(1);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Header and goods rows each take one position, so the count is the list size.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to a header, 2 to a MyHolder card and 3 to a MyHolderChildThree card.
        if (data.get(position).getType() == 1) {
            return ITEM_HEADER;
        } else if (data.get(position).getType() == 2) {
            return ITEM_CHILD;
        } else if (data.get(position).getType() == 3) {
            return ITEM_CHILD_THREE;
        }
        return 0;
    }

    /**
     * Returns the live set, so binds that happen later keep adding to what the caller holds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header rows take the title and show the tip layout. Every other row, whatever its type,
        // adds its id to listIds before the type-specific binding below.
        if (data.get(position).getType() == 1) {
            MyHolderHead holderHead = (MyHolderHead) holder;
            holderHead.tvTitle.setText(data.get(position).getTitle());
            holderHead.rlTitleTip.setVisibility(View.VISIBLE);
        } else {
            listIds.add(data.get(position).getItemUniqueId());
        }

        // These checks are separate ifs rather than else-ifs, so a type 1 row simply matches
        // neither.
        if (data.get(position).getType() == 2) {
            final MyHolder myHolder = (MyHolder) holder;


            // The cover height is half of (screen width minus 74): on a 1080-wide screen, (1080 -
            // 74) / 2 = 503. The same params object goes to the overlay image, so both views keep
            // the same size.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolder.ivPic.getLayoutParams();
            int h = (OtherUtils.getScreenWidth(context) - 74) / 2;
            params.height = h;

            myHolder.ivPic.setLayoutParams(params);
            myHolder.ivPicMengceng.setLayoutParams(params);
            final GoodsListBean bean = data.get(position);

            //认证角标
            String ajAuthPic = bean.getAjAuthPic();
            // The badge shows only when ajAuthPic is not blank. Otherwise it is hidden, so a
            // recycled view does not keep the previous row's badge.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                myHolder.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, myHolder.iv_aj);
            } else {
                myHolder.iv_aj.setVisibility(View.GONE);
            }

            //显示价格
            String salePrice = bean.getSalePrice();
            // A price containing a space is split into number and unit: "12.5 kg" gives "12.5" and
            // "kg", and any parts after the second are dropped.
            if (salePrice.contains(" ")) {
                String[] priceSplit = salePrice.split(" ");
                myHolder.tvPrice.setText(priceSplit[0]);
                myHolder.tvPriceUnit.setText(priceSplit[1]);
            } else {
                myHolder.tvPrice.setText(salePrice);
            }
            myHolder.tvPrice2.setText(bean.getMarketPrice());
            // setFlags replaces all paint flags with the strike-through flag, so the market price
            // is drawn crossed out.
            myHolder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myHolder.tvZanNum.setText(bean.getFollowNumberStr());
            // followed is a string; only the exact text "true" shows the followed icon.
            if (bean.getFollowed().equals("true")) {
                myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }
            ImageUtils.loadImage260x260NoCrop(context, bean.getCoverUrl(), myHolder.ivPic);

            // Decorated items get the red_FD4A37 price colour and others get black_333333. Both
            // views are set every time, so a recycled row does not keep the old colour.
            if (bean.getDecoration() != null) {
                myHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                myHolder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                myHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                myHolder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }


            DecorationBean decorationBean = bean.getDecoration();

            // The sale-tag views are handed the decoration, which may be null, before the width
            // check below measures tvTop.
            GoodsSaleTagUtils.loadSaleTagNew(decorationBean,myHolder.llTop,myHolder.tvTop);

            // The top block is hidden only when a decoration with a non-empty label exists; a null
            // decoration or an empty label shows it.
            if(decorationBean!=null && !TextUtils.isEmpty(decorationBean.getLabel())){
                myHolder.ll_top_root.setVisibility(View.GONE);
            }else{
                myHolder.ll_top_root.setVisibility(View.VISIBLE);
            }


            // tvTop is measured through OtherUtils.getViewHeight(tvTop, false) after the tag is
            // loaded. With tagWidth 252, a measure of 300 fixes the width at 252, while 200 leaves
            // it as WRAP_CONTENT.
            int labelBottomWidth = OtherUtils.getViewHeight(myHolder.tvTop, false);
            LinearLayout.LayoutParams labelBottomParam = (LinearLayout.LayoutParams) myHolder.tvTop.getLayoutParams();
            if (labelBottomWidth > tagWidth) {
                labelBottomParam.width = tagWidth;
            } else {
                labelBottomParam.width = (int) FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            myHolder.tvTop.setLayoutParams(labelBottomParam);


            //商品详情
            myHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Reads the bean at the position captured when the row was bound and passes
                    // its id, sourceParam and sourceScene to GoodsDetailsActivity in a Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", data.get(position).getItemUniqueId());
                    bundle.putString("sourceParam", data.get(position).getSourceParam());
                    bundle.putString("sourceScene", data.get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    // Reports the click to the Sensors Data SDK after the detail screen is opened.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            //收藏
            myHolder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The row and the bean change before the request is sent. The count changes
                    // only when it has no "k": unfollowing turns "12" into "11", following turns
                    // "12" into "13", and "1.2k" stays as shown.
                    if (bean.getFollowed().equals("true")) {
                        if (!bean.getFollowNumberStr().contains("k")) {
                            myHolder.tvZanNum.setText(Integer.parseInt(bean.getFollowNumberStr()) - 1 + "");
                            bean.setFollowNumberStr(Integer.parseInt(bean.getFollowNumberStr()) - 1 + "");
                        }
                        myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        // url_coll must hold the cancel endpoint before goColl below reads it.
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        bean.setFollowed("false");
                    } else {
                        if (!bean.getFollowNumberStr().contains("k")) {
                            myHolder.tvZanNum.setText(Integer.parseInt(bean.getFollowNumberStr()) + 1 + "");
                            bean.setFollowNumberStr("" + (Integer.parseInt(bean.getFollowNumberStr()) + 1));
                        }
                        // Same ordering rule for the add endpoint: it is written before goColl
                        // runs.
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        bean.setFollowed("true");
                    }

                    //使用网络根据关注情况修改关注状态.
                    goColl(bean.getItemUniqueId());
                    // Reports the follow tap after the request has been started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });


        }
        // Uses the same layout as type 2, but its holder has no llLike, so the follow tap is taken
        // on the ivLike icon itself.
        if (data.get(position).getType() == 3) {
            final MyHolderChildThree holderThree = (MyHolderChildThree) holder;
            final GoodsListBean bean = data.get(position);

            //认证角标
            String ajAuthPic = bean.getAjAuthPic();
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                holderThree.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, holderThree.iv_aj);
            } else {
                holderThree.iv_aj.setVisibility(View.GONE);
            }


            // Same cover height rule as type 2 rows, applied to both the cover and the overlay.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holderThree.ivPic.getLayoutParams();
            int h = (OtherUtils.getScreenWidth(context) - 74) / 2;
            params.height = h;

            holderThree.ivPic.setLayoutParams(params);
            holderThree.ivPicMengceng.setLayoutParams(params);
            //商品详情
            holderThree.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", data.get(position).getItemUniqueId());
                    bundle.putString("sourceParam", data.get(position).getSourceParam());
                    bundle.putString("sourceScene", data.get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // Reads data.get(position), which is the same object as bean, so both names see the
            // same follow state.
            holderThree.tvZanNum.setText(data.get(position).getFollowNumberStr());
            String salePrice = data.get(position).getSalePrice();
            if (salePrice.contains(" ")) {
                String[] priceSplit = salePrice.split(" ");
                holderThree.tvPrice.setText(priceSplit[0]);
                holderThree.tvPriceUnit.setText(priceSplit[1]);
            } else {
                holderThree.tvPrice.setText(salePrice);
            }
            holderThree.tvPrice2.setText(data.get(position).getMarketPrice());
            holderThree.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ImageUtils.loadImage260x260NoCrop(context, data.get(position).getCoverUrl(), holderThree.ivPic);

            // Same colour rule as type 2 rows, chosen by whether a decoration exists.
            if (data.get(position).getDecoration() != null) {
                holderThree.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                holderThree.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));

            } else {
                holderThree.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                holderThree.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));

            }

            DecorationBean decorationBean = bean.getDecoration();
            // Same tag loading, visibility rule and width limit as type 2 rows, in the same order,
            // so the measure sees the loaded tag.
            GoodsSaleTagUtils.loadSaleTagNew(decorationBean,holderThree.llTop,holderThree.tvTop);

            if(decorationBean!=null && !TextUtils.isEmpty(decorationBean.getLabel())){
                holderThree.ll_top_root.setVisibility(View.GONE);
            }else{
                holderThree.ll_top_root.setVisibility(View.VISIBLE);
            }

            int labelBottomWidth = OtherUtils.getViewHeight(holderThree.tvTop, false);
            LinearLayout.LayoutParams labelBottomParam = (LinearLayout.LayoutParams) holderThree.tvTop.getLayoutParams();
            if (labelBottomWidth > tagWidth) {
                labelBottomParam.width = tagWidth;
            } else {
                labelBottomParam.width = (int) FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            holderThree.tvTop.setLayoutParams(labelBottomParam);


            // Sets tvPrice's colour again by the same decoration test, which gives the colour
            // already chosen above.
            if (data.get(position).getDecoration() == null) {
                holderThree.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                holderThree.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            }
            // Follow icon from the bean's followed string; only "true" shows the followed icon.
            if (data.get(position).getFollowed().equals("true")) {
                holderThree.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                holderThree.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }
            // Same optimistic toggle as type 2 rows: count, icon, bean flag and url_coll change
            // first, then goColl sends the request.
            holderThree.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (bean.getFollowed().equals("true")) {
                        if (!bean.getFollowNumberStr().contains("k")) {
                            holderThree.tvZanNum.setText(Integer.parseInt(bean.getFollowNumberStr()) - 1 + "");
                            bean.setFollowNumberStr(Integer.parseInt(bean.getFollowNumberStr()) - 1 + "");
                        }
                        holderThree.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        bean.setFollowed("false");
                    } else {
                        if (!bean.getFollowNumberStr().contains("k")) {
                            holderThree.tvZanNum.setText(Integer.parseInt(bean.getFollowNumberStr()) + 1 + "");
                            bean.setFollowNumberStr("" + (Integer.parseInt(bean.getFollowNumberStr()) + 1));
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        holderThree.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        bean.setFollowed("true");

                    }

                    //使用网络根据关注情况修改关注状态.
                    goColl(bean.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout_ attributes of each layout's root element are
        // not applied. Types 2 and 3 share item_recom_index.
        if (viewType == ITEM_HEADER) {
            View view = inflater.inflate(R.layout.view_empty_tip, null);
            return new MyHolderHead(view);
        } else if (viewType == ITEM_CHILD) {
            View view = inflater.inflate(R.layout.item_recom_index, null);
            return new MyHolder(view);
        } else if (viewType == ITEM_CHILD_THREE) {
            View view = inflater.inflate(R.layout.item_recom_index, null);
            return new MyHolderChildThree(view);
        }

        // Reached only when the view type matches none of the three constants, that is for 0.
        return null;
    }


    /**
     * View holder for type 2 cards; ButterKnife.bind in the constructor fills these sixteen fields
     * through MyHolder_ViewBinding.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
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
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_choose_options)
        RelativeLayout rl_choose_options;

        /**
         * Binding happens here, so every field is set before onBindViewHolder uses the holder.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View holder for type 3 cards: the same views as MyHolder except llLike.
     */
    static class MyHolderChildThree extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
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
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_choose_options)
        RelativeLayout rl_choose_options;


        /**
         * ButterKnife.bind fills the fields through MyHolderChildThree_ViewBinding, which throws
         * if item_recom_index lacks any bound id.
         */
        public MyHolderChildThree(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * View holder for header rows: title text, a tip layout the adapter makes visible, and the
     * root layout.
     */
    static class MyHolderHead extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_title_tip)
        RelativeLayout rlTitleTip;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        /**
         * Filled through MyHolderHead_ViewBinding from the view_empty_tip layout.
         */
        public MyHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
