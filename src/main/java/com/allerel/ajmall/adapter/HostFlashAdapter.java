/*
 * Renders each flash-sale activity as one block of a vlayout DelegateAdapter. A block has a title,
 * a countdown to the activity's end time, a clickable header that logs several tracking events and
 * opens FastShopActivity, and a horizontal list of the activity's items shown through a
 * FlashHostAdapter. Each bind copies the base id and pager type into that row's FlashHostAdapter,
 * so setBaseId and setPagerType should be called before rows bind. The child adapter of the most
 * recently bound row is kept in a field, and getListIds reads from it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

import java.util.HashSet;
import java.util.List;

public class HostFlashAdapter extends DelegateAdapter.Adapter<HostFlashAdapter.MyHolder> {
    private LayoutInflater inflater;

    private Context context;
    private List<HostActivitysBean> list;
    private LayoutHelper layoutHelper;
    /**
     * Overwritten on every bind, so it always refers to the child adapter of the row bound most
     * recently.
     */
    private FlashHostAdapter flashHostAdapter;
    /**
     * Empty by default. It is sent as the module id in click tracking and passed to each new child
     * adapter.
     */
    private String baseId = "";
    private String pagerType = "";
    private String whichPager;
    private String pagerTitle = "";

    public HostFlashAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    // The value is not stored; whichPager stays unset.
    public void setWhichPager(String whichPager) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the id set of the most recently bound row's child adapter, or null if no row has
     * been bound yet. Ids from other rows are not included.
     */
    public HashSet<String> getListIds(){
        if(flashHostAdapter != null){
            HashSet<String> itemsBeen = flashHostAdapter.getListIds();
            return itemsBeen;
        }
        return null;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setBaseId(String baseId){
        this.baseId = baseId;
    }

    public void setPagerTitle(String pagerTitle){
        this.pagerTitle = pagerTitle;
    }

    public void setPagerType(String type){
        this.pagerType = type;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

        if(!(holder instanceof MyHolder)){
            return;
        }
        final HostActivitysBean bean = list.get(position);
        // The background changes only when a colour string is present, so a reused holder keeps
        // the previous row's colour if the new bean has none.
        if (!TextUtils.isEmpty(bean.getBackgroundColor())) {
            holder.ll_root.setBackgroundColor(OtherUtils.parseColor(bean.getBackgroundColor()));
        }

        //结束时间
        final long time = bean.getTime();
        holder.viewCount.setHmsStyle(R.drawable.rectangle_black_white_4, R.color.black_333333, R.color.black_333333, 0);
        // getTime is treated as an end time in epoch milliseconds, and the remaining time is its
        // difference from now. For example, an end 90,000 ms ahead starts a 90-second countdown,
        // while a past end time gives a negative value here.
        holder.viewCount.setMillisecond(time - System.currentTimeMillis());
        holder.viewCount.startCount();
        holder.viewCount.setGoneMs();

        // When the row is attached again, the countdown is recomputed from the current clock,
        // restarted and made visible, which undoes the hiding done in onFinish. An activity whose
        // end time has passed leaves the view as it is.
        holder.viewCount.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

                // Restart the countdown only while time remains
                if(time - System.currentTimeMillis() <= 0){

                    return;
                }
                holder.viewCount.setMillisecond(time - System.currentTimeMillis());
                holder.viewCount.startCount();
                holder.viewCount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // The view is hidden when the countdown finishes. The attach listener above can show it
        // again, but only while time remains.
        holder.viewCount.setiCallBack(new CountTimeView.ICallBack() {
            @Override
            public void onFinish() {
               holder.viewCount.setVisibility(View.GONE);
            }
        });
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTitle.setTextColor(OtherUtils.parseColor(bean.getFontColor()));
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tracking payload reads pagerType and baseId at tap time, and order_id is
                // always 0.
                JSONObject obj = new JSONObject();
                obj.put("current_page",pagerType);
                obj.put("module_id",baseId);
                obj.put("order_id", 0);
                PointUtils.loadInPagerInfosWithParam(context, "1000025", "1550", whichPager,obj.toString());
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getUniqueId());
                OtherUtils.doPointForGoogle(context,"tap_flashgo",bundle);
                PointUtils.loadInPagerInfos(context, "1000020", "1520", whichPager);

                // The activity id and Chinese name sent here come from the first entry of list,
                // not from the tapped bean. A null id or name is sent as an empty string.
                SensorsDataAPITools.onActivityTrack("闪购",list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                        list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "",pagerTitle);
                // The Bundle already sent with the tap_flashgo event now gets the source fields
                // and activity id added, and is then passed to FastShopActivity.
                bundle.putString("sourceParam", bean.getSourceParam());
                bundle.putString("sourceScene", bean.getSourceScene());
                bundle.putString("ACTIVITY_ID", bean.getActivityId());
                OtherUtils.openActivity(context, FastShopActivity.class,bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Every bind builds a new child adapter and replaces the field. The horizontal list then
        // shows this bean's items, with the pager type and base id as they are at bind time.
        flashHostAdapter = new FlashHostAdapter(context, bean.getItems());
        flashHostAdapter.setPagerType(pagerType);
        flashHostAdapter.setBaseId(baseId);
        flashHostAdapter.setActivityId(bean.getActivityId());
        // Each bind attaches a new horizontal layout manager before the child adapter binds itself
        // to the RecyclerView.
        holder.rvFlash.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, RecyclerViewNoBugLinearLayoutManager.HORIZONTAL, false));
        flashHostAdapter.bindToRecyclerView(holder.rvFlash);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies item_host's root layout
        // parameters without adding the view, since RecyclerView adds it itself.
        return new MyHolder(inflater.inflate(R.layout.item_host, parent, false));
    }



    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.view_count)
        CountTimeView viewCount;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.rv_flash)
        RecycleViewForHorScroll rvFlash;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
