/*
 * Fills a RecyclerView from a list of InsHotBean entries, each row showing one large logo image
 * and up to two product tiles with cover, price, currency, sale tag and an add button. The
 * constructor fixes a picture width at 41/75 of the screen width, and onBindViewHolder derives
 * every image and column size from it. Listeners are created again on each bind and capture that
 * position and its itemViews list. They open actions through AdverUtils, start AddCartUtil for the
 * add buttons, and report events through PointUtils under page "1560" and scene "curve-fashion".
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.InsHotBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.List;

/**
 * 频道 - 时尚 - ins
 */
public class InsShopChildAdapter extends RecyclerView.Adapter<InsShopChildAdapter.MyHolder> {
    /**
     * Held by reference; getItemCount and every bind and click read it directly.
     */
    private List<InsHotBean> mList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Side of the square logo image in pixels; e.g. a 1080 px screen gives 1080 * 41 / 75 = 590.4,
     * and each product column is then ((int) 590.4 - 10) / 2 = 290 px wide.
     */
    private float ivPicWidth;

    public InsShopChildAdapter(Context context, List<InsHotBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        // The f literals make this a float product and division, so the fraction is kept until the
        // casts in onBindViewHolder.
        ivPicWidth = OtherUtils.getScreenWidth(context) * 41f / 75f;
    }


    /**
     * Reports an event with only an action id, under the fixed page id and scene shared by every
     * event of this adapter.
     */
    private void doPointForPager(String actionId) {
        PointUtils.loadInPagerInfos(context, actionId, "1560", "curve-fashion");
    }


