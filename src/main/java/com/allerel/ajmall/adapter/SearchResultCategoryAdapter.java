/*
 * Shows search categories as tiles, each sized to a fixed share of the screen width and showing a
 * name and a logo. Tapping a logo records a tracking point and posts a SearchSensorsEvent with the
 * category name on the default EventBus. It then opens whatever the category's action object
 * points to through AdverUtils. Every row uses one view type and the item_searchbrand_attr layout.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SearchCategoriesBean;
import com.allerel.ajmall.event.SearchSensorsEvent;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultCategoryAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<SearchCategoriesBean> list;
    private Context context;
    private final LayoutInflater inflater;
    private String brandId;
    public static final int ITEM_TYPE_INFO = 0;
    /**
     * Must be in pixels, because it is scaled and written straight into the layout params width.
     */
    private int screenWidth;

    public SearchResultCategoryAdapter(Context context, List<SearchCategoriesBean> list,int screenWidth) {
        this.context=context;
        this.list = list;
        this.screenWidth = screenWidth;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_INFO;
    }

    @Override
    public int getItemCount() {
        // The caller's list is read directly, so changes to it show only after the caller notifies
        // the adapter.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType always returns ITEM_TYPE_INFO, so only this case runs and the cast to
        // MyHolder holds.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_INFO:
                final MyHolder myHolder = (MyHolder) holder;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.ll_item.getLayoutParams();
                // Tile width is the screen width times this factor, cut to an int; for example, a
                // 1080-pixel screen gives 288.
                double vv=0.2666666667;
                layoutParams.width= (int) (screenWidth*vv);
                myHolder.ll_item.setLayoutParams(layoutParams);
                myHolder.tvPrice.setText(list.get(position).getName());
                ImageUtils.loadImage260x360(context,list.get(position).getLogoUrl(),myHolder.ivLogo);
                // The listener captures the bind-time position and reads list.get(position) on
                // each tap, so the list must not shift without a rebind.
                myHolder.ivLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        OtherUtils.doPointForGoogle(context,"search_item_category");
                        SearchSensorsEvent searchSensorsEvent=new SearchSensorsEvent();
                        searchSensorsEvent.setType("search_item_category");
                        searchSensorsEvent.setTitle(list.get(position).getName());
                        EventBus.getDefault().post(searchSensorsEvent);
                        // Navigation runs last, after the tracking point and the event have been
                        // sent.
                        AdverUtils.toAdverForObj(context,list.get(position).getAction());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params are built, but the view is not attached, since
        // RecyclerView attaches it itself.
        return new MyHolder(inflater.inflate(R.layout.item_searchbrand_attr, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id identifies a row only while no item is inserted or removed
        // before it.
        return position;
    }
    static class  MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
