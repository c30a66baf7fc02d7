/*
 * Shows goods as RecyclerView rows built from account_item_goods. Each row has a cover image, an
 * optional theme overlay, and a tap that opens GoodsDetailsActivity. Every position has view type
 * ITEM_TYPE_INFO, so onCreateViewHolder always makes a CategoryViewHoler and onBindViewHolder
 * always takes its filling branch. Each bind also records the item's unique id in listIds, which
 * callers read through getListIds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class AccountItemGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Kept as the caller's list reference; getItemCount reads its size, so it must not be null.
     */
    private List<GoodsListBean> list;
    public static final int ITEM_TYPE_INFO = 0;
    /**
     * Ids of items bound so far. It is a set, so binding the same item again adds nothing.
     */
    private HashSet<String> listIds;

    public AccountItemGoodsAdapter(Context context, List<GoodsListBean> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;

        listIds = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_INFO) {
            // The id is recorded on each bind, before the holder type is checked.
            listIds.add(list.get(position).getItemUniqueId());
            if (!(holder instanceof CategoryViewHoler)) {
                return;
            }
            CategoryViewHoler holer = (CategoryViewHoler) holder;

            WeakReference<ImageView> ivImg = new WeakReference<>(holer.ivImg);
            ImageView imgView = ivImg.get();

            if (imgView != null) {
                ImageUtils.loadGifImageCropCorners260_160(context, list.get(position).getCoverUrl(), imgView);
            }

            // The overlay shows only for a non-empty theme URL and is hidden otherwise, so a
            // reused row does not keep a previous overlay.
            if (list.get(position) != null && list.get(position).getDecoration() != null && list.get(position).getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(list.get(position).getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holer.ivTheme.getLayoutParams();
                holer.ivTheme.setLayoutParams(params1);
                ImageUtils.loadImage260x260NoCrop(context, list.get(position).getDecoration().getThemeUrl(), holer.ivTheme);
                holer.ivTheme.setVisibility(View.VISIBLE);
            } else {
                holer.ivTheme.setVisibility(View.GONE);
            }

            //点击跳转
            holer.llBig.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The item is read from list at the captured position when the row is tapped,
                    // not when it was bound.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                    if (list.get(position).getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", list.get(position).getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", list.get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                    // Analytics errors are caught and printed, so a failed report cannot interrupt
                    // the tap after navigation.
                    try {
                        SensorsDataAPITools.goodsClick(context, list.get(position), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Every row inflates account_item_goods; the second argument receives the view type and is
        // not used.
        return new CategoryViewHoler(mInflater.inflate(R.layout.account_item_goods, parent, false));
    }


    /**
     * Row views, filled by ButterKnife.bind in the constructor and cleared by
     * CategoryViewHoler_ViewBinding.unbind.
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
        @BindView(R.id.ll_big)
        LinearLayout llBig;

        public CategoryViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every position, matching the single holder class made by
        // onCreateViewHolder.
        return ITEM_TYPE_INFO;
    }
}
