/*
 * Supplies vlayout cells that each show one module's large banner above a horizontal strip of
 * smaller banners. onBindViewHolder fills the large banner the same way as a single banner cell,
 * then builds a DailyNewCategoryBannerListAdapter over the module's bannerList and attaches it to
 * the holder's SimpleRecycleView. Clicks on the large banner and on strip items both log a
 * CLICK_NEW_CATEGORY event with the module type and the clicked title, then open that banner's
 * action.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.SimpleRecycleView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileName: DailyNewCategoryBannerListItemAdapter
 */
public class DailyNewCategoryBannerListItemAdapter extends DelegateAdapter.Adapter<DailyNewCategoryBannerListItemAdapter.MyHolder> {
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference; each element must have a non-null banner and bannerList, since binding
     * reads both without a check.
     */
    private List<DailyNewBean.MoudleListBean> list;

    public DailyNewCategoryBannerListItemAdapter(Context context, LayoutHelper layoutHelper, List<DailyNewBean.MoudleListBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how these cells are
        // placed.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (holder instanceof MyHolder) {
            final DailyNewBean.MoudleListBean moduleBean = list.get(position);
            holder.iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        // Only a titled banner produces the analytics event; a JSONException skips
                        // just the event, and the action below still opens.
                        if(!TextUtils.isEmpty(moduleBean.getBanner().getTitle())){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("module_title", moduleBean.getType());
                            jsonObject.put("category_name", moduleBean.getBanner().getTitle());
                            SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_CATEGORY,jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A banner without an action does nothing beyond recording the click.
                    ActionPagerBean action = moduleBean.getBanner().getAction();
                    if (action != null) {
                        AdverUtils.toAdverForObj(context, action);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //返回的高度比例
            if (moduleBean.getBanner().getBannerScale() != null && !TextUtils.isEmpty(moduleBean.getBanner().getBannerScale())) {
                // OtherUtils.getRatioHeight turns the screen width and scale string into a height
                // for the large banner; width is left to the layout, and with no scale the
                // existing height stays.
                String bannerScale = moduleBean.getBanner().getBannerScale();
                int screenWidth = OtherUtils.getScreenWidth(context);
                int ratioHeight = OtherUtils.getRatioHeight(screenWidth, bannerScale);
                ViewGroup.LayoutParams layoutParams = holder.iv_banner.getLayoutParams();
                layoutParams.height = ratioHeight;
                holder.iv_banner.setLayoutParams(layoutParams);
            }
            // The large banner image is loaded on every bind, independent of the strip below.
            ImageUtils.loadGifImageCropCorners260_160(context, moduleBean.getBanner().getBannerUrl(), holder.iv_banner);

            // Captured as final so the strip's click listener indexes the same list this bind
            // built the strip from.
            final List<DailyNewBean.MoudleListBean.BannerListBean> bannerList = moduleBean.getBannerList();
            // getBannerList() must not be null, or this call throws. When the list is empty the
            // strip's adapter is cleared, so a recycled holder shows no previous strip.
            if (bannerList.size() != 0) {
                // A new strip adapter and a new horizontal, non-reversed layout manager are
                // created on every bind, so a reused holder never keeps the previous module's
                // items.
                DailyNewCategoryBannerListAdapter slideItemAdapter = new DailyNewCategoryBannerListAdapter(context, bannerList);
                holder.simpleRecycleView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // bindToRecyclerView attaches this adapter to the strip, replacing whatever
                // adapter the reused holder had.
                slideItemAdapter.bindToRecyclerView(holder.simpleRecycleView);
                slideItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the strip index and is looked up in bannerList; for example,
                        // a tap on the third item reads bannerList.get(2), logs its title if
                        // present and opens its action.
                        try {
                            if(!TextUtils.isEmpty(bannerList.get(position).getBanner().getTitle())){
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("module_title", moduleBean.getType());
                                jsonObject.put("category_name", bannerList.get(position).getBanner().getTitle());
                                SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_CATEGORY,jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ActionPagerBean action = bannerList.get(position).getBanner().getAction();
                        if(action!=null){
                            AdverUtils.toAdverForObj(context,action);
                        }
                    }
                });
            } else {
                holder.simpleRecycleView.setAdapter(null);
            }

        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; viewType is ignored, so every cell uses
        // this combined layout.
        View view = inflater.inflate(R.layout.daily_new_item_category_banner_list, parent, false);
        return new MyHolder(view);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView iv_banner;
        @BindView(R.id.simpleRecycleView)
        SimpleRecycleView simpleRecycleView;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
