/*
 * Runs a flash-sale page: getHead fetches the activity summary (description, progress bar,
 * countdown) and then calls getItem, which loads the tab list, category tags, banner and pages of
 * goods into a RecyclerView whose first row is an inflated header. The current selection is held
 * in shared fields (indexCheck, categoryId, pageNumber, checkTag, isClickTab); every tab tap, tag
 * tap, pull-down and load-more sets them and calls getItem again, and the response reads them to
 * decide what to rebuild. initData must build the adapters and header views before getHead runs,
 * and getHead stores activityId before getItem sends it. EventBus events refresh the cart badge
 * and, only while the page is shown, fly a product image to the cart icon.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.FastshopHeadAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapter4;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.FastShopBean;
import com.allerel.ajmall.bean.FlashChildBean;
import com.allerel.ajmall.bean.FlashHeaderTabBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration4;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHeaderNoMargin2;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.FlowLayoutForFlash;
import com.allerel.ajmall.view.HorizontalListView;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Each network callback reads the raw body from responseBody after calling super.onResponse, then
 * checks the "code" field against the expected value before touching data; any other code shows
 * the server "message" as a toast.
 */
public class FragmentPopu3 extends BaseFragment {
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.view_count)
    CountTimeView viewCount;
    @BindView(R.id.id_bottomview)
    PullToRefreshRecyclerView scrollView;
    @BindView(R.id.hor_view)
    HorizontalListView horView;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.rl_bar2)
    RelativeLayout rl_bar2;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    @BindView(R.id.view_fore)
    View view_fore;
    @BindView(R.id.view_back)
    View view_back;
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.rl_parent)
    View rl_parent;//动画layout
    @BindView(R.id.rl_cart)
    View rl_cart;//购物车
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_header)
    LinearLayout llheader;

    /**
     * Tabs shared by both horizontal tab rows through fastshopHeadAdapter; filled only once, from
     * "siblings" on a first page while still empty, and flag 1 marks the selected tab.
     */
    private List<FlashHeaderTabBean> list_head = new ArrayList<>();
    /**
     * Goods backing HotGoodsAdapter4: cleared when a first page arrives, appended to for later
     * pages.
     */
    private List<GoodsListBean> list_foot = new ArrayList<>();
    /**
     * Category tags of the current tab, replaced each time the tag row is rebuilt; tag views store
     * their index into this list.
     */
    private List<FlashChildBean> listTag = new ArrayList<>();

    private HotGoodsAdapter4 fashshopButtomAdapter;
    private FastshopHeadAdapter fastshopHeadAdapter;
    private RecyclerView refreshableView;

    /**
     * Page-tracking info loaded in onStart and handed back with the viewed item ids in onPause.
     */
    private JSONObject jsonObject;
    /**
     * Set from data.share.facebook in getHead.
     */
    private String facebook_share = "";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Taken from the first summary entry in getHead and sent with every getItem request and
     * tracking call; stays empty until that response arrives.
     */
    private String activityId = "";

    private HorizontalListView hor_view1;
    private FlowLayoutForFlash flow_layout;

    /**
     * Index into list_head of the selected tab; refresh and load-more request this tab's id, and
     * tapping the already selected position does nothing.
     */
    private int indexCheck;
    /**
     * True after a tag tap, so the next getItem response keeps the existing tag row instead of
     * rebuilding it and losing the highlight.
     */
    private boolean checkTag = false;

    /**
     * Width already used on the current tag row while laying out tags in getItem.
     */
    private int itemWidthSub;//切换横向间距
    /**
     * Screen width minus 40, the width budget for one row of tags.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Row being filled while laying out tags; reaching row 3 stops the layout and turns the last
     * tag into the "all" entry.
     */
    private int lineNum = 1;//行数
    /**
     * Child index in flow_layout of the highlighted tag, so the next tap can reset its colours.
     */
    private int checkIndex_temp;
    private boolean isClickTab = true;//true tab点击；false tag切换
    /**
     * Category of the selected tag; cleared on every tab change so the new tab starts unfiltered.
     */
    private String categoryId = "";
    /**
     * Next page to request; 1 means the response replaces list_foot. Only a non-empty page
     * advances it.
     */
    private int pageNumber = 1;
    private Badge badge;

    private ImageView iv_header;
    private ActionPagerBean pagerBean;
    private String bannerPicUrl;
    private LinearLayout ll_header;
    /**
     * Grid (true, style "g") or single-column row layout (false, style "r").
     */
    private boolean isOld = true;
    /**
     * Lets loadListStyle do its setup only once.
     */
    private boolean isLoad = true;

    /**
     * True between onStart and onPause; the add-to-cart animation only plays while it is set.
     */
    private boolean isShow;
    /**
     * Items of the last page received; pull-up only requests more when that page had items.
     */
    private JSONArray listArr;

    /**
     * How far the header row has scrolled up, measured only while position 0 is on screen.
     */
    private int scrollY;
    /**
     * Height of the header's root view, measured in initData; the threshold past which the sticky
     * tab bar shows.
     */
    private int llHeight;

    /**
     * Skips the scroll adjustment on the very first page load.
     */
    private boolean isFirst = true;
    /**
     * Read from the arguments; 1 shows the back button and sends the extra tracking calls.
     */
    private int pageType;

    /**
     * Argument key for the activity id passed to the summary request.
     */
    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    /**
     * Argument key for pageType.
     */
    public static final String PAGER_TYPE = "pager_type";
    /**
     * Activity id from the arguments, sent only with the summary request; the item requests use
     * activityId from the response.
     */
    private String activityIdParam;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the view is returned to BaseFragment, which binds the @BindView
        // fields.
        View v = inflater.inflate(R.layout.activity_fastshop_popu, null);
        return v;
    }

    /**
     * Delivered on the main thread, so the badge can be updated from the request callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopNum(CartSizeRefreshEvent event) {//购物车数量刷新
        getShopCarSize();
    }

    /**
     * Loads the added product's image into the floating ivTop2 view and animates it to the cart,
     * only while the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//添加购物车动画
    public void cartRefresh(AddShopCar car) {
        if (isShow) {
            ImageUtils.loadImage260x260(context, car.getUrl(), ivTop2);
            AddCartAnimation(rl_parent, rl_cart, ivTop2, ivCart);
        }
    }

    /**
     * Works in coordinates relative to parent so both centres share one origin. Example: parent at
     * (0,100), image at (200,600) sized 100x100, cart at (40,1700) sized 80x80: start = (250,550),
     * end = (80,1632), so the image moves by (-170,1082). It fades in over 280 ms and shrinks to
     * 0.2 about its centre over 700 ms; both moves start at 300 ms and last 500 ms, ending at 800
     * ms.
     */
    private void AddCartAnimation(View parent, View cart, ImageView count, final ImageView shoppingCart) {
        //根据父布局找位置
        int[] parent_location = new int[2];
        parent.getLocationInWindow(parent_location);
        int[] start_location = new int[2];// 一个整型数组用来存储动画图片在屏幕的X、Y坐标
        count.getLocationInWindow(start_location);// 获取动画图片在屏幕的X、Y坐标（这也是动画开始的坐标）
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        cart.getLocationInWindow(end_location);// 这是获取购物车图片的X、Y坐标
        int start_x = start_location[0] - parent_location[0] + count.getWidth() / 2;
        int start_y = start_location[1] - parent_location[1] + count.getHeight() / 2;
        int end_x = end_location[0] - parent_location[0] + cart.getWidth() / 2;
        // The end point aims at two fifths of the cart's height instead of its centre.
        int end_y = end_location[1] - parent_location[1] + (cart.getHeight() * 2 / 5);
        // 透明度动画
        AlphaAnimation alphaAnimation_2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation_2.setDuration(280);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);
        // 位移动画
        TranslateAnimation translateAnimation_X = new TranslateAnimation(0, end_x - start_x, 0, 0);
        translateAnimation_X.setStartOffset(300);
        translateAnimation_X.setDuration(500);
        translateAnimation_X.setInterpolator(new LinearInterpolator());  // 不停顿
        // Linear X with accelerating Y makes the image fall in a curve rather than a straight
        // line.
        TranslateAnimation translateAnimation_Y = new TranslateAnimation(0, 0, 0, end_y - start_y);
        translateAnimation_Y.setStartOffset(300);
        translateAnimation_Y.setDuration(500);
        translateAnimation_Y.setInterpolator(new AccelerateInterpolator());
        // false keeps each child's own interpolator instead of forcing one on the whole set.
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation_2);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation_X);
        animationSet.addAnimation(translateAnimation_Y);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivTop2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivTop2.setVisibility(View.INVISIBLE);
                ivTop2.clearAnimation();
                animationSet.cancel();
                animation.cancel();

                Animation animation_shoppingCart = AnimationUtils.loadAnimation(context, R.anim.shop_car_scale);
                shoppingCart.startAnimation(animation_shoppingCart);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The image does not keep the end state; it snaps back and onAnimationEnd has already
        // hidden it.
        animationSet.setFillAfter(false);
        ivTop2.startAnimation(animationSet);
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        screenWidth = OtherUtils.getScreenWidth(context) - 40;
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshableView = scrollView.getRefreshableView();
        refreshableView.setFocusableInTouchMode(false);
        // Keeps the list from grabbing focus in touch mode.
        refreshableView.requestFocus();

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Before any tab is known, list_head.get(indexCheck) would fail, so the spinner is
                // simply closed.
                if (list_head.size() == 0) {
                    scrollView.onRefreshComplete();
                    return;
                }
                // Page 1 makes the response clear list_foot and reapply the scroll position below
                // the header.
                pageNumber = 1;
                getItem(list_head.get(indexCheck).getTabId());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (list_head.size() == 0) {
                    scrollView.onRefreshComplete();
                    return;
                }
                // Resets the flags so the tag row is neither rebuilt nor cleared, then asks for
                // the next page of the current tab.
                if (listArr != null && listArr.size() != 0) {
                    isClickTab = false;
                    checkTag = false;
                    getItem(list_head.get(indexCheck).getTabId());
                } else {
                    scrollView.onRefreshComplete();
                }
            }
        });

        refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ivToTop == null)
                    return;
                // The cast works for both layouts set in loadListStyle because GridLayoutManager
                // extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) refreshableView.getLayoutManager();
                int pos = linearLayoutManager.findFirstVisibleItemPosition();
                // Beyond position 1 the header is off screen, so the back-to-top button shows and
                // the sticky tab bar appears unless there is a single tab.
                if (pos > 1) {
                    ivToTop.setVisibility(View.VISIBLE);
                    if (list_head.size() == 1) {
                        horView.setVisibility(View.GONE);
                    } else {
                        horView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivToTop.setVisibility(View.GONE);
                }

                // While the header is at position 0 its negative top is the scroll distance.
                // Example: top -300 with llHeight 400 gives scrollY 300, so the sticky bar hides
                // because the header's own tab row is still visible; at top -450 it shows when
                // there are at least two tabs.
                View child = recyclerView.getLayoutManager().getChildAt(0);
                if (child != null && pos == 0) {
                    int temp = 0;
                    //根据position为0时的itemview高度 得到将要滑动的距离
                    temp = child.getTop();
                    scrollY = -temp;
                    if (scrollY <= llHeight) {
                        horView.setVisibility(View.GONE);
                    } else {
                        if (list_head.size() > 1) {
                            horView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        Set<String> lists = fashshopButtomAdapter.getListIds();
        if (lists != null && lists.size() != 0) {
            OtherUtils.loadOutPagerInfos(context, jsonObject, lists.toString());
            lists.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isShow = true;
        jsonObject = OtherUtils.loadInPagerInfos("flash-go");
    }


    @Override
    protected void loadData2() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the host through ICallBack; nothing happens if none was
                // set.
                if (null != iCallBack) {
                    iCallBack.onBack();
                }
            }
        });

        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivToTop.setVisibility(View.GONE);
                // scrollToPosition(0) puts the header back on top, and onScrolled then hides the
                // button.
                refreshableView.scrollToPosition(0);
            }
        });

        // Opens whatever pagerBean, from the latest item response, describes.
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, "tap_flashgo_banner");
                AdverUtils.toAdverForObj(context, pagerBean);
            }
        });

        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageType == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", activityId);
                    PointUtils.loadInPagerInfosWithParam(context, "0035006", "1530", "flash-go",
                            jsonObject.toString());
                }
                OtherUtils.openActivity(context, CartActivity.class, null);
                OtherUtils.doPointForGoogle(context, "flash_go_to_cart");
            }
        });

        // horView is the sticky tab bar; both it and the header row share fastshopHeadAdapter, so
        // moving the flag updates both. A tab change clears the category, restarts at page 1 and
        // sets the flags so the response rebuilds the tags, or clears them if the tab has none.
        horView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (indexCheck == position) {
                    return;
                }
                indexCheck = position;
                for (int i = 0; i < list_head.size(); i++) {
                    list_head.get(i).setFlag(0);
                }
                list_head.get(position).setFlag(1);//点击事件
                fastshopHeadAdapter.notifyDataSetChanged();
                isClickTab = true;//tab
                checkTag = false;
                categoryId = "";
                pageNumber = 1;
                getItem(list_head.get(position).getTabId());

                Bundle bundle = new Bundle();
                bundle.putString("name", list_head.get(position).getName());
                OtherUtils.doPointForGoogle(context, "tap_flashgo_tab", bundle);
            }
        });

        // Same handling for the tab row inside the list header.
        hor_view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (indexCheck == position) {
                    return;
                }
                indexCheck = position;//赋值
                for (int i = 0; i < list_head.size(); i++) {
                    list_head.get(i).setFlag(0);
                }
                list_head.get(position).setFlag(1);//点击事件
                fastshopHeadAdapter.notifyDataSetChanged();
                isClickTab = true;//tab
                checkTag = false;
                categoryId = "";
                pageNumber = 1;
                getItem(list_head.get(position).getTabId());

                Bundle bundle = new Bundle();
                bundle.putString("name", list_head.get(position).getName());
                OtherUtils.doPointForGoogle(context, "tap_flashgo_tab", bundle);
            }
        });

        fashshopButtomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list_foot directly.
                if (pageType == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", activityId);
                    jsonObject.put("item_id", list_foot.get(position).getItemUniqueId());
                    PointUtils.loadInPagerInfosWithParam(context, "0035002", "1530", "flash-go",
                            jsonObject.toString());
                }

                Bundle bundleGa = new Bundle();
                bundleGa.putString("itemId", list_foot.get(position).getItemUniqueId());
                bundleGa.putString("index", position + "");
                OtherUtils.doPointForGoogle(context, "tap_flashgo_list_item", bundleGa);
                OtherUtils.doPointForGoogle(context, "flash_go_to_item_detail");

                // The item's own source values are forwarded to the detail page.
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list_foot.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list_foot.get(position).getSourceParam());
                bundle.putString("sourceScene", list_foot.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });

        // The adapter reports add-to-cart taps here; this page only sends tracking for them.
        fashshopButtomAdapter.setiCallBack(new HotGoodsAdapter4.ICallBack() {
            @Override
            public void addToCart(int position) {
                if (pageType == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", activityId);
                    jsonObject.put("item_id", list_foot.get(position).getItemUniqueId());
                    PointUtils.loadInPagerInfosWithParam(context, "0035003", "1530", "flash-go",
                            jsonObject.toString());
                }
            }
        });
    }

    /**
     * Shows the loading dialog and requests the summary for activityIdParam. From the first entry
     * it sets the description, progress bar, countdown and activityId, then always loads items
     * with an empty tab id. Without data no items are requested.
     */
    private void getHead() {
        LoadingDialog.showDialog((Activity) context);
        GetBuilder builder = OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_SHOP_FAST)
                .headers(OtherUtils.getHeaderParams(context));
        builder.addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("activityId", activityIdParam)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        // A null bound view means the fragment's view is gone, so the response is
                        // dropped.
                        if (tv_desc == null)
                            return;

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                return;
                            }

                            JSONObject share = data.getJSONObject("share");
                            if (share != null) {
                                facebook_share = share.getString("facebook");
                            }

                            JSONArray items = data.getJSONArray("list");
                            List<FastShopBean> foodBeen = JSON.parseArray(items.toString(), FastShopBean.class);
                            if (foodBeen != null && foodBeen.size() != 0) {
                                tv_desc.setText(foodBeen.get(0).getBuyPeoplesTitle());
                                loadBar(foodBeen.get(0).getRatio());
                                // Stored before getItem below so that request carries it.
                                activityId = foodBeen.get(0).getActivityId();
                                if (pageType == 1) {
                                    fashshopButtomAdapter.setBaseId(activityId);
                                    JSONObject pointParams = new JSONObject();
                                    pointParams.put("id", activityId);
                                    PointUtils.loadInPagerInfosWithParam(context, "0035001", "1530", "flash-go",
                                            pointParams.toString());
                                }
                                viewCount.setGoneMs();
                                viewCount.setHmsStyle(R.color.translucence, R.color.orange_FE3824,
                                        R.color.orange_FE3824, 13);
                                // Countdown length is the end time minus now; an end time one hour
                                // ahead gives 3,600,000 ms.
                                viewCount.setMillisecond(foodBeen.get(0).getTime() - System.currentTimeMillis());
                                viewCount.startCount();
                                viewCount.setVisibility(View.VISIBLE);
                                llheader.setVisibility(View.VISIBLE);
                            }

                            // Ensures the first item response builds the tag row.
                            checkTag = false;
                            getItem("");
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Requests a page of goods for tabId using the shared activityId, categoryId and pageNumber.
     * The response updates the banner, rebuilds or keeps the tag row by checkTag and isClickTab,
     * adopts the tab list once, applies the list style, then replaces or appends goods and
     * advances pageNumber.
     */
    private void getItem(String tabId) {
        LoadingDialog.showDialog((Activity) context);
        GetBuilder builder = OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_SHOP_FAST_DETAIL)
                .headers(OtherUtils.getHeaderParams(context));
        // Tagging with the context allows the request to be cancelled by that tag.
        builder.tag(context);
        builder.addParams("activityId", activityId)
                .addParams("tabId", tabId)
                .addParams("categoryId", categoryId)
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // After the view is destroyed the callback only dismisses the dialog.
                        if (scrollView == null)
                            return;
                        scrollView.onRefreshComplete();
                        fashshopButtomAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (scrollView == null || TextUtils.isEmpty(responseBody))
                            return;
                        scrollView.onRefreshComplete();
                        // Both loading states end before parsing, so an error code or empty page
                        // still leaves the list idle.
                        fashshopButtomAdapter.loadMoreComplete();

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            OtherUtils.doPointForGoogle(context, "flash_go_page_item_list");
                            if (pageNumber == 1) {
                                list_foot.clear();//第一页清空
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            //  横幅广告 对象
                            JSONObject action = data.getJSONObject("action");
                            if (action != null) {
                                pagerBean = JSON.parseObject(action.toString(), ActionPagerBean.class);
                                bannerPicUrl = pagerBean.getPicUrl();
                            }
                            JSONArray childrenArr = data.getJSONArray("children");
                            if (childrenArr != null) {
                                // Lays tags out row by row: a tag is added while it fits the rest
                                // of the row, otherwise a new row starts; row 2 takes the tag, and
                                // row 3 stops the loop and turns the last shown tag into "all".
                                // Example with screenWidth 680 and 200-wide tags: rows take 3 tags
                                // each, the seventh opens row 3, so six show and the sixth becomes
                                // "all".
                                if (!checkTag) {
                                    lineNum = 1;
                                    flow_layout.removeAllViews();
                                    listTag.clear();//切换tab
                                    itemWidthSub = 0;//横向间距
                                    List<FlashChildBean> mm = JSON.parseArray(childrenArr.toString(), FlashChildBean.class);
                                    listTag.addAll(mm);//切换tab可以查询
                                    for (int i = 0; i < listTag.size(); i++) {
                                        final TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flash, null);
                                        // The server-marked current tag starts highlighted and its
                                        // index is remembered for the next reset.
                                        if (listTag.get(i).isCurrent()) {
                                            checkIndex_temp = i;
                                            textView.setTextColor(getResources().getColor(R.color.white));
                                            textView.setBackgroundResource(R.drawable.rectangle_gray333_white_0);
                                        }
                                        // The tag holds the index into listTag that the click
                                        // handler reads back.
                                        textView.setTag(i);
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                TextView tv = ((TextView) v);
                                                int index = (int) tv.getTag();
                                                // The relabelled last tag shows the "all" text, and
                                                // tapping it expands every tag.
                                                if (tv.getText().equals(getText(R.string.all_text))) {
                                                    loadAllTag();
                                                } else {
                                                    //重置上次的选择
                                                    TextView textView = (TextView) flow_layout.getChildAt(checkIndex_temp);
                                                    if (textView != null) {
                                                        textView.setTextColor(getResources().getColor(R.color.black_333333));
                                                        textView.setBackgroundResource(R.drawable.rectangle_gray999_white_0);
                                                    }

                                                    //设置当前选择
                                                    textView = (TextView) flow_layout.getChildAt(index);
                                                    textView.setTextColor(getResources().getColor(R.color.white));
                                                    textView.setBackgroundResource(R.drawable.rectangle_gray333_white_0);
                                                    checkIndex_temp = index;//记录当前选中的位置

                                                    // A tag tap restarts at page 1 in the current tab
                                                    // with this category; checkTag keeps the row as it
                                                    // is.
                                                    isClickTab = false;//tag
                                                    pageNumber = 1;
                                                    categoryId = listTag.get(index).getCategoryId();
                                                    checkTag = true;
                                                    getItem(list_head.get(indexCheck).getTabId());
                                                }
                                            }
                                        });
                                        textView.setText(listTag.get(i).getName());
                                        // The measure returned by
                                        // OtherUtils.getViewHeight(textView, false) plus 20 is
                                        // used as the tag's width.
                                        int tagWidth = OtherUtils.getViewHeight(textView, false) + 20;//20边距

                                        int width = screenWidth - itemWidthSub;
                                        if (width > tagWidth) {
                                            flow_layout.addView(textView);
                                            itemWidthSub = itemWidthSub + tagWidth;
                                        } else {
                                            lineNum++;
                                            itemWidthSub = 0;
                                            if (lineNum == 2) {
                                                flow_layout.addView(textView);
                                                itemWidthSub = itemWidthSub + tagWidth;
                                            }
                                            // Compares how much wider the "all" text is than the
                                            // last tag's text with the room left on the row to
                                            // decide which tag carries "all".
                                            if (lineNum > 2) {
                                                TextView textView_temp = (TextView) flow_layout.getChildAt(flow_layout.getChildCount() - 1);
                                                int tempWidth = OtherUtils.getViewHeight(textView_temp, false) + 20;//最后一个
                                                textView_temp.setText(R.string.all_text);
                                                int allTextWidth = OtherUtils.getViewHeight(textView_temp, false) + 20;//最后一个all
                                                int allDifferentWidth = allTextWidth - tempWidth;
                                                if (allDifferentWidth < 0 || allDifferentWidth < width) {
                                                    //all 放得下，直接替换最后一个
                                                    textView_temp.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            loadAllTag();
                                                        }
                                                    });
                                                }
                                                // If the wider label does not fit, the last tag is
                                                // removed and the one before it becomes "all".
                                                if (allDifferentWidth > width) {
                                                    //放不下，移除最后一个，倒数第二个改为all
                                                    flow_layout.removeView(textView_temp);
                                                    TextView textView_last = (TextView) flow_layout.getChildAt(flow_layout.getChildCount() - 1);
                                                    textView_last.setText(R.string.all_text);
                                                    textView_last.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            loadAllTag();
                                                        }
                                                    });
                                                }

                                                textView_temp.setOnClickListener(new View.OnClickListener() {//点击事件
                                                    @Override
                                                    public void onClick(View v) {
                                                        loadAllTag();
                                                    }
                                                });
                                                // Stops the loop so no further tags are laid out on
                                                // hidden rows.
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A tab without tags clears the row only after a tab tap; after a
                                // tag tap or load-more the row stays.
                                if (isClickTab) {
                                    //点击tab，child消失
                                    lineNum = 1;
                                    flow_layout.removeAllViews();
                                }
                            }
                            JSONArray siblingsArr = data.getJSONArray("siblings");
                            if (siblingsArr != null) {
                                List<FlashHeaderTabBean> siblings = JSON.parseArray(siblingsArr.toString(), FlashHeaderTabBean.class);
                                // Tabs are taken only from the first page and only while empty, so
                                // later responses cannot reorder them; the tab whose current is
                                // "true" gets the flag and becomes indexCheck.
                                if (pageNumber == 1 && list_head.size() == 0) {
                                    list_head.addAll(siblings);
                                    for (int i = 0; i < list_head.size(); i++) {
                                        if (list_head.get(i).getCurrent().equals("true")) {
                                            list_head.get(i).setFlag(1);
                                            indexCheck = i;
                                        }
                                    }
                                    // A single tab hides the header tab row; onScrolled keeps the
                                    // sticky bar hidden too.
                                    if (list_head.size() == 1) {
                                        hor_view1.setVisibility(View.GONE);
                                    }
                                    fastshopHeadAdapter.notifyDataSetChanged();
                                }
                            }

                            // "g" chooses the grid and "r" the row list; any other value keeps the
                            // previous choice.
                            if (!TextUtils.isEmpty(data.getString("list_style"))) {
                                if (data.getString("list_style").equals("g")) {
                                    isOld = true;
                                }
                                if (data.getString("list_style").equals("r")) {
                                    isOld = false;
                                }
                            }
                            // Only the first call has effect, so the layout manager is set by the
                            // first response's style.
                            loadListStyle(isOld);

                            listArr = data.getJSONArray("items");
                            //商品
                            if (listArr == null || listArr.size() == 0) {
                                if (pageNumber == 1) {
                                    list_foot.clear();
                                    fashshopButtomAdapter.notifyDataSetChanged();
                                } else {
                                    fashshopButtomAdapter.loadMoreEnd();
                                }
                                return;
                            }
                            List<GoodsListBean> goodsListBeen = JSON.parseArray(listArr.toString(), GoodsListBean.class);
                            for (int i = 0; i < goodsListBeen.size(); i++) {
                                // Item type 1 makes the adapter use the row layout for these
                                // goods.
                                if (!isOld) {
                                    goodsListBeen.get(i).setItemType(1);
                                }
                            }
                            list_foot.addAll(goodsListBeen);
                            fashshopButtomAdapter.notifyDataSetChanged();

                            // On a later first page, if the user had scrolled past the header, the
                            // list jumps to just below it so the new results start under the
                            // sticky tab bar.
                            if (pageNumber == 1) {
                                if (!isFirst) {
                                    if (scrollY > llHeight) {
                                        refreshableView.scrollToPosition(0);
                                        refreshableView.scrollBy(0, llHeight);
                                    }
                                } else {
                                    isFirst = false;
                                }
                            }
                            pageNumber++;
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Reads the cart count from data.cart and shows it on the badge; failures leave the badge
     * unchanged.
     */
    private void getShopCarSize() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_NUM)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                String cart = data.getString("cart");
                                badge.setBadgeNumber(Integer.parseInt(cart));
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the tag row with every tag in listTag and no row limit, highlighting the
     * server-marked current tag. Each handler captures its own index, moves the highlight and
     * reloads page 1 for that category in the current tab.
     */
    private void loadAllTag() {
        lineNum = 1;
        flow_layout.removeAllViews();
        for (int i = 0; i < listTag.size(); i++) {
            final int index = i;
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flash, null);
            textView.setText(listTag.get(i).getName());
            if (listTag.get(i).isCurrent()) {
                checkIndex_temp = i;
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.rectangle_gray333_white_0);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重置上次的选择
                    TextView textView_temp = (TextView) flow_layout.getChildAt(checkIndex_temp);//上次的选中
                    textView_temp.setTextColor(getResources().getColor(R.color.black_333333));
                    textView_temp.setBackgroundResource(R.drawable.rectangle_gray999_white_0);
                    //设置当前选择
                    textView_temp = (TextView) flow_layout.getChildAt(index);
                    textView_temp.setTextColor(getResources().getColor(R.color.white));
                    textView_temp.setBackgroundResource(R.drawable.rectangle_gray333_white_0);

                    checkIndex_temp = index;//记录当前选中的位置

                    isClickTab = false;//tag
                    pageNumber = 1;
                    categoryId = listTag.get(index).getCategoryId();
                    checkTag = true;
                    getItem(list_head.get(indexCheck).getTabId());
                }
            });
            flow_layout.addView(textView);
        }

    }

    /**
     * ratio is a percentage string scaled onto a bar the screen width minus 60. Example: screen
     * 720 gives barW 660, and ratio "45" gives 660*45/100 = 297 with integer division. An empty
     * ratio leaves the bar hidden.
     */
    private void loadBar(String ratio) {
        if (TextUtils.isEmpty(ratio))
            return;

        int barW = OtherUtils.getScreenWidth(context) - 60;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_bar2.getLayoutParams();
        params2.width = barW;
        rl_bar2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_fore.getLayoutParams();
        if (!TextUtils.isEmpty(ratio)) {
            params.width = barW * Integer.parseInt(ratio) / 100;
            view_fore.setLayoutParams(params);
        }
        rl_bar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, "flash_go_page");
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
            activityIdParam = bundle.getString(ACTIVITY_ID);
            pageType = bundle.getInt(PAGER_TYPE);
            if (pageType == 1) {
                ivBack.setVisibility(View.VISIBLE);
            } else {
                ivBack.setVisibility(View.GONE);
            }
        }

        // The stored language chooses between the two title views; anything but "chinese",
        // including no stored value, shows the left one.
        if (SPUtils.get(context, "language", "english").equals("chinese")) {
            tv_title_left.setVisibility(View.GONE);
            tv_title_right.setVisibility(View.VISIBLE);
        } else {
            tv_title_left.setVisibility(View.VISIBLE);
            tv_title_right.setVisibility(View.GONE);
        }

        fastshopHeadAdapter = new FastshopHeadAdapter(context, list_head);
        horView.setAdapter(fastshopHeadAdapter);

        //head
        ll_header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_flash_head_root, null);
        flow_layout = (FlowLayoutForFlash) ll_header.findViewById(R.id.flow_layout);
        iv_header = (ImageView) ll_header.findViewById(R.id.iv_header);
        hor_view1 = ll_header.findViewById(R.id.hor_view);
        LinearLayout llRoot = ll_header.findViewById(R.id.ll_root);
        // Measured before the header is attached; onScrolled and getItem use this height.
        llHeight = OtherUtils.getViewHeight(llRoot, true);
        // Sharing one adapter between both tab rows keeps their selection in sync.
        hor_view1.setAdapter(fastshopHeadAdapter);
        fashshopButtomAdapter = new HotGoodsAdapter4(context, list_foot, "flashgoPage");
        fashshopButtomAdapter.addHeaderView(ll_header);

        // Badge anchored to the cart area, starting at 0 until getShopCarSize answers.
        badge = new QBadgeView(context).bindTarget(rl_cart).setBadgeNumber(0);
        badge.setGravityOffset(0, 0, true);
        badge.setBadgeGravity(8388661);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));

        getHead();
        getShopCarSize();
    }

    /**
     * Runs its body once: shows or hides the banner, sets grid or row layout with a matching
     * decoration, attaches the adapter and registers load-more. The decoration count check avoids
     * adding a second decoration.
     */
    private void loadListStyle(boolean isOld) {
        if (isLoad) {
            //只加载一次
            if (TextUtils.isEmpty(bannerPicUrl)) {
                iv_header.setVisibility(View.GONE);
            } else {
                iv_header.setVisibility(View.VISIBLE);
                ImageUtils.loadImage720x170(context, bannerPicUrl, iv_header);
            }
            if (isOld) {
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new GridSpacingItemDecoration4(2, 24));
                    refreshableView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new SpaceItemDecorationHeaderNoMargin2(2));
                    refreshableView.setLayoutManager(new LinearLayoutManager(context));
                }
            }

            fashshopButtomAdapter.openLoadAnimation();//动画
            refreshableView.setAdapter(fashshopButtomAdapter);
            // Load-more uses whatever pageNumber and categoryId are current and the selected tab.
            fashshopButtomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getItem(list_head.get(indexCheck).getTabId());//加载更多
                }
            }, refreshableView);

            // After this, later style values only change item types, not the layout manager.
            isLoad = false;
        }
    }

    /**
     * Host callback used by the back button; may be null.
     */
    private ICallBack iCallBack;

    public interface ICallBack {
        void onBack();
    }

    /**
     * Set by the host before the back button is tapped; otherwise back does nothing.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
