package com.allerel.ajmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BannerPagerAdapter;
import com.allerel.ajmall.adapter.BrandButtomGoodsAdapter2;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.RefreSelectGoodsSku;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 refreshableView;
    private ObservableScrollView refreshableView1;
    @BindView(R.id.rl_head)
    RelativeLayout mainHead;

    private int viewHeightHeader, windowStateHeight;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.fl_view)
    FlowLayout flView;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    private BannerPagerAdapter bannerPagerAdapter;
    @BindView(R.id.tv_num_indicator)
    TextView tv_num_indicator;
    @BindView(R.id.tv_title_color)
    TextView tv_title_color;
    @BindView(R.id.tv_title_size)
    TextView tv_title_size;
    @BindView(R.id.rv_color)
    RecyclerView rv_color;
    @BindView(R.id.rv_size)
    RecyclerView rv_size;
    @BindView(R.id.rv_table)
    RecyclerView rv_table;
    @BindView(R.id.gv_recom)
    GridViewExtent gv_recom;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;

    private Badge badge;
    private CountDownTimer countDownTimer, countDownTimerCart;
    private int screenWidth;//屏幕宽度
    private CallbackManager callbackManager;
    private GoodsSizeAdapter goodsSizeAdapter;
    private MyPopForGoodsFlash myPopForGoodsFlash, myPopForGoodsCart;
    private LayoutInflater mInflater, inflater;
    private GoodsTableAdapter goodsTableAdapter;
    private GoodsButtomAdapter goodsButtomAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;//视频
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rl_view_top)
    RelativeLayout rl_view_top;

    private String goods_id = "";
    private String sourceParam = "";
    private String sourceScene = "";
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private int defColorIndex2 = 0, defSizeIndex2 = 0;
    private boolean isLoadPop;
    private int defSizeIndex = 0;
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    private JSONObject jsonObject;
    private String offshelve;

    private ArrayList<String> list_img = new ArrayList<>();
    List<GoodsBannerBean> bannerBeans = new ArrayList<>();
    private List<GoodsListBean> listButtomData = new ArrayList<>();

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        initFacebook();
        StatusUtils.setting(this);
        mInflater = LayoutInflater.from(context);

        /* 设置标题长度 */
        int width_title_color = OtherUtils.getViewHeight(tv_title_color, false);
        int width_title_size = OtherUtils.getViewHeight(tv_title_size, false);
        if (width_title_color > width_title_size) {
            ViewGroup.LayoutParams layoutParams1 = tv_title_size.getLayoutParams();
            layoutParams1.width = width_title_color;
            tv_title_size.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams1 = tv_title_color.getLayoutParams();
            layoutParams1.width = width_title_size;
            tv_title_color.setLayoutParams(layoutParams1);
        }
        inflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);
        flView.setVerticalSpacing(0);
        flView.setHorizontalSpacing(30);
        viewHeightHeader = OtherUtils.getViewHeight(mainHead, true);
        windowStateHeight = StatusUtils.getWindowStateHeight(context);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        // The banner is made square, with its height equal to the screen width. The video
        // container below uses the same rule.
        params1.height = OtherUtils.getScreenWidth(context);
        rlBanner.setLayoutParams(params1);
        refreshableView1 = refreshableView.getRefreshableView();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainHead.getLayoutParams();
        // The header is pushed down by the status bar height so it is not drawn under a
        // translucent status bar. rl_view_top shares the same params object.
        params.topMargin = windowStateHeight;
        mainHead.setLayoutParams(params);
        rl_view_top.setLayoutParams(params);
        // mutate() gives this view its own drawable copy, so the alpha change does not affect
        // other views sharing the background. The header starts fully transparent.
        mainHead.getBackground().mutate().setAlpha(0);
        ivTop.setAlpha(0f);
        int screenWidth = OtherUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
        params2.height = screenWidth;
        rl_video.setLayoutParams(params2);
        loadBanner();
        loadRefreshableView();
        // The cart badge starts at 0 and is attached to the top-end corner of the shop button.
        badge = new QBadgeView(context).bindTarget(rlShop).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setGravityOffset(22, 0, true);//xy偏移
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
        goodsButtomAdapter = new GoodsButtomAdapter(context, listButtomData);
        gv_recom.setAdapter(goodsButtomAdapter);
        goodsButtomAdapter.setItemClickListener(new GoodsButtomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postition) {
                doPointForPager("2000025");
                OtherUtils.doPointNum(context, "tap_item_detail_like_item", "tap_item_detail_like_item_personal");
                Bundle bundle = new Bundle();
                // Each recommended item opens a new detail page, passing along its own id and
                // source fields for tracking.
                bundle.putString("GOODS_ID", listButtomData.get(postition).getItemUniqueId());
                bundle.putString("sourceParam", listButtomData.get(postition).getSourceParam());
                bundle.putString("sourceScene", listButtomData.get(postition).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
        goodsColorAdapterForMore = new GoodsColorAdapterForMore(context, mColorList);
        //设置LayoutManager
        if (rv_color.getItemDecorationCount() == 0) {//防止重复添加
            rv_color.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_color.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_color.setAdapter(goodsColorAdapterForMore);
        goodsSizeAdapter = new GoodsSizeAdapter(context, mSizeList);
        //设置LayoutManager
        if (rv_size.getItemDecorationCount() == 0) {//防止重复添加
            rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_size.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_size.setAdapter(goodsSizeAdapter);

        goodsColorAdapterForMore.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A product whose offshelve flag is the string "true" ignores color taps entirely,
                // so neither the popup data nor the selection changes.
                if (offshelve.equals("true")) {
                    return;
                }
                // Position 5 in the compact color list is handled as the first color, so
                // defColorIndex2 and mColorList are indexed with 0 for that tap.
                if (position == 5) {
                    position = 0;
                }
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_color", "tap_item_detail_item_edit_color_personal");
                defColorIndex2 = position;
                // Until the popup data has loaded, a tap only records the chosen index and asks
                // getDataForPopButton to fetch it (true for a color tap, false for a size tap).
                // The local selection below runs only once isLoadPop is set.
                if (!isLoadPop) {
                    doPointForPager("2000029");
                    getDataForPopButton(true);
                } else {
                    doPointForPager("2000031");
                    //选择color后，尺码列表随之改变，并更新Sku信息
                    for (int i = 0; i < mColorList.size(); i++) {
                        mColorList.get(i).setSelect(false);
                    }
                    GoodsPopBean bean = mColorList.get(position);
                    bean.setSelect(true);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();
                    mSizeList.clear();
                    List<GoodsPopBean.ListBean> mLists = bean.getList();
                    for (int i1 = 0; i1 < mLists.size(); i1++) {
                        mLists.get(i1).setSelect(false);
                    }
                    mSizeList.addAll(mLists);
                    // The size index carried over from the previous choice is reused on the new
                    // color's size list. That list must therefore have at least defSizeIndex2 + 1
                    // entries, or get() throws.
                    GoodsPopBean.ListBean bean1 = mSizeList.get(defSizeIndex2);
                    setSkuDesc(bean, bean1);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });
        goodsColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_color", "tap_item_detail_item_edit_color_personal");
                defColorIndex2 = position;
                doPointForPager("2000031");
                //选择color后，尺码列表随之改变，并更新Sku信息
                for (int i = 0; i < mColorList.size(); i++) {
                    mColorList.get(i).setSelect(false);
                }
                GoodsPopBean bean = mColorList.get(position);
                bean.setSelect(true);
                goodsColorAdapter.notifyDataSetChanged();
                goodsColorAdapterForMore.notifyDataSetChanged();
                mSizeList.clear();
                List<GoodsPopBean.ListBean> mLists = bean.getList();
                for (int i1 = 0; i1 < mLists.size(); i1++) {
                    mLists.get(i1).setSelect(false);
                }
                mSizeList.addAll(mLists);
                GoodsPopBean.ListBean bean1 = mSizeList.get(defSizeIndex2);
                setSkuDesc(bean, bean1);
                goodsSizeAdapter.notifyDataSetChanged();
            }
        });
        goodsSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_size", "tap_item_detail_item_edit_size_personal");
                defSizeIndex2 = position;
                if (!isLoadPop) {
                    doPointForPager("2000030");
                    getDataForPopButton(false);
                } else {
                    doPointForPager("2000032");
                    for (int i = 0; i < mSizeList.size(); i++) {
                        mSizeList.get(i).setSelect(false);
                    }
                    GoodsPopBean.ListBean bean = mSizeList.get(position);
                    setSkuDesc(mColorList.get(defColorIndex2), bean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });

        goodsTableAdapter = new GoodsTableAdapter(context, listTable);
        rv_table.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (rv_table.getItemDecorationCount() == 0)//防止重复添加
            rv_table.addItemDecoration(new SpaceItemDecoration(0));
        rv_table.setAdapter(goodsTableAdapter);
        // The size table starts hidden.
        rv_table.setVisibility(View.GONE);

        // loadPop runs after all three adapters exist, because selection handlers reference them.
        loadPop();

        bannerPagerAdapter = new BannerPagerAdapter(context, bannerBeans);
        bannerPagerAdapter.setiCallBack(new BannerPagerAdapter.ICallBack() {
            @Override
            public void onClick(int postition) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", postition);
                // Tapping a banner opens the full-screen viewer at that index over the same image
                // URL list.
                bundle.putStringArrayList("urls", list_img);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }
        });
        vp_banner.setAdapter(bannerPagerAdapter);
        vp_banner.setOffscreenPageLimit(1);
        vp_banner.setPageMargin(10);
        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tv_num_indicator != null) {
                    // The indicator is 1-based: page index 0 of 5 shows "1/5". The first page is
                    // not counted as a scroll event.
                    position = position + 1;
                    if (position != 1)
                        OtherUtils.doPointNum(context, "tap_item_detail_scroll_pic", "tap_item_detail_scroll_pic_personal");
                    tv_num_indicator.setText(position + "/" + bannerBeans.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only a successful return from request 100 reloads the gift
        // info.
        if (requestCode == 100 && resultCode == -1) {
            getGiftInfos();
        }
        // Every result is forwarded to the Facebook CallbackManager, whatever the request code, so
        // its own login and share flows can complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the clip is paused and the activity stays
        // open. Otherwise back behaves normally.
        if (Jzvd.backPress()) {
            my_video.onStatePause();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Registration in initView is guarded by isRegistered, so this single unregister matches
        // it.
        EventBus.getDefault().unregister(this);
        // Timers and popups are stopped here so none of them fires or stays attached after the
        // window is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (countDownTimerCart != null)
            countDownTimerCart.cancel();
        if (flView != null)
            flView.removeAllViews();
        if (myPopForGoodsFlash != null)
            myPopForGoodsFlash.dismiss();
        if (myPopForGoodsCart != null)
            myPopForGoodsCart.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // All players are released whenever the page leaves the foreground.
        Jzvd.releaseAllVideos();
        try {
            if (brandButtomGoodsAdapter2 != null) {
                // Recommended item ids shown on screen are reported once, then cleared, so the
                // next pause reports only newly exposed items.
                Set<String> listIds = brandButtomGoodsAdapter2.getListIds();
                if (listIds != null && listIds.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                    listIds.clear();
                }
            }
            if (goodsButtomAdapter != null) {
                Set<String> listIds = goodsButtomAdapter.getListIds();
                if (listIds != null && listIds.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                    listIds.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", goods_id);
        OtherUtils.doPointForGoogle(context, "goods_details", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page context is reloaded on every start, and the same jsonObject is reused by
        // onPause for exposure reports.
        jsonObject = OtherUtils.loadInPagerInfos("product-details");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("item_id", goods_id);
        jsonObject1.put("sourceScene", sourceScene);
        jsonObject1.put("sourceParam", sourceParam);
        // The previous page comes from the "last_page_key" entry in MyApp's shared params. That
        // entry must be a BaseParamsBean and must be present before this page starts.
        jsonObject1.put("spanPage", ((BaseParamsBean) MyApp.getListParams().get("last_page_key")).getSourcePage());
        doPointForPager("2000050", jsonObject1.toString());
    }

    /**
     * Runs on the main thread because it mutates adapter data and calls notifyDataSetChanged. The
     * event's position must be a valid index into mColorList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreSelect(RefreSelectGoodsSku refreSelectGoodsSku) {
        defColorIndex2 = refreSelectGoodsSku.getPosition();
        doPointForPager("2000031");
        //选择color后，尺码列表随之改变，默认选中第一个有库存的尺码，并更新Sku信息
        for (int i = 0; i < mColorList.size(); i++) {
            mColorList.get(i).setSelect(false);
        }
        GoodsPopBean bean = mColorList.get(defColorIndex2);
        bean.setSelect(true);
        goodsColorAdapter.notifyDataSetChanged();
        goodsColorAdapterForMore.notifyDataSetChanged();
        mSizeList.clear();
        List<GoodsPopBean.ListBean> mLists = bean.getList();
        for (int i1 = 0; i1 < mLists.size(); i1++) {
            mLists.get(i1).setSelect(false);
        }

        // Picks the first size whose availableStock is not the string "0". For stocks "0","0","3"
        // it selects index 2. If every size reads "0", defSizeIndex keeps whatever value it had
        // before.
        for (int i = 0; i < mLists.size(); i++) {
            if (!mLists.get(i).getAvailableStock().equals("0")) {
                defSizeIndex = i;
                break;
            }

        }
        mSizeList.addAll(mLists);
        // Uses defSizeIndex, not defSizeIndex2, so an event-driven color change does not disturb
        // the size index the user last tapped.
        GoodsPopBean.ListBean bean1 = mSizeList.get(defSizeIndex);
        setSkuDesc(bean, bean1);
        goodsSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Page events default to content id "1500". The three-argument overload lets the caller supply
     * a different content id.
     */
    private void doPointForPager(String ppCode, String param) {
        PointUtils.loadInPagerInfosWithParam(context, ppCode, "1500", "product-details", param);
    }

    private void doPointForPager(String ppCode, String param, String contentId) {
        PointUtils.loadInPagerInfosWithParam(context, ppCode, contentId, "product-details", param);
    }
}
