/*
 * Supplies a single-row vlayout section that shows the first HostActivitysBean in the list in one
 * of two ways, chosen by its display mode: a compact horizontal strip or a full-width
 * auto-scrolling banner. The setters store the page type, page title and module order. Click
 * handlers read those fields when a click happens, so values set after binding still reach later
 * clicks. Each click sends a page tracking event and a Sensors activity event, and the large
 * banner also sends a Google event. It then hands the tapped child's action, with a JSON of module
 * details, to AdverUtils.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ChildrenBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.allerel.ajmall.view.banner.MZBannerView;
import com.allerel.ajmall.view.banner.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class HostActivitiesBannerAdapter extends DelegateAdapter.Adapter<HostActivitiesBannerAdapter.MyHolderVideo> {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Only element 0 is ever read; an empty list makes binding throw IndexOutOfBoundsException.
     */
    private List<HostActivitysBean> list;
    private LayoutHelper layoutHelper;
    /**
     * Replaced by a fresh instance on every mini-mode bind, so it only refers to the adapter from
     * the latest bind.
     */
    private BannerGroupItemAdapter bannerGroupItemAdapter;
    private String whichPager;
    /**
     * These fields default to empty strings until their setters run, so tracking never receives
     * null from them.
     */
    private String pagerTitle="";
    private String pagerType="";
    private String moduleOrder="";



    public HostActivitiesBannerAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    public void setWhichPager(String whichPager) {
    }
    //页面埋点上报
    private void doPointForPager(String pointId,String params){
        // Sends a page point with the caller's event id and JSON text, along with the fixed code
        // 1550 and the whichPager field.
        PointUtils.loadInPagerInfosWithParam(context,pointId,"1550",whichPager,params);
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the host layout decides where this row
        // is placed.
        return layoutHelper;
    }

    public void setModuleOrder(String moduleOrder) {
        this.moduleOrder = moduleOrder;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolderVideo holder, int position) {

        // Display mode must be non-null; exactly "mini" selects the strip, and any other value
        // selects the large banner.
        if(list.get(0).getDisplayMode().equals("mini")){
            holder.ll_banner_big.setVisibility(View.GONE);
            holder.ll_banner_mini.setVisibility(View.VISIBLE);
            holder.ll_banner_mini.setBackgroundColor(OtherUtils.parseColor(list.get(0).getBgColor()));
            // The strip adapter receives the children and the banner scale string exactly as the
            // bean holds them.
            bannerGroupItemAdapter = new BannerGroupItemAdapter(context,list.get(0).getChildren(),list.get(0).getBannerScale());
            bannerGroupItemAdapter.setiCallBack(new BannerGroupItemAdapter.ICallBack() {
                @Override
                public void onItemClick(int position) {

                    //埋点
                    JSONObject jsonObj=new JSONObject();
                    jsonObj.put("current_page",pagerType);
                    jsonObj.put("module_id",list.get(0).getActivityId());
                    // order_id is one-based: tapping the first child, at position 0, sends "1".
                    jsonObj.put("order_id",""+(position+1));
                    // Strip clicks use event id 1000022 and large banner clicks use 1000021, so
                    // reports from the two modes stay distinct.
                    doPointForPager("1000022",jsonObj.toString());
                    //首页banner位点击事件
                    SensorsDataAPITools.onActivityTrack("首页banner", list.get(0).getActivityId()!=null?list.get(0).getActivityId():"",
                            list.get(0).getActiveNameCN()!=null?list.get(0).getActiveNameCN():"", pagerTitle);

                    //应用定义action，根据type值，来判断用户当前点击的跳转详情页面
                    JSONObject jsonAdver=new JSONObject();
                    jsonAdver.put("tab_name",pagerType);
                    jsonAdver.put("module_type",list.get(0).getType());
                    jsonAdver.put("module_id",list.get(0).getActivityId());
                    jsonAdver.put("module_order",moduleOrder);

                    // position indexes children directly, so it must match the order in which the
                    // strip adapter lists them.
                    AdverUtils.toAdverForObj(context,list.get(0).getChildren().get(position).getAction(),jsonAdver);
                }
            });
            // A new horizontal layout manager is set before the adapter binds to the recycler.
            holder.rv_banner_group.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
            bannerGroupItemAdapter.bindToRecyclerView(holder.rv_banner_group);
        }else{
            holder.ll_banner_big.setVisibility(View.VISIBLE);
            holder.ll_banner_mini.setVisibility(View.GONE);
            //banner变换的高度，采用传递过来的数据

            int height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context),list.get(0).getBannerScale()!=null?list.get(0).getBannerScale():"335:165");
            ViewGroup.LayoutParams layoutParams = holder.mMZBanner.getLayoutParams();
            layoutParams.height = height;
            // Setting the params back on the view is what applies the new height.
            holder.mMZBanner.setLayoutParams(layoutParams);
            holder.ll_banner_big.setBackgroundColor(OtherUtils.parseColor(list.get(0).getBgColor()));
            //当前选中item的点击事件
            holder.mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {

                    //埋点
                    JSONObject jsonObj=new JSONObject();
                    jsonObj.put("current_page",pagerType);
                    jsonObj.put("module_id",list.get(0).getActivityId());
                    jsonObj.put("order_id",""+(i+1));
                    doPointForPager("1000021",jsonObj.toString());

                    //首页banner位点击事件
                    SensorsDataAPITools.onActivityTrack("首页banner", list.get(0).getActivityId()!=null?list.get(0).getActivityId():"",
                            list.get(0).getActiveNameCN()!=null?list.get(0).getActiveNameCN():"", pagerTitle);
                    // Only the large banner sends this Google event; the strip's handler does not.
                    OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_BANNER_ITEM_CLICK);

                    //应用定义action，根据type值，来判断用户当前点击的跳转详情页面
                    JSONObject jsonAdver=new JSONObject();
                    jsonAdver.put("tab_name",pagerType);
                    jsonAdver.put("module_type",list.get(0).getType());
                    jsonAdver.put("module_id",list.get(0).getActivityId());
                    jsonAdver.put("module_order",moduleOrder);
                    // i is the page index and is used directly on children; this works because the
                    // pages below are built from children in the same order.
                    AdverUtils.toAdverForObj(context,list.get(0).getChildren().get(i).getAction(),jsonAdver);
                }
            });
            List<String> list1 = new ArrayList<>();
            // Collects picture URLs in child order, so page i shows child i.
            for (int i = 0; i < list.get(0).getChildren().size(); i++) {
                list1.add(list.get(0).getChildren().get(i).getPictureUrl());
            }
            holder.mMZBanner.setIndicatorVisible(true);
            holder.mMZBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            holder.mMZBanner.setIndicatorPadding(10,0,0,0);
            // The creator returns a new BannerViewHolder for each page it is asked for.
            holder.mMZBanner.setPages(list1, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            //开始轮播
            holder.mMZBanner.start();
        }
    }

    @NonNull
    @Override
    public MyHolderVideo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates header_banner without attaching it; the parent is passed only so layout params
        // resolve.
        return new MyHolderVideo(inflater.inflate(R.layout.header_banner, parent, false));
    }
    @Override
    public int getItemCount() {
        // Always exactly one row, so onBindViewHolder ignores position and reads index 0.
        return 1;
    }


    /**
     * Holds both mode containers and their content; they share one layout, and visibility decides
     * which one shows.
     */
    public static class MyHolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        MZBannerView mMZBanner;
        @BindView(R.id.ll_banner_big)
        LinearLayout ll_banner_big;
        @BindView(R.id.rv_banner_group)
        RecycleViewForHorScroll rv_banner_group;
        @BindView(R.id.ll_banner_mini)
        LinearLayout ll_banner_mini;
        public MyHolderVideo(View itemView) {
            super(itemView);
            // Fills the four annotated fields; a missing id in header_banner makes construction
            // fail.
            ButterKnife.bind(this, itemView);
        }
    }

}
