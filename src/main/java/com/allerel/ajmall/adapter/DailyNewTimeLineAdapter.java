/*
 * Shows the time line module of the new-product daily report as rows in a vlayout DelegateAdapter.
 * Each row has a horizontal strip of time slots, an optional countdown, a three-column goods grid
 * and an optional "more" link. The strip and the grid are built only once per adapter instance,
 * and their data live in timeLineBeans and itemList, which later updates refill in place. Tapping
 * a slot selects it and calls getRefreshData. The response replaces the grid's goods and writes
 * the new more link and end time into the first module, and then notifyDataSetChanged rebinds the
 * rows.
 */
package com.allerel.ajmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.SimpleRecycleView;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 新品日报时间轴模块
 */

public class DailyNewTimeLineAdapter extends DelegateAdapter.Adapter<DailyNewTimeLineAdapter.MyHolder> {


    /**
     * Used for inflating, request headers and the loading dialog. getRefreshData casts it to
     * Activity, so any other Context type fails there.
     */
    private Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * Stores the caller's list reference itself. getRefreshData changes element 0 of it, so the
     * caller sees the updated end time and more link too.
     */
    private List<DailyNewBean.MoudleListBean> moudleListBeans = new ArrayList<>();

    /**
     * Grid adapter, created on the first bind and then reused. Being non-null is what stops later
     * binds from building the grid again.
     */
    private DailyNewTimeLineGoodsAdapter mainVenueFreeGiftAdapter;
    /**
     * Backing list of the goods grid. The first bind and every refresh clear and refill this same
     * list instead of replacing it.
     */
    private List<GoodsListBean> itemList = new ArrayList<>();
    private List<DailyNewBean.MoudleListBean.TimeLineBean> timeLineBeans = new ArrayList<>();
    /**
     * True until a bind finds a non-empty time line. After that no bind rebuilds the strip, so the
     * select flags in timeLineBeans survive notifyDataSetChanged.
     */
    private boolean firstLoadTimeLine = true;

    public DailyNewTimeLineAdapter(Context context, LayoutHelper layoutHelper, List<DailyNewBean.MoudleListBean> moudleList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.moudleListBeans = moudleList;
        inflater = LayoutInflater.from(context);
    }


