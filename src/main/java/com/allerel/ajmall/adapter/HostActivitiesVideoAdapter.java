/*
 * Renders one home-page video card for a vlayout DelegateAdapter, always from the first bean in
 * the list, whatever the position. Binding sizes the background image from the screen width and
 * the bean's banner scale, then loads the image, title and play count. A click sends two tracking
 * events and a point event, then opens HomeVideoActivity with the activity id and source values in
 * a Bundle. The tracking values come from pagerType, pagerTitle and whichPager, which the setters
 * must fill before a click for the events to carry them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.HomeVideoActivity;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

public class HostActivitiesVideoAdapter extends DelegateAdapter.Adapter<HostActivitiesVideoAdapter.MyHolderVideo> {


    private Context context;
    private List<HostActivitysBean> list;

    private LayoutHelper layoutHelper;
    private final LayoutInflater inflater;

    /**
     * Empty-string defaults mean the tracking calls receive "" rather than null when the setters
     * are never called.
     */
    private String pagerTitle = "";
    private String pagerType = "";

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public HostActivitiesVideoAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    public  void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    public  void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    /**
     * Unlike the two fields above, this stays null until setWhichPager runs.
     */
    private String whichPager;
    public void setWhichPager(String whichPager) {
        this.whichPager = whichPager;
    }



    @Override
    public void onBindViewHolder(@NonNull MyHolderVideo holder, int position) {
        // Only element 0 is read, so the list needs at least one bean or get(0) throws; any
        // further beans are ignored.
        holder.tv_title.setText(list.get(0).getTitle());
        String ratio = list.get(0).getBannerScale();
        int screenWidth = OtherUtils.getScreenWidth(context);
        // The image height is derived from the full screen width and the bean's scale string, so
        // the card keeps that aspect ratio on every screen.
        int ratioHeight = OtherUtils.getRatioHeight(screenWidth, ratio);
        ViewGroup.LayoutParams layoutParams = holder.iv_background.getLayoutParams();
        // The existing params are changed in place and set again so the view lays out with the new
        // height.
        layoutParams.height = ratioHeight;
        holder.iv_background.setLayoutParams(layoutParams);

        ImageUtils.loadImage260x260(context, list.get(0).getBackgroundUrl(), holder.iv_background);

        holder.tv_video_play_time.setText(list.get(0).getPlayTimes());
        // The listener reads list.get(0) when clicked, so it uses whatever bean is first at click
        // time, not at bind time.
        holder.rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("current_page", pagerType);
                jsonObject.put("module_id", list.get(0).getActivityId());
                PointUtils.loadInPagerInfosWithParam(context, "1000037",
                        "1550", whichPager, jsonObject.toString());

                // Null id and name are replaced by "" here only; the JSON above and the Bundle
                // below pass them unchanged.
                SensorsDataAPITools.onActivityTrack("首页视频", list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                        list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK);
                Bundle bundle = new Bundle();
                bundle.putString("activityId",list.get(0).getActivityId());
                bundle.putString("sourceParam",list.get(0).getSourceParam());
                bundle.putString("sourceScene",list.get(0).getSourceScene());
                OtherUtils.openActivity(context, HomeVideoActivity.class, bundle);
            }
        });

    }

    @NonNull
    @Override
    public MyHolderVideo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new MyHolderVideo(inflater.inflate(R.layout.item_host_video, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1 even for an empty list, in which case binding throws on get(0).
        return 1;
    }

    public static class MyHolderVideo extends RecyclerView.ViewHolder {


        @BindView(R.id.rl_video)
        RelativeLayout rl_video;
        @BindView(R.id.iv_background)
        ImageView iv_background;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_video_play_time)
        TextView tv_video_play_time;

        public MyHolderVideo(View itemView) {
            super(itemView);
            // This fills the annotated fields from itemView, and it must run before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
