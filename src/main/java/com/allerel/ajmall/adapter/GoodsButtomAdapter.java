/*
 * Builds product cards for an adapter-backed list from GoodsListBean items, and lets the user
 * follow or unfollow a product from its card. getView inflates or reuses a row, then fills the
 * price, pictures, sale tag and follow state from the bean. It also installs click listeners that
 * report the position to the registered OnItemClickListener. A tap on the heart flips the bean's
 * follow flag and count locally, stores the chosen endpoint in url_coll, and then goColl posts the
 * item id to it. listIds gathers the id of every row rendered and is exposed through getListIds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsButtomAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListBean> list;
    private LayoutInflater inflater;
    /**
     * Written by the follow click just before goColl reads it, so it holds whichever endpoint the
     * latest tap chose.
     */
    private String url_coll;
    /**
     * Ids of items drawn so far. It is a set, so rows drawn again add nothing new.
     */
    private HashSet<String> listIds;
    /**
     * Upper bound for the sale tag's width: a quarter of the screen width minus 70. For example,
     * (1080 - 70) / 4 = 252 with integer division.
     */
    private int tagWidth;

    public GoodsButtomAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
        listIds = new HashSet<>();
        inflater = LayoutInflater.from(context);
        tagWidth=(OtherUtils.getScreenWidth(context)-70)/4;
    }


    /**
     * 关注/收藏
     */
    private void goColl(String id) {

        // Posts the item id, with the header params from OtherUtils, to url_coll, so url_coll must
        // be set before this call. The caller has already changed the icon and count before this
        // request goes out.
        OkHttpUtils.post().url(url_coll).headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", id)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors go only to BeanCallback's own handling.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                JSON.parseObject(responseBody).getString("code").equals("000000");

            }
        });


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            // Inflated without a parent. A new row stores its holder as the tag, so a recycled row
            // skips the view lookups.
            v = inflater.inflate(R.layout.item_recom_index, null);
            holder = new ViewHolder(v);
            v.setTag(holder);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            // Sized only when a row is inflated. On a 1080-pixel screen the height is (1080 - 74)
            // / 2 = 503. The overlay gets the same params object, so both views share that height.
            layoutParams.height = (OtherUtils.getScreenWidth(context) - 74) / 2;
            holder.ivPic.setLayoutParams(layoutParams);
            holder.ivPicMengceng.setLayoutParams(layoutParams);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Runs on every bind, including rebinds of the same position; the set drops duplicates.
        listIds.add(list.get(position).getItemUniqueId());

        final GoodsListBean bean = list.get(position);

        String image_aj = bean.getAjAuthPic();
        // The badge shows only for a non-blank picture. Otherwise it is hidden, so a reused row
        // drops the previous item's badge.
        if(!MyTextUtils.isBlank(image_aj)){
            holder.iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context,image_aj,holder.iv_aj);
        }else{
            holder.iv_aj.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind so they capture this call's position and bean rather
        // than those of the row's earlier item. The card and the options area both report the same
        // position.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.rl_choose_options.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.tvZanNum.setText(list.get(position).getFollowNumberStr());

        String salePrice = list.get(position).getSalePrice();

        // A price containing a space is split into amount and unit. For example, "99 yuan" gives
        // "99" and "yuan"; any pieces after the second are dropped.
        if(salePrice.contains(" ")){
            String[] temps = salePrice.split(" ");
            holder.tvPrice.setText(temps[0]);
            holder.tvPriceUnit.setText(temps[1]);
        }else{
            holder.tvPrice.setText(salePrice);
        }

        holder.tvPrice2.setText(list.get(position).getMarketPrice());
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        ImageView ivPic = new WeakReference<>(holder.ivPic).get();
        if (ivPic != null) {
            ImageUtils.loadImage260x260NoCrop(context, list.get(position).getCoverUrl(), ivPic);
        }
        DecorationBean decoration = list.get(position).getDecoration();
        // A non-null decoration turns the price and unit red, and without one they are dark. Both
        // branches set the color because rows are reused.
        if (null != decoration) {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));

        }else{
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));

        }

        GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop);


        // A non-empty decoration label hides ll_top_root. A null decoration or an empty label
        // shows it.
        if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
            holder.ll_top_root.setVisibility(View.GONE);
        } else {
            holder.ll_top_root.setVisibility(View.VISIBLE);

        }

        // The value OtherUtils returns for tvTop is compared with tagWidth. With tagWidth 252, a
        // value of 300 clamps the tag to 252, while 200 lets it wrap its content.
        int viewWidth = OtherUtils.getViewHeight(holder.tvTop, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvTop.getLayoutParams();
        if(viewWidth>tagWidth){   //限制子控件
            layoutParams.width=tagWidth;
        }else{
            layoutParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        holder.tvTop.setLayoutParams(layoutParams);

        // Only the exact string "true" shows the filled icon; any other value shows the empty one.
        if (list.get(position).getFollowed().equals("true")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }
        ViewHolder finalHolder = holder;
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "2000026", "1500", "product-details");

                OtherUtils.doPointNum(context, "tap_item_detail_like_item_follow", "tap_item_detail_like_item_follow_personal");

                if (bean.getFollowed().equals("true")) {
                    // Counts containing "k" are left as they are; plain numbers move by one, so
                    // "12" becomes "11" on unfollow. A plain count that is not an integer makes
                    // parseInt throw NumberFormatException.
                    if (!bean.getFollowNumberStr().contains("k")) {
                        finalHolder.tvZanNum.setText((Integer.parseInt(bean.getFollowNumberStr()) - 1) + "");
                        bean.setFollowNumberStr((Integer.parseInt(bean.getFollowNumberStr()) - 1) + "");
                    }
                    finalHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                    // The endpoint chosen here is read by goColl below, so both branches must set
                    // it before that call.
                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                    bean.setFollowed("false");
                } else {
                    if (!bean.getFollowNumberStr().contains("k")) {
                        finalHolder.tvZanNum.setText((Integer.parseInt(bean.getFollowNumberStr()) + 1) + "");
                        bean.setFollowNumberStr((Integer.parseInt(bean.getFollowNumberStr()) + 1) + "");
                    }
                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                    finalHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                    bean.setFollowed("true");
                }

                goColl(bean.getItemUniqueId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_pic_mengceng)
        ImageView ivPicMengceng;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.tv_top2)
        TextView tvTop2;
        @BindView(R.id.tv_top3)
        TextView tvTop3;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_choose_options)
        TextView tvChooseOptions;
        @BindView(R.id.rl_choose_options)
        RelativeLayout rl_choose_options;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            // Fills the annotated fields through GoodsButtomAdapter$ViewHolder_ViewBinding; a
            // missing id throws here.
            ButterKnife.bind(this, view);

        }
    }
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Listeners read this field on each click, so the most recently set listener is the one
     * called.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