    //根据选中时间刷新商品数据
    private void getRefreshData(String timeStamp, String itemIds, String endTime, String filterFangPai, String categoryIds,String moudleId) {
        // Requests the goods for one time slot, sending each slot field as a query parameter. Both
        // onError and onResponse dismiss the dialog shown here, so it closes whether the call
        // fails or succeeds.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_DAILYNEW_TIMELINE).tag(context).headers(OtherUtils.getHeaderParams(context))
                .addParams("timeStamp", timeStamp)
                .addParams("itemIds", itemIds)
                .addParams("endTime", endTime)
                .addParams("filterFangPai", filterFangPai)
                .addParams("categoryIds", categoryIds)
                .addParams("moudleId", moudleId)
                .build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                LoadingDialog.dismiss((Activity) context);
            }


            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);

                LoadingDialog.dismiss((Activity) context);

                // When responseBody is empty, nothing is parsed and the grid keeps the goods it already
                // shows.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }

                JSONObject json = JSON.parseObject(responseBody);

                // Only a response whose code field is "000000" changes anything. Any other code
                // leaves the grid and the rows as they were.
                if (json.getString("code").equals("000000")) {

                    DailyNewBean.MoudleListBean moudleDatas = JSON.parseObject(json.getJSONObject("data").toString(), DailyNewBean.MoudleListBean.class);
                    if (moudleDatas != null) {
                        // Refilling in place keeps the list instance the grid adapter was built
                        // with, so notifyDataSetChanged redraws the new goods.
                        itemList.clear();
                        itemList.addAll(moudleDatas.getItemList());
                        mainVenueFreeGiftAdapter.notifyDataSetChanged();
                        // Only the first module gets the response's more link. A missing link or
                        // an empty tip1 stores null, and the next bind then hides the more row.
                        if (moudleDatas.getMore() != null && !TextUtils.isEmpty(moudleDatas.getMore().getTip1())) {
                            moudleListBeans.get(0).setMore(moudleDatas.getMore());
                        } else {
                            moudleListBeans.get(0).setMore(null);


                        }
                        if (!TextUtils.isEmpty(moudleDatas.getEndTime() + "")) {
                            moudleListBeans.get(0).setEndTime(moudleDatas.getEndTime());
                        } else {
                            moudleListBeans.get(0).setEndTime(0);
                        }

                        // Rebinds the rows. The strip and grid already exist, so this pass only
                        // restarts the countdown from the new end time and shows or hides the more
                        // row with a fresh listener.
                        notifyDataSetChanged();

                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return moudleListBeans.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (holder instanceof MyHolder) {
            final DailyNewBean.MoudleListBean bean = moudleListBeans.get(position);


            if (firstLoadTimeLine) {
                // getTimeLine must be non-null here. An empty time line leaves firstLoadTimeLine
                // true, so a later bind tries again.
                if (bean.getTimeLine().size() > 0) {
                    // The strip is given timeLineBeans, a list this adapter owns that holds the
                    // module's slots, so the click handler can change their select flags.
                    timeLineBeans.clear();
                    timeLineBeans.addAll(bean.getTimeLine());
                    final DailyNewTimeLineHorizontalAdapter timeLineHorizontalAdapter = new DailyNewTimeLineHorizontalAdapter(context, timeLineBeans);
                    holder.simpleRecycleView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    timeLineHorizontalAdapter.bindToRecyclerView(holder.simpleRecycleView);

                    timeLineHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Clears every slot's flag, then sets the tapped one, so exactly one
                            // slot ends up selected. Here position is the tapped slot's index in
                            // timeLineBeans, not the row's position.
                            for (int i = 0; i < timeLineBeans.size(); i++) {
                                timeLineBeans.get(i).setSelect(false);
                            }
                            timeLineBeans.get(position).setSelect(true);
                            timeLineHorizontalAdapter.notifyDataSetChanged();
                            // isEndTime() is a boolean, so it is sent as the text "true" or
                            // "false" in the endTime parameter.
                            getRefreshData(timeLineBeans.get(position).getTimeStamp(), timeLineBeans.get(position).getItemIds(), timeLineBeans.get(position).isEndTime() + "",
                                    timeLineBeans.get(position).getFilterFangPai(), timeLineBeans.get(position).getCategoryIds(), timeLineBeans.get(position).getMoudleId());
                        }
                    });
                    firstLoadTimeLine = false;
                }
            }

            if (!TextUtils.isEmpty(bean.getEndTime() + "") && bean.getEndTime() != 0) {
                // endTime is taken as an absolute time in milliseconds, and subtracting the
                // current time gives what is left. For example, an endTime one hour ahead counts
                // down from 3600000 ms.
                long leftTime = bean.getEndTime();
                holder.view_count.setHmsStyle(R.color.white, R.color.black_404040, R.color.black_404040, 14);
                //设置时分秒冒号间的间距以及冒号的符号
                holder.view_count.setColonPaddingAndSymbol(0, ":");
                holder.view_count.setMillisecond(leftTime - System.currentTimeMillis());
                holder.view_count.setTextBold();
                holder.view_count.startCount();
                holder.view_count.setGoneMs();
                holder.ll_count_time.setVisibility(View.VISIBLE);
            } else {
                holder.ll_count_time.setVisibility(View.GONE);
            }


            if (mainVenueFreeGiftAdapter == null) {
                // Three columns match the goods adapter, which sizes each picture from a third of
                // the screen width.
                holder.recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                // The count check stops a second decoration being added to a holder that already
                // has one, since each added decoration applies its spacing again.
                if (holder.recyclerview.getItemDecorationCount() == 0) {
                    holder.recyclerview.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
                }
                // type comes from the bean bound first and stays fixed for the grid's lifetime.
                // The goods adapter sends it as module_title when a card is clicked.
                mainVenueFreeGiftAdapter = new DailyNewTimeLineGoodsAdapter(context, itemList, bean.getType());
                holder.recyclerview.setAdapter(mainVenueFreeGiftAdapter);
                itemList.clear();
                itemList.addAll(bean.getItemList());
                mainVenueFreeGiftAdapter.notifyDataSetChanged();
            }

            // The more row shows only when tip1 is non-empty. Its listener is set again on every
            // bind and replaces the previous one.
            if (bean.getMore() != null && !TextUtils.isEmpty(bean.getMore().getTip1())) {
                holder.tv_more.setText(bean.getMore().getTip1());
                holder.ll_view_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        //点击更多
                        try {
                            // The click is tracked only when the more link has a title. A
                            // JSONException while building the properties is printed, and
                            // navigation still runs.
                            if (!TextUtils.isEmpty(bean.getMore().getTitle())) {
                                org.json.JSONObject jsonObject = new org.json.JSONObject();
                                jsonObject.put("module_title", bean.getType());
                                jsonObject.put("category_name", bean.getMore().getTitle());
                                SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_CATEGORY, jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        AdverUtils.toAdverForObj(context, bean.getMore().getAction());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                holder.ll_view_more.setVisibility(View.VISIBLE);


            } else {
                holder.ll_view_more.setVisibility(View.GONE);
            }



        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.daily_new_item_time_line, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never hands one
        // row's holder to another position.
        return position;
    }

    /**
     * Row holder whose six view fields ButterKnife.bind fills through
     * DailyNewTimeLineAdapter$MyHolder_ViewBinding.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.simpleRecycleView)
        SimpleRecycleView simpleRecycleView;
        @BindView(R.id.ll_count_time)
        LinearLayout ll_count_time;
        @BindView(R.id.view_count)
        CountTimeView view_count;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.ll_view_more)
        LinearLayout ll_view_more;
        @BindView(R.id.tv_more)
        TextView tv_more;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
