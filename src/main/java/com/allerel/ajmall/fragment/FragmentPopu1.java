/*
 * Builds a promotion page from one network response and keeps a hot-search field cycling through
 * terms. initData reads a target id and two source strings from the arguments. It requests the
 * promotion, whose response fills the menu grid, free-gift strip, notice bar, category strip,
 * banner and coupon row, and it requests the hot terms, which a Handler rotates every 2000 ms. The
 * response handlers write into adapters and lists that initView creates, and the same source
 * strings travel into every request, login call and child tab. EventBus subscribers refresh the
 * page and open the gift dialogs, and two tab pages share the titles list with a pager.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.CouponItemHostAdapter;
import com.allerel.ajmall.adapter.FreeGiftActionAdapter;
import com.allerel.ajmall.adapter.GlideImageLoaderForPopu;
import com.allerel.ajmall.adapter.MenuActionAdapter;
import com.allerel.ajmall.adapter.PopuBrandAdapter;
import com.allerel.ajmall.bean.ActionButtomListBean;
import com.allerel.ajmall.bean.ActionCategoryListBean;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.ActionSearchBean;
import com.allerel.ajmall.bean.CouponBean;
import com.allerel.ajmall.bean.MenuBean;
import com.allerel.ajmall.bean.MenuViewListBean;
import com.allerel.ajmall.bean.PopuBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.ActionIconEvent;
import com.allerel.ajmall.event.ActionShowDialogEvent;
import com.allerel.ajmall.event.CouponDialogEvent;
import com.allerel.ajmall.event.RefreshIndexPagerEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration5;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHor;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.MyHorizontalScrollView;
import com.allerel.ajmall.view.widget.DialogForAction;
import com.allerel.ajmall.view.widget.DialogForActionOpen;
import com.allerel.ajmall.view.widget.DialogForCouponGet;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPopu1 extends BaseFragment {
    /**
     * Argument key for the promotion id: initData sends the value as uniqueId, and the first tab
     * receives it as unique_id.
     */
    public static final String TARGET_ID = "targetId";
    @BindView(R.id.tabLayout)
    MagicIndicator tabHost;
    @BindView(R.id.goodsViewPager)
    RtlViewPager goodsViewPager;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_coup)
    LinearLayout llCoup;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.hor_view)
    MyHorizontalScrollView horView;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;
    @BindView(R.id.view_scroll_fore)
    View view_scroll_fore;
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;
    @BindView(R.id.tv_search_btn)
    TextView tv_search_btn;
    @BindView(R.id.ll_free)
    LinearLayout llFree;
    @BindView(R.id.rl_scroll)
    RelativeLayout rlScroll;
    @BindView(R.id.view_scroll_back)
    View view_scroll_back;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.tv_free_name)
    TextView tv_free_name;
    @BindView(R.id.iv_free_left)
    ImageView iv_free_left;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.header)
    LinearLayout llHeader;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_menu)
    RelativeLayout rl_menu;

    private LayoutInflater mInflater;
    private List<String> titles = new ArrayList<>();
    /**
     * Stays "" unless the arguments carry a non-empty value. It is then forwarded with sourceScene
     * to the promotion request, login calls, the category screen and both tab fragments.
     */
    private String sourceParam = "";
    private String sourceScene = "";
    private String target_id = "";
    /**
     * Backing list of the coupon adapter, shared by loadCoup and both takeCoupon methods. When no
     * coupons are left to take, it ends with one extra bean of item type 2 after the server's
     * coupons.
     */
    private List<PossibleCouponsBean> coupons = new ArrayList<>();
    /**
     * Owned by menuActionAdapter. getData fills it only while it is empty, so repeated refreshes
     * never append duplicate menu entries.
     */
    private List<ActionCategoryListBean> mListMenu = new ArrayList<>();
    /**
     * Owned by freeGiftActionAdapter and filled only while empty, for the same reason as
     * mListMenu.
     */
    private List<PopuBean.FreeGiftBean.ItemsBean> mListFree = new ArrayList<>();
    private CouponItemHostAdapter snapHelperAdapter;
    private MyApdater myApdater;
    /**
     * Pixel width read in initView; the banner height is a quarter of it, and menu cells in
     * loadMenu take a fifth of it.
     */
    private int screenWidth;
    private MenuActionAdapter menuActionAdapter;
    private FreeGiftActionAdapter freeGiftActionAdapter;
    /**
     * Drives the hot-search rotation. It is removed and set to null in onDestroyView, and initView
     * creates it again when the view is recreated.
     */
    private Handler mHandler = new Handler();
    private List<ActionSearchBean> actionSearchBeans;
    /**
     * Only ever incremented and never reset; the modulo of the list size picks the term. A term
     * list that arrives later therefore continues from the current count instead of restarting at
     * its first term.
     */
    private int indexSearchKey;
    /**
     * Set to each term as it is shown, from the first response and from every rotation, so a tap
     * opens the action of the visible term.
     */
    private ActionSearchBean searchBeanTemp;
    /**
     * Set true when the gift dialog first opens and never cleared, so loadDialog shows at most one
     * DialogForAction per fragment instance.
     */
    private boolean isDialogShow;
    private DialogForAction dialogForAction;
    /**
     * Last bean received by shopDialog. loginSuccePush reuses it for the follow-up dialog, and it
     * stays null until such an event arrives.
     */
    private ActionButtomListBean actionButtomListBeanRoot;
    /**
     * Same once-only guard as isDialogShow, for the DialogForActionOpen shown after login.
     */
    private boolean isDialogShowOpen;
    /**
     * Action of the free-gift block, set from the promotion response; both free-gift click
     * handlers do nothing while it is null.
     */
    private ActionPagerBean freeAction;

    @Override
    protected void initView(View view) {
        OtherUtils.doPointForGoogle(context, "spread_page");
        // The guard avoids registering twice when initView runs again for a recreated view.
        // EventBus throws if a subscriber registers twice, and the registration here lasts until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        screenWidth = OtherUtils.getScreenWidth(context);
        mInflater = LayoutInflater.from(context);
        // onDestroyView nulls the handler, so a recreated view needs a new one before the search
        // rotation can post to it.
        if (mHandler == null) mHandler = new Handler();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //设置tab平分
        commonNavigator.setAdjustMode(true);
        // Cleared first so a second initView still leaves exactly two titles. The indicator
        // adapter and the pager adapter both take their page count from this list.
        titles.clear();
        titles.add(getText(R.string.recommend_text).toString());
        titles.add(getText(R.string.fashion_text).toString());
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the indicator, and the title click
        // handler moves the pager.
        ViewPagerHelper.bind(tabHost, goodsViewPager);
        // Child fragment manager, so the two tab fragments are nested in this fragment and share
        // its lifecycle.
        goodsViewPager.setAdapter(new GoodsPageAdapter(getChildFragmentManager()));
        goodsViewPager.setCurrentItem(0);

        //设置菜单
        rv_menu.setLayoutManager(new GridLayoutManager(context, 4));
        // The guard stops a second pass over the same RecyclerView from stacking another spacing
        // decoration; the same check appears for rv_gift and the other lists.
        if (rv_menu.getItemDecorationCount() == 0) {
            rv_menu.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        menuActionAdapter = new MenuActionAdapter(context, mListMenu);
        rv_menu.setAdapter(menuActionAdapter);

        //设置满赠
        rv_gift.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (rv_gift.getItemDecorationCount() == 0) {
            rv_gift.addItemDecoration(new SpaceItemDecoration2(30, true));
        }
        freeGiftActionAdapter = new FreeGiftActionAdapter(context, mListFree);
        rv_gift.setAdapter(freeGiftActionAdapter);
        // Does the same as the llFree click in loadData2, so a tap on a gift item or on the whole
        // block opens the same freeAction.
        freeGiftActionAdapter.setiCallBack(new FreeGiftActionAdapter.ICallBack() {
            @Override
            public void onClick(int index) {
                if (freeAction == null) return;
                doPointForPager("0034004");
                OtherUtils.doPointForGoogle(context, "spread_tap_free_gift");
                AdverUtils.toAdverForObj(context, freeAction);
            }
        });

    }


    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popu1, null);
    }

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, "spread_page");
        Bundle bundle = getArguments();
        // Without arguments no promotion request is made and only the hot search terms load.
        if (bundle != null) {
            target_id = bundle.getString(TARGET_ID);
            if (!TextUtils.isEmpty(bundle.getString("sourceParam"))) {
                sourceParam = bundle.getString("sourceParam");
            }

            if (!TextUtils.isEmpty(bundle.getString("sourceScene"))) {
                sourceScene = bundle.getString("sourceScene");
            }
            // Called only after sourceParam and sourceScene are read, because getData sends both
            // values as request parameters.
            getData(target_id);
        }
        getDataForSearch();
    }

    /*
     *热搜词
     */
    private void getDataForSearch() {
        // Fetches the hot search terms. On success it shows the first term at once and starts the
        // 2000 ms rotation; on a non-matching code it shows the server message as a toast.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_HOT)
                .tag(context)
                .headers( OtherUtils.getHeaderParams(context))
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
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }

                        // Skips all parsing when the search view is no longer bound, so a late
                        // response does not write into a destroyed view.
                        if (tv_search == null) return;

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            com.alibaba.fastjson.JSONArray jsonArray = object.getJSONArray("searchTerms");

                            if (jsonArray != null) {
                                actionSearchBeans = JSON.parseArray(jsonArray.toString(), ActionSearchBean.class);

                                if (actionSearchBeans == null || actionSearchBeans.size() == 0) {
                                    return;
                                }

                                // Example with three terms and indexSearchKey 0: term 0 is shown
                                // and stored, and the index becomes 1. Each later run of
                                // searchTermRotator then shows 1, then 2, then 3 % 3 = 0 again.
                                searchBeanTemp = actionSearchBeans.get(indexSearchKey % actionSearchBeans.size());

                                tv_search.setText(actionSearchBeans.get(indexSearchKey % actionSearchBeans.size()).getTerm());
                                indexSearchKey++;

                                // Only the first rotation is posted here; each run of the runnable
                                // posts the next one.
                                mHandler.postDelayed(searchTermRotator, 2000);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Posts itself again every 2000 ms even while the list is empty or null. It stops only when
     * onDestroyView removes all callbacks from the handler.
     */
    Runnable searchTermRotator = new Runnable() {
        public void run() {
            if (actionSearchBeans != null && actionSearchBeans.size() != 0) {
                searchBeanTemp = actionSearchBeans.get(indexSearchKey % actionSearchBeans.size());
                tv_search.setText(actionSearchBeans.get(indexSearchKey % actionSearchBeans.size()).getTerm());
                indexSearchKey++;
            }
            mHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Loads the promotion for uniqueId and fans the response out to each page section. The menu
     * and free-gift sections fill only on their first data, while the notice, categories, banner
     * and coupons are rebuilt on every response, including refreshes from refreshPager.
     */
    private void getData(String uniqueId) {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PROMOTION)
                .tag(context)
                .headers( OtherUtils.getHeaderParams(context))
                .addParams("uniqueId", uniqueId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // One bound view is checked before any section is touched, so a response
                        // that arrives after the view is gone is dropped.
                        if (rlTip == null) return;
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject jsonObject = JSON.parseObject(responseBody);
                            String code = jsonObject.getString("code");
                            if (code.equals("000000")) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                                // An empty or missing data object ends handling before any section
                                // changes, and the page keeps what it showed before.
                                if (jsonObjectData == null || jsonObjectData.size() == 0)
                                    return;
                                //处理icon
                                String homeUrl = jsonObjectData.getString("homeUrl");
                                // The home icon URL is passed on through an ActionIconEvent to
                                // whichever subscriber handles it; this fragment does not show it
                                // itself.
                                if (!TextUtils.isEmpty(homeUrl)) {
                                    ActionIconEvent actionIconEvent = new ActionIconEvent();
                                    actionIconEvent.setImgUrl(homeUrl);
                                    EventBus.getDefault().post(actionIconEvent);
                                }

                                JSONObject promotion = jsonObjectData.getJSONObject("promotion");
                                // Without a promotion object no section below is updated; the icon
                                // event above has already been posted by then.
                                if (promotion == null)
                                    return;
                                PopuBean popuBean = JSON.parseObject(promotion.toString(), PopuBean.class);
                                //处理菜单
                                if (mListMenu.size() == 0) {
                                    List<ActionCategoryListBean> list = popuBean.getCategoryList();
                                    if (list != null && list.size() != 0) {
                                        mListMenu.addAll(list);
                                        menuActionAdapter.notifyDataSetChanged();
                                        rl_menu.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_menu.setVisibility(View.GONE);
                                    }
                                }

                                //处理满赠
                                if (mListFree.size() == 0) {
                                    // The impression point is recorded only on the first fill,
                                    // because later responses skip this block once mListFree has
                                    // items.
                                    doPointForPager("0034003");
                                    PopuBean.FreeGiftBean freeGiftBean = popuBean.getFreeGift();
                                    if (freeGiftBean == null) {
                                        llFree.setVisibility(View.GONE);
                                    } else {
                                        OtherUtils.doPointForGoogle(context, "spread_show_free_gift");
                                        List<PopuBean.FreeGiftBean.ItemsBean> items = freeGiftBean.getItems();
                                        mListFree.addAll(items);
                                        freeGiftActionAdapter.notifyDataSetChanged();
                                        ImageUtils.loadImage260x260(context, freeGiftBean.getIcon(), iv_free_left);
                                        tv_free_name.setText(freeGiftBean.getTitle());
                                        llFree.setVisibility(View.VISIBLE);
                                        freeAction = freeGiftBean.getAction();
                                    }
                                }

                                // The notice bar is hidden for empty text. Colors arrive without a
                                // leading "#" and get one prepended; Color.parseColor throws
                                // IllegalArgumentException on a string it cannot parse.
                                if (popuBean != null && popuBean.getNotice() != null) {
                                    String text = popuBean.getNotice().getText();
                                    if (TextUtils.isEmpty(text)) {
                                        rlTip.setVisibility(View.GONE);
                                    } else {
                                        rlTip.setVisibility(View.VISIBLE);
                                        tvTip.setText(text);
                                        String textColor = popuBean.getNotice().getTextColor();
                                        if (!TextUtils.isEmpty(textColor)) {
                                            tvTip.setTextColor(Color.parseColor("#" + textColor));
                                        }
                                        String backgroundColor = popuBean.getNotice().getBackgroundColor();
                                        if (!TextUtils.isEmpty(backgroundColor)) {
                                            rlTip.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                                        }
                                    }

                                }

                                //处理品牌
                                List<PopuBean.CategoryBean> categoryBeans = popuBean.getCategory();
                                // A non-empty category list builds a new adapter through
                                // loadCategory; an empty one hides the strip.
                                if (categoryBeans != null && categoryBeans.size() > 0) {
                                    loadCategory(categoryBeans);
                                    recyclerviewCategory.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerviewCategory.setVisibility(View.GONE);
                                }
                                //处理banner
                                List<ActionPagerBean> banners = popuBean.getBannerList();
                                // The banner is shown and reloaded only for a non-empty list. An
                                // empty list leaves its current visibility and images unchanged.
                                if (banners != null && banners.size() > 0) {
                                    banner.setVisibility(View.VISIBLE);
                                    loadBanner(banners);
                                }
                                //处理优惠券
                                CouponBean couponBean = popuBean.getCoupon();
                                // The coupon row appears only when the response has a coupon
                                // object, and loadCoup rebuilds its contents each time.
                                if (llCoup != null && couponBean != null) {
                                    loadCoup(couponBean);
                                    llCoup.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                });
    }

    @Override
    protected void loadData2() {
        // Same action and tracking as the free-gift item callback set in initView.
        llFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freeAction == null) return;
                doPointForPager("0034004");
                OtherUtils.doPointForGoogle(context, "spread_tap_free_gift");
                AdverUtils.toAdverForObj(context, freeAction);
            }
        });

        tv_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Searches for the text currently in the field, which is the rotated hot term or
                // whatever the layout put there before any term arrived.
                bundle.putString("key_word", tv_search.getText().toString());
                OtherUtils.openActivity(context, SearchActivity.class, bundle);
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first hot-term response there is no term to open, so the tap is
                // ignored.
                if (searchBeanTemp == null)
                    return;
                AdverUtils.toAdverForObj(context, searchBeanTemp.getAction());
                OtherUtils.doPointForGoogle(context, "spread_tap_search");
            }
        });
    }

    /**
     * Builds a new horizontal adapter over the given list on every call. A tap at pos opens
     * CategoryActivity with that item's category id and the current source strings.
     */
    private void loadCategory(List<PopuBean.CategoryBean> list) {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutmanager.setInitialPrefetchItemCount(3);
        recyclerviewCategory.setLayoutManager(layoutmanager);
        if (recyclerviewCategory.getItemDecorationCount() == 0)
            recyclerviewCategory.addItemDecoration(new SpaceItemDecoration5(20));
        PopuBrandAdapter brandAdapter = new PopuBrandAdapter(context, list);
        recyclerviewCategory.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();

        brandAdapter.setiCallBack(new PopuBrandAdapter.ICallBack() {
            @Override
            public void onClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", list.get(pos).getCategoryId());
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
            }
        });
    }

    private void loadBanner(List<ActionPagerBean> banners) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The banner is a quarter of the screen width tall: on a 1080 px screen the height is 270
        // px, set on its RelativeLayout params.
        params.height = screenWidth / 4;
        banner.setLayoutParams(params);
        banner.setImageLoader(new GlideImageLoaderForPopu());
        banner.setDelayTime(2500);
        banner.setViewPagerIsScroll(true);
        banner.setIndicatorGravity(6);
        banner.update(banners);
        // The click position indexes the banners list captured by this call, so it matches the
        // images passed to update.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                OtherUtils.doPointForGoogle(context, "banner_click");
                Bundle bundle = new Bundle();
                bundle.putString("id", banners.get(position).getId());
                OtherUtils.doPointForGoogle(context, "tap_banner", bundle);
                AdverUtils.toAdverForObj(context, banners.get(position));
            }
        });
    }

    /**
     * Fills the coupon row from a CouponBean. The "take all" button is disabled and greyed out
     * when hasUntookCoupons is "0", otherwise enabled. The coupon list is copied into the shared
     * coupons field, so both takeCoupon paths can update the same data the adapter shows.
     */
    private void loadCoup(CouponBean couponBean) {
        tvTitle.setText(couponBean.getTotalAmount());
        boolean isOver = couponBean.getHasUntookCoupons().equals("0");
        if (isOver) {
            tvAll.setText(R.string.got_over);
            tvAll.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
            tvAll.setEnabled(false);
        } else {
            tvAll.setText(R.string.get_it);
            tvAll.setBackgroundResource(R.drawable.rectangle_black_black_8);
            tvAll.setEnabled(true);
        }
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutmanager.setInitialPrefetchItemCount(3);
        recyclerview.setLayoutManager(layoutmanager);
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new SpaceItemDecorationHor(30));
        }
        recyclerview.setNestedScrollingEnabled(false);
        List<PossibleCouponsBean> list = couponBean.getCoupons();
        coupons.clear();
        coupons.addAll(list);
        if (list.size() != 0) {
            // When all coupons are taken, an item-type-2 bean is appended after the real coupons.
            // It is an extra row the adapter renders after them.
            if (isOver) {
                PossibleCouponsBean possibleCouponsBean = new PossibleCouponsBean();
                possibleCouponsBean.setItemType(2);
                coupons.add(possibleCouponsBean);
            }
            // A new adapter is created whenever the list is non-empty. With an empty list
            // snapHelperAdapter keeps its previous value, which is null if none was ever built.
            snapHelperAdapter = new CouponItemHostAdapter(context, coupons);
            snapHelperAdapter.setOnClick(new CouponItemHostAdapter.MyAction() {
                @Override
                public void click(int position) {
                    boolean isLogin = LoginUtils.isLogin(context);
                    // A guest is sent to login instead of taking the coupon; nothing else happens
                    // on that tap.
                    if (!isLogin) {
                        ABTestUtils.loginIn(context, 1, sourceParam, sourceScene, "");
                        return;
                    }
                    OtherUtils.doPointForGoogle(context, "tap_get_coupon");
                    // A stored "no"/"yes" flag makes the personal event fire only once for as long
                    // as the stored preference keeps "yes".
                    if (SPUtils.get(context, "tap_get_coupon_personal", "no").equals("no")) {
                        OtherUtils.doPointForGoogle(context, "tap_get_coupon_personal");
                        SPUtils.put(context, "tap_get_coupon_personal", "yes");
                    }

                    takeCoupon(position, coupons.get(position).getCouponCode());
                }
            });
            // The adapter is attached only when its reported item count equals the size of the
            // shared list.
            if (snapHelperAdapter.getItemCount() == coupons.size()) {
                recyclerview.setAdapter(snapHelperAdapter);
            }
        }

        // Logged-in users take every coupon at once through takeCoupon(); guests go to login with
        // the current source strings.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = LoginUtils.isLogin(context);
                if (isLogin) {
                    OtherUtils.doPointForGoogle(context, "tap_view_coupon_all");
                    takeCoupon();
                } else {
                    ABTestUtils.loginIn(context, 1, sourceParam, sourceScene, "");
                }
            }
        });
    }

    /**
     * Takes one coupon by code. When the data field reports available "false", the coupon at
     * position is marked unavailable and the list redrawn. The server message is shown for every
     * response whose code matches, whatever the availability.
     */
    private void takeCoupon(int position, String couponCode) {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers( OtherUtils.getHeaderParams(context))
                .addParams("couponCode", couponCode)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject jsonObject = JSON.parseObject(responseBody);
                            String code = jsonObject.getString("code");
                            if (code.equals("000000")) {

                                JSONObject object = jsonObject.getJSONObject("data");

                                String available = object.getString("available");

                                if (available.equals("false")) {
                                    coupons.get(position).setAvailable("false");
                                    snapHelperAdapter.notifyDataSetChanged();
                                }
                                ToastManager.shortToast(context, jsonObject.getString("message"));
                            }

                        }
                    }
                });
    }
        /**
         * Takes all coupons, then rebuilds the shared list from the returned coupon object and
         * updates the button the same way loadCoup does. Finally it shows the result dialog built
         * from the whole data object.
         */
        private void takeCoupon() {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE)
                .headers( OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject jsonObject = JSON.parseObject(responseBody);
                            String code = jsonObject.getString("code");
                            if (code.equals("000000")) {

                                JSONObject object = jsonObject.getJSONObject("data");
                                if (object == null) {
                                    ToastManager.shortToast(context, jsonObject.getString("message"));
                                    return;
                                }

                                JSONObject object2 = object.getJSONObject("coupon");

                                String hasUntookCoupons = object2.getString("hasUntookCoupons");

                                com.alibaba.fastjson.JSONArray array = object2.getJSONArray("coupons");

                                List<PossibleCouponsBean> list = JSON.parseArray(array.toString(), PossibleCouponsBean.class);

                                // The list is rebuilt in place, so the existing adapter only needs
                                // notifyDataSetChanged. snapHelperAdapter is null when loadCoup had
                                // no coupons, and then there is no adapter to notify.
                                coupons.clear();
                                coupons.addAll(list);


                                // Same rule as in loadCoup: "0" means nothing is left to take, so
                                // the button is disabled and the type-2 row is appended before the
                                // adapter is notified.
                                boolean isOver = hasUntookCoupons.equals("0");
                                if (isOver) {
                                    tvAll.setText(R.string.got_over);
                                    tvAll.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
                                    tvAll.setEnabled(false);
                                    PossibleCouponsBean possibleCouponsBean = new PossibleCouponsBean();
                                    possibleCouponsBean.setItemType(2);
                                    coupons.add(possibleCouponsBean);
                                } else {
                                    tvAll.setText(R.string.get_it);
                                    tvAll.setBackgroundResource(R.drawable.rectangle_black_black_8);
                                    tvAll.setEnabled(true);
                                }

                                if (snapHelperAdapter != null) {
                                    snapHelperAdapter.notifyDataSetChanged();
                                }


                                if (object != null) {
                                    CouponDialogEvent couponDialogEvent = JSON.parseObject(object.toString(), CouponDialogEvent.class);

                                    // The whole data object, not just the coupon part, is parsed
                                    // into the dialog event.
                                    loadCouponDialog(couponDialogEvent);
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Sends a page point with a fixed page value and the "spread" label; the overload below also
     * sends an extra JSON string.
     */
    private void doPointForPager(String field) {
        PointUtils.loadInPagerInfos(context, field, "1530", "spread");
    }

    private void doPointForPager(String field, String extra) {
        PointUtils.loadInPagerInfosWithParam(context, field, "1530", "spread", extra);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPager(RefreshIndexPagerEvent event) {
        getData(target_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccePush(ActionShowDialogEvent event) {
        // Only flag 1 acts. The gift dialog is closed and the open dialog is shown with the bean
        // stored by shopDialog and the event's newRegister value.
        if (event.getFlag() == 1) {
            if (dialogForAction != null) {
                dialogForAction.dismiss();
            }
            loadDialogOpen(actionButtomListBeanRoot, event.getNewRegister());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopDialog(ActionButtomListBean bean) {
        actionButtomListBeanRoot = bean;
        loadDialog(bean);
    }

    private void loadCouponDialog(CouponDialogEvent couponDialogEvent) {
        // The coupon result dialog is not once-only: each successful take-all call builds and
        // shows a new one.
        DialogForCouponGet couponGet = new DialogForCouponGet(context, R.style.MyDialog_30);
        couponGet.setCanceledOnTouchOutside(false);
        couponGet.setData(couponDialogEvent);
        couponGet.show();
    }

    private void loadDialog(ActionButtomListBean bean) {

        // Returns after the first dialog has been shown, so later events only replace
        // actionButtomListBeanRoot.
        if (isDialogShow) return;

        OtherUtils.doPointForGoogle(context, "spread_get_gift_show");
        dialogForAction = new DialogForAction(context);
        dialogForAction.setCancelable(false);
        dialogForAction.setCanceledOnTouchOutside(false);
        dialogForAction.setInfos(bean);
        dialogForAction.show();
        isDialogShow = true;

        // The dialog cannot be cancelled, so its button starts login; after login an
        // ActionShowDialogEvent with flag 1 closes it in loginSuccePush.
        dialogForAction.setiCallBack(new DialogForAction.ICallBack() {
            @Override
            public void onClick() {
                OtherUtils.doPointForGoogle(context, "spread_get_gift_tap");
                ABTestUtils.loginIn(context, 1, sourceParam, sourceScene, "");
            }
        });


    }

    private void loadDialogOpen(ActionButtomListBean bean, String newRegister) {
        if (isDialogShowOpen) return;

        DialogForActionOpen dialogForAction2 = new DialogForActionOpen(context);
        dialogForAction2.setCancelable(false);
        dialogForAction2.setCanceledOnTouchOutside(false);
        dialogForAction2.setInfos(bean, newRegister);
        dialogForAction2.show();
        isDialogShowOpen = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so bus events still reach this fragment
        // while its view is torn down and recreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, which stops the search
            // rotation.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * Builds a scrollable icon menu from rows of MenuViewListBean. Every cell is a fifth of the
     * screen wide, and any row wider than five cells scrolls horizontally. The start and end
     * colors, when both are present, form a top-to-bottom gradient behind the scroll view. Old
     * rows are removed first, so rebuilding does not stack them.
     */
    private void loadMenu(MenuBean menuBean) {
        final List<List<MenuViewListBean>> listTemp = menuBean.getMenuViewList();
        // The column count comes from the first row only; listTemp.get(0) needs at least one row.
        int column = listTemp.get(0).size();
        int row = listTemp.size();

        String startBackgroundColor = menuBean.getStartBackgroundColor();
        String endBackgroundColor = menuBean.getEndBackgroundColor();

        if (!TextUtils.isEmpty(startBackgroundColor) && !TextUtils.isEmpty(endBackgroundColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(new int[]{
                    OtherUtils.parseColor(startBackgroundColor),
                    OtherUtils.parseColor(endBackgroundColor)});
            horView.setBackground(drawable);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) horView.getLayoutParams();
        params.width = screenWidth;
        horView.setLayoutParams(params);


        if (llRoot.getChildCount() != 0) {
            llRoot.removeAllViews();
        }

        for (int j = 0; j < row; j++) {
            List<MenuViewListBean> list = listTemp.get(j);
            LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.item_ll, null);
            for (int i = 0; i < list.size(); i++) {
                final ActionPagerBean action = list.get(i).getAction();
                LinearLayout linearLayout2 = (LinearLayout) mInflater.inflate(R.layout.item_menu_img, null);
                LinearLayout ll_menu = (LinearLayout) linearLayout2.findViewById(R.id.ll_menu);
                ImageView iv_logo = (ImageView) linearLayout2.findViewById(R.id.iv_logo);
                TextView tv_menu = (TextView) linearLayout2.findViewById(R.id.tv_menu);
                tv_menu.setText(list.get(i).getTitle());
                if (!TextUtils.isEmpty(list.get(i).getTitleColor())) {
                    tv_menu.setTextColor(OtherUtils.parseColor(list.get(i).getTitleColor()));
                }
                ImageUtils.loadImage260x260ForGif(context, list.get(i).getPicUrl(), iv_logo);
                LinearLayout.LayoutParams ll_param = (LinearLayout.LayoutParams) ll_menu.getLayoutParams();
                // Width is screenWidth / 5 with integer division: 1080 px gives 216 px per cell,
                // so five cells fill one screen.
                ll_param.width = screenWidth / 5;
                ll_menu.setLayoutParams(ll_param);

                linearLayout.addView(linearLayout2);

                ll_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUtils.doPointForGoogle(context, "tap_home_menu");
                        AdverUtils.toAdverForObj(context, action);
                    }
                });
            }
            llRoot.addView(linearLayout);
        }

        // The scroll indicator is shown only with more than five columns. For example, seven
        // columns give menuScrollWidth 2 and rangeX = 2 * 216 = 432 on a 1080 px screen, the full
        // horizontal scroll distance.
        if (column > 5) {
            final int menuScrollWidth = column - 5;
            final int menuScrollHeight;


            int rangeX;//最大滑动区域范围
            int rangeY;//view_scroll_fore滑动区域范围
            if (menuScrollWidth > 0) {
                rangeX = menuScrollWidth * (screenWidth / 5);
                // rangeY is the measured height of rlScroll, which becomes menuScrollHeight and
                // scales how far the indicator moves.
                rangeY = OtherUtils.getViewHeight(rlScroll, false);
            } else {
                rangeX = 0;
                rangeY = 0;
            }

            menuScrollHeight = rangeY;
            horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // The indicator offset is the scroll fraction times 60% of menuScrollHeight.
                    // With rangeX 432 and menuScrollHeight 50, a scroll of x = 216 gives 216 / 432
                    // * 50 * 0.6 = 15, and rlScroll.scrollTo(-15, 0).
                    int fore_x = (int) ((float) x / rangeX * menuScrollHeight * (0.6));
                    boolean isArabic = SPUtils.get(context, "language", "").equals("arabic");

                    if (isArabic) {
                        // In Arabic the offset is shifted back by the full range, 30 in the
                        // example, so 15 becomes -15 and scrollTo receives 15. The indicator then
                        // moves from the opposite side.
                        fore_x = (int) ((float) fore_x - (float) menuScrollHeight * (0.6));
                    }

                    rlScroll.scrollTo(-fore_x, 0);
                }
            });
            rlScroll.setVisibility(View.VISIBLE);
            view_scroll_back.setVisibility(View.VISIBLE);
        } else {
            rlScroll.setVisibility(View.GONE);
            view_scroll_back.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the tab titles and indicator to the CommonNavigator, sized from titles. A title
     * click moves the pager and records which tab was chosen.
     */
    class MyApdater extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            // The indicator line and the selected title share TAB_TEXT_COLOR; unselected titles
            // use TAB_TEXT_COLOR_DEFAULT.
            indicator.setColors(getResources().getColor(TAB_TEXT_COLOR));
            indicator.setLineHeight(6);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setText(titles.get(index));
            final int normalColor = getResources().getColor(TAB_TEXT_COLOR_DEFAULT);
            titleView.setNormalColor(normalColor);
            titleView.setSelectedColor(getResources().getColor(TAB_TEXT_COLOR));
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsViewPager.setCurrentItem(index);
                    // Index 0 is logged as "top picks" and any other index as "popularity". The
                    // same point code is sent with the tab name in a JSON extra, for example
                    // {"tab":"top picks"}.
                    if (index == 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tab", "top picks");
                        doPointForPager("0034005", jsonObject.toString());
                        OtherUtils.doPointForGoogle(context, "spread_tap_top_picks");
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tab", "popularity");
                        doPointForPager("0034005", jsonObject.toString());
                        OtherUtils.doPointForGoogle(context, "spread_tap_popular");
                    }
                }
            });
            return titleView;
        }
    }


    /**
     * Color resource ids, resolved through getResources when the tab views are built.
     */
    private int TAB_TEXT_COLOR = R.color.red_EE5456;
    private int TAB_TEXT_COLOR_DEFAULT = R.color.gray_666666;


    /**
     * 商品分类适配器
     */
    public class GoodsPageAdapter extends FragmentPagerAdapter {

        /**
         * Maps pager position to the fragment tag given by the fragment manager. It is filled in
         * instantiateItem so getFragment can find the live fragment later.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public GoodsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        /**
         * Returns null for a position not yet instantiated. Otherwise it looks the fragment up by
         * the recorded tag in the child fragment manager.
         */
        public BaseFragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                Fragment fragmentLeft = new PopuFragmentLeft();
                Bundle bundle = new Bundle();
                bundle.putString("unique_id", target_id);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                fragmentLeft.setArguments(bundle);
                return fragmentLeft;
            } else if (position == 1) {
                Fragment fragmentright = new PopuFragmentRight();
                Bundle bundle = new Bundle();
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                fragmentright.setArguments(bundle);
                return fragmentright;
            }
            // Positions beyond the two titles have no fragment; getCount from titles keeps the
            // pager at 0 and 1.
            return null;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a reused fragment or a new one from getItem. Either
            // way its tag is recorded for getFragment.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
