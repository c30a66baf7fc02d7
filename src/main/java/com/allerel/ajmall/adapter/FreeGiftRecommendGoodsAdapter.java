/*
 * Shows recommended goods under the free-gift area through BaseMultiItemQuickAdapter. For view
 * types 0 and 1, convert fills in the image and prices and records the item's unique id in
 * listIds. Type 0 also sizes the image, shows the follow count and heart, wires the follow toggle
 * and applies the sale tags. A follow click updates the item and the row at once and stores the
 * follow or cancel endpoint in url_coll; goColl then posts the item id to that endpoint, so the
 * field must be set before goColl runs.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.FreeGiftGoodsListParentBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FreeGiftRecommendGoodsAdapter extends BaseMultiItemQuickAdapter<FreeGiftGoodsListParentBean, BaseViewHolder> {
    private Context context;
    /**
     * Endpoint for the next follow request; each follow click writes it just before goColl reads
     * it, so it holds whichever action was clicked last.
     */
    private String url_coll;
    private RecyclerView.RecycledViewPool viewPool;
    private HashSet<String> listIds;
    private int height;

    /**
     * Implemented by the host to react when a row becomes followed; it receives the row's layout
     * position.
     */
    public interface ICallBack {
        void onCall(int position);
    }

    private ICallBack iCallBack;


    /**
     * Only view type 0 gets a layout registered here, namely item_recom_index.
     */
    public FreeGiftRecommendGoodsAdapter(Context context, @Nullable List<FreeGiftGoodsListParentBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_recom_index);
        viewPool = new RecyclerView.RecycledViewPool();
        listIds = new HashSet<>();
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
    }

    /**
     * Posts id as itemUniqueId, with the request headers from OtherUtils, to whatever url_coll
     * held at the time of the call. The response does not change the UI, which the click has
     * already updated.
     */
    private void goColl(String id) {
        OkHttpUtils.post()
                .url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", id)
                .build()
                .execute(new BeanCallback(context) {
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

    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeGiftGoodsListParentBean item) {

        // Types 0 and 1 share the image, price and id-tracking part; only type 0 gets the follow
        // and tag parts below.
        if (helper.getItemViewType() == 0 || helper.getItemViewType() == 1) {
            listIds.add(item.getData().getItemUniqueId());

            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageUtils.loadImage260x260NoCrop(context, item.getData().getCoverUrl(), iv_pic);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvPriceUnit = helper.getView(R.id.tv_price_unit);
            TextView tv_price2 = helper.getView(R.id.tv_price2);

            String price = item.getData().getSalePrice();
            // Example: "9.90 USD" puts "9.90" in tvPrice and "USD" in tvPriceUnit; with no space,
            // tvPriceUnit keeps its earlier text.
            if (price.contains(" ")) {
                String[] prices = price.split(" ");
                tvPrice.setText(prices[0]);
                tvPriceUnit.setText(prices[1]);
            } else {
                tvPrice.setText(price);
            }
            tv_price2.setText(item.getData().getMarketPrice());
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            // Both branches set a colour on every bind, so a recycled row never keeps the red of a
            // decorated item.
            if (item.getData().getDecoration() != null) {
                tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }

        }
        if (helper.getItemViewType() == 0) {
            LinearLayout ll_top = helper.getView(R.id.ll_top);
            LinearLayout ll_top_root = helper.getView(R.id.ll_top_root);
            TextView tv_top = helper.getView(R.id.tv_top);
            TextView tv_status_top = helper.getView(R.id.tv_status_top);
            TextView tv_status_bottom = helper.getView(R.id.tv_status_buttom);


            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageView iv_pic_mengceng = helper.getView(R.id.iv_pic_mengceng);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            // The height is the screen width minus 72, halved for two columns: a width of 1080
            // gives (1080 - 72) / 2 = 504.
            params.height = (OtherUtils.getScreenWidth(context) - 72) / 2;
            iv_pic.setLayoutParams(params);
            // The overlay gets the same params object, so it always matches the image's height.
            iv_pic_mengceng.setLayoutParams(params);

            helper.setText(R.id.tv_zan_num, item.getData().getFollowNumberStr());

            // The followed state is stored as the string "true"; any other value shows the empty
            // heart.
            if (item.getData().getFollowed().equals("true")) {
                ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_false);
            }

            TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
            ImageView iv_like = helper.getView(R.id.iv_like);

            helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //先进行关注切换
                    OtherUtils.doPointForGoogle(context, "search_item_star");
                    if (item.getData().getFollowed().equals("true")) {
                        // Counts that contain "k" are abbreviated and left unchanged; plain counts
                        // change by one, so "5" becomes "4" on unfollow.
                        if (!item.getData().getFollowNumberStr().contains("k")) {
                            tv_zan_num.setText("" + (Integer.parseInt(item.getData().getFollowNumberStr()) - 1));
                            // The item is updated along with the view, so a later rebind of this
                            // row shows the new count.
                            item.getData().setFollowNumberStr("" + (Integer.parseInt(item.getData().getFollowNumberStr()) - 1));
                        }
                        iv_like.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        item.getData().setFollowed("false");
                    } else {
                        if (!item.getData().getFollowNumberStr().contains("k")) {
                            tv_zan_num.setText("" + (Integer.parseInt(item.getData().getFollowNumberStr()) + 1));
                            item.getData().setFollowNumberStr("" + (Integer.parseInt(item.getData().getFollowNumberStr()) + 1));
                        }
                        // Only following notifies the callback, and it passes the row's current
                        // layout position.
                        if (iCallBack != null) {
                            iCallBack.onCall(helper.getLayoutPosition());
                        }

                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        iv_like.setImageResource(R.mipmap.iv_atten_30_true);
                        item.getData().setFollowed("true");

                    }

                    // The request runs after the local state has flipped, so it goes to the
                    // endpoint that matches the new state while the UI already shows it.
                    goColl(item.getData().getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //获取标签数据
            DecorationBean decoration = item.getData().getDecoration();
            GoodsSaleTagUtils.loadSaleTagNew(decoration, ll_top, tv_top, tv_status_top, tv_status_bottom);
            // ll_top_root is hidden when the decoration has a non-empty label, and shown
            // otherwise, including when there is no decoration.
            if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                ll_top_root.setVisibility(View.GONE);
            } else {
                ll_top_root.setVisibility(View.VISIBLE);
            }


        }


    }


}
