/*
 * Supplies one banner cell per module to a vlayout DelegateAdapter, placed by the LayoutHelper
 * given to the constructor. onCreateViewHolder inflates the banner layout into a MyHolder, and
 * onBindViewHolder sizes and loads the image and sets a click that logs a category event, then
 * follows the banner's action.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyNewBannerAdapter extends DelegateAdapter.Adapter<DailyNewBannerAdapter.MyHolder> {
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference; every element needs a non-null banner, since binding calls getBanner()
     * without a check.
     */
    private List<DailyNewBean.MoudleListBean> list;

    public DailyNewBannerAdapter(Context context, LayoutHelper layoutHelper, List<DailyNewBean.MoudleListBean> list) {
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
        // Returns the constructor's helper, so the caller decides how these cells are laid out.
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
                        // The event is sent only for a banner with a title, carrying the module
                        // type as module_title and the title as category_name; a JSONException
                        // skips only the event, and navigation still runs.
                        if (!TextUtils.isEmpty(moduleBean.getBanner().getTitle())) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("module_title", moduleBean.getType());
                            jsonObject.put("category_name", moduleBean.getBanner().getTitle());
                            SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_CATEGORY, jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no action, the click is only recorded.
                    ActionPagerBean action = moduleBean.getBanner().getAction();
                    if (action != null) {
                        AdverUtils.toAdverForObj(context, action);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //返回的高度比例
            if (moduleBean.getBanner().getBannerScale() != null && !TextUtils.isEmpty(moduleBean.getBanner().getBannerScale())) {
                // The image height is computed from the screen width and the scale string by
                // OtherUtils.getRatioHeight; with no scale the height from the layout params is
                // left as it is.
                String bannerScale = moduleBean.getBanner().getBannerScale();
                int screenWidth = OtherUtils.getScreenWidth(context);
                int ratioHeight = OtherUtils.getRatioHeight(screenWidth, bannerScale);
                ViewGroup.LayoutParams layoutParams = holder.iv_banner.getLayoutParams();
                layoutParams.height = ratioHeight;
                holder.iv_banner.setLayoutParams(layoutParams);
            }
            // The banner URL is loaded on every bind, whether or not the height was changed.
            ImageUtils.loadGifImageCropCorners260_160(context, moduleBean.getBanner().getBannerUrl(), holder.iv_banner);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView expects; viewType is
        // ignored, so every cell uses the same layout.
        View view = inflater.inflate(R.layout.daily_new_item_banner, parent, false);
        return new MyHolder(view);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView iv_banner;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
