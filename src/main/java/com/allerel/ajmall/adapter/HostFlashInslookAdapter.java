/*
 * Shows a list of flash-sale activity blocks as rows of a vlayout DelegateAdapter. Each row has a
 * title, a countdown to the bean's time, a tappable header and a horizontal list of the bean's
 * items. The page type and module id setters should run before rows are bound, because
 * onBindViewHolder copies them into the inner FlashHostAdapter. The header click reads pagerType,
 * baseId, pagerTitle and whichPager at tap time. Each bind replaces flashHostAdapter, so
 * getListIds answers for the row that was bound most recently.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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

import cn.iwgang.countdownview.CountdownView;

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
import com.allerel.ajmall.view.RecycleViewForHorScroll;

import java.util.HashSet;
import java.util.List;

public class HostFlashInslookAdapter extends DelegateAdapter.Adapter<HostFlashInslookAdapter.MyHolder> {

    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private Context context;
    private List<HostActivitysBean> list;
    /**
     * Holds only the inner adapter built by the latest onBindViewHolder call; it stays null until
     * the first bind.
     */
    private FlashHostAdapter flashHostAdapter;
    /**
     * The defaults are empty strings, so the analytics JSON and the inner adapter get an empty
     * value when no setter has run.
     */
    private String baseId = "";//模块id，默认为空
    private String pagerType="";//页面类型
    /**
     * Passed to both PointUtils calls in the header click; it stays null until setWhichPager is
     * called.
     */
    private String whichPager;
    private String pagerTitle = "";//子页面标题

    public HostFlashInslookAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }
    /**
     * Returns null until a row has been bound. After that it returns whatever the last bound row's
     * inner adapter returns.
     */
    public HashSet<String> getListIds(){
        if(flashHostAdapter!=null){
            return flashHostAdapter.getListIds();
        }else {
            return null;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    public void setPagerType(String pagerType){
        this.pagerType = pagerType;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        if (!(holder instanceof MyHolder)) {
            return;
        }
        final HostActivitysBean bean = list.get(position);
        // The background is set only when the bean has a color, so a recycled row keeps its
        // earlier color if the new bean has none.
        if(!TextUtils.isEmpty(bean.getBackgroundColor())){
            holder.ll_root.setBackgroundColor(OtherUtils.parseColor(bean.getBackgroundColor()));
        }
        //倒计时
        final long time=bean.getTime();
        // The countdown runs from now until the bean's time, in milliseconds. For example, a time
        // of 1,000,000 with a clock of 940,000 starts a 60,000 ms countdown.
        holder.viewCount.start(time-System.currentTimeMillis());
        // Restarting on attach works out the remainder from the clock again. A row scrolled away
        // and back then shows the current remaining time, not the value from its bind.
        holder.viewCount.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                    holder.viewCount.start(time-System.currentTimeMillis());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTitle.setTextColor(OtherUtils.parseColor(bean.getFontColor()));
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tracking event uses the first bean in the list, not the tapped row's bean,
                // and sends empty strings for a null activity id or name.
                SensorsDataAPITools.onActivityTrack("闪购",
                        list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                        list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "",
                        pagerTitle);
                // The payload carries the page type and module id as they are at tap time, with
                // order_id fixed at 0.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("current_page",pagerType);
                jsonObject.put("module_id",baseId);
                jsonObject.put("order_id",0);
                PointUtils.loadInPagerInfosWithParam(context, "1000025", "1550", whichPager,jsonObject.toString());
                // The bundle holds only the unique id when it goes to the Google event; the source
                // and activity keys are added afterwards, before FastShopActivity is opened with
                // it.
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getUniqueId());
                OtherUtils.doPointForGoogle(context, "tap_flashgo", bundle);
                PointUtils.loadInPagerInfos(context, "1000020", "1520", whichPager);
                bundle.putString("sourceParam",bean.getSourceParam());
                bundle.putString("sourceScene",bean.getSourceScene());
                bundle.putString("ACTIVITY_ID",bean.getActivityId());
                OtherUtils.openActivity(context, FastShopActivity.class,bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Each bind builds a new inner adapter from the bean's items and gives it the page type,
        // module id and the bean's activity id.
        flashHostAdapter = new FlashHostAdapter(context, bean.getItems());
        flashHostAdapter.setPagerType(pagerType);
        flashHostAdapter.setBaseId(baseId);
        flashHostAdapter.setActivityId(bean.getActivityId());

        // A new horizontal, non-reversed layout manager is set before bindToRecyclerView attaches
        // the inner adapter to the row's list.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        holder.rvFlash.setLayoutManager(layoutManager);
        flashHostAdapter.bindToRecyclerView(holder.rvFlash);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // attaches the row itself.
        return new MyHolder(inflater.inflate(R.layout.item_host_flash_inslook, viewGroup, false));
    }

    /**
     * ButterKnife.bind fills these package-visible fields through the matching ViewBinding class,
     * so the field names and types must match that class.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.view_count)
        CountdownView viewCount;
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

    public void setWhichPager(String whichPager) {
        this.whichPager = whichPager;
    }
}