    /**
     * Same report plus param, which the click handlers pass as a JSON string naming the clicked
     * picture or item.
     */
    private void doPointForPager(String actionId, String param) {
        PointUtils.loadInPagerInfosWithParam(context, actionId, "1560", "curve-fashion", param);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, so the row gets layout params suited to the
        // parent while RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_ins_shop_child, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final int pos = position;
        // Index 0 is read without a size check everywhere below, while index 1 is only used behind
        // the size check at the right column.
        final List<InsHotBean.ItemViewsBean> itemViews = mList.get(pos).getItemViews();
        DecorationBean decoration = itemViews.get(0).getDecoration();
        // loadSaleTagNew fills llTop and tvTop from the decoration. Independently, llTopRoot is
        // hidden when the decoration has a non-empty label and shown otherwise.
        GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop, null, null, true);
        // Both branches set visibility because holders are reused; setting only one would leave
        // the state of an earlier row.
        if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
            holder.llTopRoot.setVisibility(View.GONE);
        } else {
            holder.llTopRoot.setVisibility(View.VISIBLE);
        }
        ImageUtils.loadImage260x260Circular(context, mList.get(pos).getLogoUrl(), holder.ivPicBig, 20);
        ImageUtils.loadImage260x260Circular(context, itemViews.get(0).getCoverUrl(), holder.ivPic1, 20);
        holder.tvPrice.setText(itemViews.get(0).getSalePrice());
        holder.tvPrice.setTextColor(OtherUtils.parseColor(itemViews.get(0).getPriceColor()));
        holder.tvPrice2.setText(itemViews.get(0).getCurrency());
        holder.tvPrice2.setTextColor(OtherUtils.parseColor(itemViews.get(0).getPriceColor()));
        // Forces the logo square at ivPicWidth, replacing whatever size the layout gave it.
        holder.ivPicBig.setLayoutParams(new LinearLayout.LayoutParams((int) ivPicWidth, (int) ivPicWidth));

        // The left image fills its column's width and is as tall as the column is wide, half of
        // ivPicWidth less 10 px, so the tile is square; e.g. 290 by 290 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) ivPicWidth - 10) / 2);
        holder.ivPic1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(((int) ivPicWidth - 10) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.ll_left.setLayoutParams(llLp);
        // With a single product the right column is hidden; its listeners are still set below, but
        // a GONE view takes no clicks, so itemViews.get(1) is not reached.
        if (itemViews.size() > 1) {
            ImageUtils.loadImage260x260Circular(context, itemViews.get(1).getCoverUrl(), holder.ivPic1Right, 20);
            holder.tvPriceRight.setText(itemViews.get(1).getSalePrice());
            holder.tvPriceRight.setTextColor(OtherUtils.parseColor(itemViews.get(1).getPriceColor()));
            holder.tvPrice2Right.setText(itemViews.get(1).getCurrency());
            holder.tvPrice2Right.setTextColor(OtherUtils.parseColor(itemViews.get(1).getPriceColor()));
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) ivPicWidth - 10) / 2);
            holder.ivPic1Right.setLayoutParams(lp2);
            LinearLayout.LayoutParams llLp2 = new LinearLayout.LayoutParams(((int) ivPicWidth - 10) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_right.setLayoutParams(llLp2);
            // Made visible explicitly because a reused holder may have been hidden by a
            // one-product row.
            holder.ll_right.setVisibility(View.VISIBLE);
            DecorationBean decoration2 = itemViews.get(1).getDecoration();
            GoodsSaleTagUtils.loadSaleTagNew(decoration2, holder.llTop2, holder.tvTop2, null, null, true);
            if (decoration2 != null && !TextUtils.isEmpty(decoration2.getLabel())) {
                holder.llTopRoot2.setVisibility(View.GONE);
            } else {
                holder.llTopRoot2.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_right.setVisibility(View.GONE);
        }
        // pos and itemViews are captured as final values, so each listener acts on the data bound
        // here; a reused holder gets fresh listeners on its next bind.
        holder.ivPicBig.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pic_id", mList.get(pos).getId());
                // The logo click is reported before navigation and even when the entry has no
                // action.
                doPointForPager("3000002", jsonObject.toString());
                ActionPagerBean action = mList.get(pos).getAction();
                if (action != null) {
                    AdverUtils.toAdverForObj(context, action);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.ivPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unlike the logo, a product click is reported only when an action exists, and
                // after navigating.
                ActionPagerBean action = itemViews.get(0).getAction();
                if (action != null) {
                    AdverUtils.toAdverForObj(context, action);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("item_id", itemViews.get(0).getItemUniqueId());
                    doPointForPager("3000003", jsonObject.toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.ivPic1Right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActionPagerBean action = itemViews.get(1).getAction();
                if (action != null) {
                    AdverUtils.toAdverForObj(context, action);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("item_id", itemViews.get(1).getItemUniqueId());
                    doPointForPager("3000003", jsonObject.toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Scans the action's params for "target_id"; if it occurs more than once the last
                // value wins. An empty or absent id ends the click after the tracking call,
                // without touching the cart.
                ActionPagerBean action = itemViews.get(0).getAction();
                List<ParamsBean> params = action.getParams();
                String targetId = "";
                for (int i = 0; i < params.size(); i++) {
                    if (params.get(i).getName().equals("target_id")) {
                        targetId = params.get(i).getValue();
                    }
                }
                if (TextUtils.isEmpty(targetId)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The product id, the action's source param and scene, and the scene string go
                // into AddCartUtil; toasts are enabled, then loadPop and getDataForPop are called
                // in that order.
                AddCartUtil addCartUtil = new AddCartUtil(context, targetId, action.getSourceParam(), action.getSourceScene(), "curve-fashion");
                addCartUtil.setIsShowToast(true);
                addCartUtil.loadPop();
                addCartUtil.getDataForPop();
                doPointForPager("3000004");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tv_add_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same add-to-cart flow as the left button, driven by the second product's action.
                ActionPagerBean action = itemViews.get(1).getAction();
                List<ParamsBean> params = action.getParams();
                String targetId = "";
                for (int i = 0; i < params.size(); i++) {
                    if (params.get(i).getName().equals("target_id")) {
                        targetId = params.get(i).getValue();
                    }
                }
                if (TextUtils.isEmpty(targetId)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                AddCartUtil addCartUtil = new AddCartUtil(context, targetId, action.getSourceParam(), action.getSourceScene(), "curve-fashion");
                addCartUtil.setIsShowToast(true);
                addCartUtil.loadPop();
                addCartUtil.getDataForPop();
                doPointForPager("3000004");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Views of one row, bound from the ids below when the constructor calls ButterKnife.bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_left)
        LinearLayout ll_left;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;
        @BindView(R.id.iv_pic_big)
        ImageView ivPicBig;
        @BindView(R.id.iv_pic1)
        ImageView ivPic1;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.iv_pic1_right)
        ImageView ivPic1Right;
        @BindView(R.id.tv_price_right)
        TextView tvPriceRight;
        @BindView(R.id.tv_price2_right)
        TextView tvPrice2Right;
        @BindView(R.id.tv_add)
        TextView tv_add;
        @BindView(R.id.tv_add_right)
        TextView tv_add_right;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top_root)
        LinearLayout llTopRoot;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_top2)
        TextView tvTop2;
        @BindView(R.id.ll_top_root2)
        LinearLayout llTopRoot2;
        @BindView(R.id.ll_top2)
        LinearLayout llTop2;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // One row per InsHotBean; an empty list shows no rows.
        return mList.size();
    }
}
