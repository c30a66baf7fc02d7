/*
 * Feeds a RecyclerView with product cards from a list of ItemsBeanX, choosing per row between a
 * full product card and a placeholder card. getItemViewType picks the type from the cover URL, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills prices, the cover and
 * theme images, sale tags and click handling. Product clicks go to the ICallBack given to
 * setiCallBack. Placeholder clicks open a page directly, and which page depends on the constructor
 * that built the adapter. Unique ids of bound product rows collect in listIds.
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

public class SnapHelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    /**
     * Stored exactly as passed in, so changes the caller makes to this list are what the adapter
     * counts and binds once it is notified.
     */
    List<ItemsBeanX> items;
    /**
     * Set only by the String constructor; sent as categoryId when a placeholder is clicked while
     * hostActivitysBean is null.
     */
    private String uniqId;
    private Context context;
    private ICallBack iCallBack;
    /**
     * Set only by the HostActivitysBean constructor; while non-null, placeholder clicks open
     * HotPageActivity instead of CategoryActivity.
     */
    private HostActivitysBean hostActivitysBean;

    /**
     * View types returned by getItemViewType and read back by onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ITEM_TYPE_INFO = 0;
    public static final int ITEM_TYPE_EMPTY = 1;
    /**
     * Unique ids of product rows bound so far. Because it is a set, binding the same item three
     * times while scrolling leaves one entry. Placeholder rows never enter it.
     */
    private HashSet<String> listIds;

    /**
     * Adapter whose placeholder cards open HotPageActivity with the store id, title, sourceParam
     * and sourceScene of hostActivitysBean.
     */
    public SnapHelperAdapter(Context context, HostActivitysBean hostActivitysBean,
                             List<ItemsBeanX> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hostActivitysBean = hostActivitysBean;
        this.items = items;
        listIds = new HashSet<>();
    }

    /**
     * Adapter whose placeholder cards open CategoryActivity with uniqId as categoryId;
     * hostActivitysBean stays null here.
     */
    public SnapHelperAdapter(Context context, String uniqId,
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
        // TextUtils.isEmpty is true for null as well as an empty string. Example: three items
        // where only the third has no cover URL give types 0, 0, 1, so only the third row uses
        // item_host_cate_empty.
        if (TextUtils.isEmpty(items.get(position).getCoverUrl())) {
            return ITEM_TYPE_EMPTY;
        }
        return ITEM_TYPE_INFO;
    }

    /**
     * Returns the live set rather than a copy, so callers see ids added by later binds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the item here, and the instanceof checks below guard each
        // cast to the concrete holder.
        if (getItemViewType(position) == ITEM_TYPE_INFO) {
            listIds.add(items.get(position).getItemUniqueId());
            if (holder instanceof CategoryViewHoler) {
                CategoryViewHoler holer = (CategoryViewHoler) holder;
                holer.tvPrice.setText(items.get(position).getSalePrice());
                holer.tvPrice2.setText(items.get(position).getMarketPrice());
                // The market price is given strike-through paint but hidden right after, so these
                // cards show only the sale price.
                holer.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holer.tvPrice2.setVisibility(View.GONE);
                ImageView iv = new WeakReference<ImageView>(holer.ivImg).get();
                if (null != iv) {
                    ImageUtils.loadImage260x260NoCrop(context, items.get(position)
                            .getCoverUrl(), iv);
                }

                // The theme overlay shows only when the item has a decoration with a non-empty
                // theme URL. The else branch hides it so a recycled holder never keeps an earlier
                // item's theme.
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

                // The listener is replaced on every bind, so the captured position belongs to the
                // item bound here, not to whatever this recycled holder showed before.
                holer.llBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // iCallBack is used without a check, so setiCallBack must be called before
                        // the first product click.
                        iCallBack.onItemClick(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                DecorationBean decoration = items.get(position).getDecoration();
                // Sale-tag views are filled by GoodsSaleTagUtils from the decoration, which may be
                // null at this point.
                GoodsSaleTagUtils.loadSaleTagNew(decoration, holer.llTop, holer.tvTop, holer.tvStatusTop
                        , holer.tvStatusButtom);
                // ll_top_root hides when the decoration carries a non-empty label and shows
                // otherwise, including when there is no decoration.
                if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                    holer.ll_top_root.setVisibility(View.GONE);
                } else {
                    holer.ll_top_root.setVisibility(View.VISIBLE);
                }

                // Any decoration, even one without label or theme, turns the sale price
                // red_FE3824; without one it is black_212128. Both branches set the colour so
                // recycling cannot carry it over.
                if (decoration != null) {
                    holer.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FE3824));
                } else {
                    holer.tvPrice.setTextColor(context.getResources().getColor(R.color.black_212128));
                }

            }
        } else {
            // Placeholder cards show no item data; they only get a click handler.
            if (holder instanceof CategoryViewHoler2) {
                CategoryViewHoler2 holer = (CategoryViewHoler2) holder;
                holer.llBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The constructor used decides the destination: the HostActivitysBean one
                        // leads here, the String one to CategoryActivity below.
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
                        // The click is recorded with the Sensors auto-track helper after
                        // openActivity returns.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ITEM_TYPE_EMPTY gets the product layout. attachToRoot false leaves
        // adding the view to the RecyclerView itself.
        if (viewType == ITEM_TYPE_EMPTY) {
            return new CategoryViewHoler2(inflater.inflate(R.layout.item_host_cate_empty, parent,
                    false));
        } else {
            return new CategoryViewHoler(inflater.inflate(R.layout.item_host_cate, parent,
                    false));
        }
    }


    /**
     * Holder for product cards. ButterKnife.bind fills its fields through
     * CategoryViewHoler_ViewBinding, so its layout must carry every listed id.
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
     * Holder for placeholder cards, binding only the clickable ll_big container.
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
     * Receives the adapter position of a clicked product card; placeholder cards never call it.
     */
    public interface ICallBack {
        void onItemClick(int position);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
