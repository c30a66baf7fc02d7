/*
 * Supplies a single-row vlayout section title that shows the bean's title. A right-hand link area
 * appears only for the "category" and "ic-store" section types. Tapping the row records a Sensors
 * activity event based on the bean's own type. It then opens a screen based on the section type
 * passed to the constructor: the brand recommendation screen, or the category screen with
 * commonId. The row layout depends on the saved language, with a right-to-left variant for Arabic.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandRecommendActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

public class HostActivitiesTitleAdapter extends DelegateAdapter.Adapter<HostActivitiesTitleAdapter.MyHolderTitle> {
    
    private Context context;
    private final LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    private HostActivitysBean hostActivitysBean;
    /**
     * Section type from the caller. It drives the right area and navigation, while the bean's own
     * type drives tracking. It must be non-null because equals is called on it.
     */
    private String type;
    /**
     * Used only as the categoryId extra when type is "category".
     */
    private String commonId;
    /**
     * Empty until setPagerTitle runs, and read when a click happens rather than at bind time.
     */
    private String pagerTitle="";

    public HostActivitiesTitleAdapter(Context context, String type, String commonId, HostActivitysBean hostActivitysBean, LayoutHelper layoutHelper) {
        this.context = context;
        this.hostActivitysBean = hostActivitysBean;
        this.layoutHelper = layoutHelper;
        this.type = type;
        this.commonId = commonId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolderTitle holder, int position) {
        String title = hostActivitysBean.getTitle();
        holder.tvTitle.setText(title);
        // Visibility is set on both branches, so every bind reflects the current type.
        if (type.equals("category") || type.equals("ic-store"))
            holder.llRight.setVisibility(View.VISIBLE);
        else
            holder.llRight.setVisibility(View.GONE);
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Null ids and names become empty strings before tracking.
                String activityId  = hostActivitysBean.getActivityId()!=null?hostActivitysBean.getActivityId():"";
                String activeNameCN  = hostActivitysBean.getActiveNameCN()!=null?hostActivitysBean.getActiveNameCN():"";

                // Both store bean types are tracked as 商家 and home-list as 列表; any other bean type
                // sends no activity event.
                if("ic-store".equals(hostActivitysBean.getType()) || "item-store".equals(hostActivitysBean.getType())){
                    SensorsDataAPITools.onActivityTrack("商家", activityId, activeNameCN, pagerTitle);
                }
                if("home-list".equals(hostActivitysBean.getType())){
                    SensorsDataAPITools.onActivityTrack("列表", activityId, activeNameCN, pagerTitle);
                }

                // Only one of these checks can match, because type holds a single value; any other
                // type opens no screen.
                if (type.equals("ic-store")) {
                    OtherUtils.openActivity(context, BrandRecommendActivity.class, null);
                }
                if (type.equals("category")) {//跳到分类
                    Bundle b = new Bundle();
                    b.putString("categoryId", commonId);
                    OtherUtils.openActivity(context, CategoryActivity.class, b);
                }
                // Reports the click to the Sensors SDK after the handler has done its own work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public MyHolderTitle onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reads the saved language with "" as the default; only the exact value "arabic" selects
        // the RTL layout.
        if(SPUtils.get(MyApp.getContext(),"language","").equals("arabic")){
            return new MyHolderTitle(inflater.inflate(R.layout.item_host3_rtl, parent, false));
        }else{
            return new MyHolderTitle(inflater.inflate(R.layout.item_host3, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so binding never uses position.
        return 1;
    }

    public static class MyHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.ll_right)
        LinearLayout llRight;

        public MyHolderTitle(View itemView) {
            super(itemView);
            // Fills the six annotated fields, so either layout variant must contain every one of
            // those ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
