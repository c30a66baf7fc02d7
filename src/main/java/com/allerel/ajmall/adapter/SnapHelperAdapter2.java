/*
 * Adapts a list of ItemsBeanX to a RecyclerView as product cards or placeholder cards, picked per
 * row by whether the item has a cover URL. onCreateViewHolder inflates item_host_cate or
 * item_host_cate_empty to match the type. onBindViewHolder fills the product card's prices,
 * images, sale tags and click listener, or wires the placeholder to open a page. Product clicks
 * are passed to the ICallBack set through setiCallBack, and bound product ids gather in listIds
 * for getListIds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class SnapHelperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    /**
     * Kept as the caller's own list, so its later changes are what getItemCount and binding see
     * once the adapter is notified.
     */
    List<ItemsBeanX> items;
    /**
     * Given only by the String constructor; becomes categoryId for CategoryActivity when
     * hostActivitysBean is null.
     */
    private String uniqId;
    private Context context;
    private ICallBack iCallBack;
    /**
     * Given only by the HostActivitysBean constructor; when present, placeholder clicks go to
     * HotPageActivity.
     */
    private HostActivitysBean hostActivitysBean;

    /**
     * View types shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    public static final int ITEM_TYPE_INFO = 0;
    public static final int ITEM_TYPE_EMPTY = 1;
    /**
     * Unique ids of bound product rows. Rebinding the same item adds nothing new, and placeholder
     * rows are never added.
     */
    private HashSet<String> listIds;

    /**
     * Placeholder cards of this adapter open HotPageActivity with the store id, title and source
     * values of hostActivitysBean.
     */
    public SnapHelperAdapter2(Context context, HostActivitysBean hostActivitysBean,
                             List<ItemsBeanX> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hostActivitysBean = hostActivitysBean;
        this.items = items;
        listIds = new HashSet<>();
    }

    /**
     * Placeholder cards of this adapter open CategoryActivity with uniqId as categoryId.
     */
    public SnapHelperAdapter2(Context context, String uniqId,
                             List<ItemsBeanX> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.uniqId = uniqId;
        this.items = items;
        listIds = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty cover URL makes the row a placeholder. For example, items with, without
        // and with a cover give types 0, 1, 0.
        if (TextUtils.isEmpty(items.get(position).getCoverUrl())) {
            return ITEM_TYPE_EMPTY;
        }
        return ITEM_TYPE_INFO;
    }

    /**
     * The live set itself is returned, so later binds keep adding to what the caller holds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Type is recomputed from the item; the instanceof checks then guard each cast.
        if (getItemViewType(position) == ITEM_TYPE_INFO) {
            listIds.add(items.get(position).getItemUniqueId());
            if (holder instanceof CategoryViewHoler) {
                CategoryViewHoler holer = (CategoryViewHoler) holder;
                holer.tvPrice.setText(items.get(position).getSalePrice());
                holer.tvPrice2.setText(items.get(position).getMarketPrice());
                // Here the market price stays visible, drawn with strike-through paint beside the
                // sale price.
                holer.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView iv = new WeakReference<ImageView>(holer.ivImg).get();
                if (null != iv) {
                    // The cover goes through loadGifImageCropCorners260_160, while the theme image
                    // below uses loadImage260x260NoCrop.
                    ImageUtils.loadGifImageCropCorners260_160(context, items.get(position)
                            .getCoverUrl(), iv);
                }

                // The theme image shows only for a decoration with a non-empty theme URL and is
                // hidden otherwise, so a recycled holder drops the previous item's theme.
                if (items.get(position) != null && items.get(position).getDecoration() != null
                        && items.get(position).getDecoration().getThemeUrl() != null
                        && !TextUtils.isEmpty(items.get(position).getDecoration().getThemeUrl())) {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) holer.ivTheme.getLayoutParams();
                    holer.ivTheme.setLayoutParams(layoutParams);
                    ImageUtils.loadImage260x260NoCrop(context, items.get(position).getDecoration().getThemeUrl(), holer.ivTheme);
                    holer.ivTheme.setVisibility(View.VISIBLE);
                } else {
                    holer.ivTheme.setVisibility(View.GONE);
                }

                // A fresh listener is set on each bind, so the captured position is the one bound
                // to this holder now.
                holer.llBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // iCallBack is called without a null check; setiCallBack must precede the
                        // first product click.
                        iCallBack.onItemClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                DecorationBean decoration = items.get(position).getDecoration();
                // GoodsSaleTagUtils fills the sale-tag views from the decoration, which can be
                // null here.
                GoodsSaleTagUtils.loadSaleTagNew(decoration, holer.llTop, holer.tvTop, holer.tvStatusTop
                        , holer.tvStatusButtom);
                // A non-empty decoration label hides ll_top_root; no decoration or no label shows
                // it.
                if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                    holer.ll_top_root.setVisibility(View.GONE);
                } else {
                    holer.ll_top_root.setVisibility(View.VISIBLE);
                }

                // Red_FE3824 for any non-null decoration, black_212128 otherwise. Setting both
                // cases keeps recycled holders from keeping the old colour.
                if (decoration != null) {
                    holer.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FE3824));
                } else {
                    holer.tvPrice.setTextColor(context.getResources().getColor(R.color.black_212128));
                }

            }
        } else {
            // Placeholder cards carry no item data, only a click handler.
            if (holder instanceof CategoryViewHoler2) {
                CategoryViewHoler2 holer = (CategoryViewHoler2) holder;
                holer.llBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Which constructor built the adapter picks the page: HotPageActivity
                        // here, CategoryActivity in the else branch.
                        if (hostActivitysBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_id", hostActivitysBean.getStoreId());
                            bundle.putString("page_title", hostActivitysBean.getTitle());
                            bundle.putString("sourceParam", hostActivitysBean.getSourceParam());
                            bundle.putString("sourceScene", hostActivitysBean.getSourceScene());

                            OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId", uniqId);
                            OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                        }
                        // The click is logged with the Sensors auto-track helper once openActivity
                        // returns.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than ITEM_TYPE_EMPTY gets the product layout; attachToRoot false lets
        // the RecyclerView add the view itself.
        if (viewType == ITEM_TYPE_EMPTY) {
            return new CategoryViewHoler2(inflater.inflate(R.layout.item_host_cate_empty, parent,
                    false));
        } else {
            return new CategoryViewHoler(inflater.inflate(R.layout.item_host_cate, parent,
                    false));
        }
    }


    /**
     * Product-card holder. ButterKnife.bind fills its fields via CategoryViewHoler_ViewBinding,
     * which needs every listed id in the layout.
     */
    public static class CategoryViewHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.ll_big)
        LinearLayout llBig;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;

        public CategoryViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder-card holder with only the clickable ll_big container.
     */
    public static class CategoryViewHoler2 extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_big)
        RelativeLayout llBig;

        public CategoryViewHoler2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Gets the adapter position of a clicked product card; placeholders do not use it.
     */
    public interface ICallBack {
        void onItemClick(int position);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
