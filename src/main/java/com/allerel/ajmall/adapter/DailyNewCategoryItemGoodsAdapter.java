/*
 * Fills the horizontal goods strip of one category module from a list the caller owns and may
 * edit. Each row is either a goods card or, when its cover URL is empty, a "more" card built from
 * the MoreBean. Goods cards show prices, cover, an optional theme overlay and a sale tag, record
 * their item id, and pass clicks to the ICallBack by position. The more card tracks a category
 * click and follows the more action. setiCallBack has to be called before a goods card can be
 * clicked.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyNewCategoryItemGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 普通小图标
     */
    public static final int ITEM_TYPE_INFO = 0;
    /**
     * 占位图
     */
    public static final int ITEM_TYPE_EMPTY = 1;

    private LayoutInflater mInflater;
    private List<GoodsListBean> list;
    private Context context;
    private ICallBack iCallBack;
    private String type;
    /**
     * Unique ids of goods cards bound so far; entries are only added here, so a card bound twice
     * counts once.
     */
    private HashSet<String> listIds;
    /**
     * Source of the more card's texts and action; must be non-null whenever the list holds an
     * empty-cover row.
     */
    private DailyNewBean.MoudleListBean.MoreBean moreBean;

    public DailyNewCategoryItemGoodsAdapter(Context context, List<GoodsListBean> list, DailyNewBean.MoudleListBean.MoreBean moreBean, String type) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.type = type;
        this.moreBean=moreBean;
        this.listIds = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The type comes from the data alone: an empty or null cover URL gives 1, anything else 0. The
     * caller's appended placeholder bean with cover "" therefore becomes the more card.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(list.get(position).getCoverUrl())) {
            return ITEM_TYPE_EMPTY;
        }
        return ITEM_TYPE_INFO;
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_TYPE_INFO) {
            // The id is recorded before the holder check, so it counts even if the holder is of
            // another type.
            listIds.add(list.get(position).getItemUniqueId());
            if (!(holder instanceof CategoryViewHoler)) {
                return;
            }
            final CategoryViewHoler holer = (CategoryViewHoler) holder;
            holer.tvPrice.setText(list.get(position).getSalePriceAmount());
            holer.tv_price_unit.setText(list.get(position).getSalePriceCurrency());
            holer.tvPrice2.setText(list.get(position).getMarketPriceAmount());
            // The market price is drawn struck through beside the sale price.
            holer.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(holer.ivImg);
            final ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                ImageUtils.loadGifImageCropCorners260_160(context, list.get(position).getCoverUrl(), imageView);
            }


            // The theme overlay shows only for a decoration with a non-empty theme URL; every
            // other case hides it so a recycled card does not keep an earlier overlay.
            if (list.get(position) != null && list.get(position).getDecoration() != null) {
                if (list.get(position).getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(list.get(position).getDecoration().getThemeUrl())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holer.ivTheme.getLayoutParams();
                    holer.ivTheme.setLayoutParams(layoutParams);
                    ImageUtils.loadImage260x260NoCrop(context, list.get(position).getDecoration().getThemeUrl(), holer.ivTheme);
                    holer.ivTheme.setVisibility(View.VISIBLE);

                } else {
                    holer.ivTheme.setVisibility(View.GONE);

                }
            }else {
                holer.ivTheme.setVisibility(View.GONE);
            }
            // The click hands over the position captured at bind time; iCallBack must be set
            // beforehand.
            holer.llBig.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    iCallBack.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            DecorationBean decorationBean = list.get(position).getDecoration();
            // The sale tag views are filled from the item's decoration.
            GoodsSaleTagUtils.loadSaleTagNew(decorationBean, holer.llTop, holer.tvTop, holer.tvStatusTop, holer.tvStatusButtom);

            // Prices are red for decorated items and dark otherwise; both branches set the colour
            // so recycled cards reset.
            if (decorationBean != null) {
                holer.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FE3824));
                holer.tv_price_unit.setTextColor(context.getResources().getColor(R.color.red_FE3824));
            } else {
                holer.tvPrice.setTextColor(context.getResources().getColor(R.color.black_212128));
                holer.tv_price_unit.setTextColor(context.getResources().getColor(R.color.black_212128));
            }
        }else {
            // Rows of the placeholder type show the MoreBean's first and second tips; the cast
            // relies on onCreateViewHolder having made a CategoryViewHoler2 for this type.
            final CategoryViewHoler2 holer2 = (CategoryViewHoler2) holder;
            holer2.tv_count.setText(moreBean.getTip1());
            holer2.tv_more.setText(moreBean.getTip2());
            holer2.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The more click sends a category click event with the module type only when
                    // the MoreBean has a title, then follows its action if one is set.
                    try {
                        if (!TextUtils.isEmpty(moreBean.getTitle())){
                            JSONObject json =new JSONObject();
                            json.put("module_title", type);
                            json.put("category_name", moreBean.getTitle());
                            SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_CATEGORY, json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ActionPagerBean action = moreBean.getAction();
                    if (action != null) {
                        AdverUtils.toAdverForObj(context, action);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the more card layout; any other type inflates the goods card layout.
        if (viewType == ITEM_TYPE_EMPTY) {
            View batchRemarkView = mInflater.inflate(R.layout.daily_new_item_category_item_empty, parent, false);
            return new CategoryViewHoler2(batchRemarkView);
        } else {
            View myview = mInflater.inflate(R.layout.daily_new_item_category_item_goods, parent, false);
            return new CategoryViewHoler(myview);
        }

    }

    /**
     * Views of one goods card, filled by ButterKnife through the generated binding.
     */
    public static class CategoryViewHoler extends RecyclerView.ViewHolder {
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

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.ll_big)
        LinearLayout llBig;

        public CategoryViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Views of the more card: the clickable container and the two tip texts.
     */
    public static class CategoryViewHoler2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_more)
        LinearLayout ll_more;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_more)
        TextView tv_more;

        public CategoryViewHoler2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Sets the single receiver of goods card clicks, replacing any earlier one.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Receives the adapter position of a clicked goods card; the caller indexes its own list with
     * it, which is the same list this adapter shows.
     */
    public interface ICallBack {
        /**
         * 跳转商品详情
         */
        void onItemClick(int position);

    }
}
