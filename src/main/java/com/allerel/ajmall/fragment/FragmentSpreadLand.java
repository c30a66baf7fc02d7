/*
 * Builds a promotion landing page from one GET request: initData reads the arguments and calls
 * getData, whose response fills a horizontal strip of promoted goods, a free-gift block of five
 * picture cards, and a tab bar of FragmentSpreadLandChild pages. With more than five gift items,
 * setAnimationView starts five looping threads, staggered half a second apart. They advance the
 * shared indexPic under a lock on the fragment and post messages that handler turns into two-stage
 * 3D flips. listTitle and listFragment are the same list objects the adapters from initView hold,
 * so getData refills them in place. onDestroy clears flag and drops queued flip messages.
 */
package com.allerel.ajmall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.design.widget.AppBarLayout;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.IndexFragmentAdapter2;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter2;
import com.allerel.ajmall.adapter.SpreadLandPromotionItemsAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CustomTitleBean;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.bean.SpreadLandBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.Rotate3dAnimation;
import com.allerel.ajmall.view.SimpleRecycleView;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Overrides the BaseFragment hooks createView, initView, initListener and initData. getData
 * expects myApdater and pageAdapter from initView to exist by the time its response arrives. The
 * inherited context is cast to Activity for the loading dialog and the status bar, so the host
 * must be an Activity.
 */
public class FragmentSpreadLand extends BaseFragment {

    /**
     * Container for the promoted-goods strip. getData makes it visible only when the promotion has
     * at least one item, and hides it otherwise.
     */
    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Horizontal list of promotion items. getData gives it its layout manager and binds its
     * adapter.
     */
    @BindView(R.id.simpleRecycleView)
    SimpleRecycleView simpleRecycleView;
    /**
     * Pager for the tab pages. Its adapter is set only after getData has filled listFragment, and
     * initListener uses its page changes to move the selected-tab flag.
     */
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    /**
     * Tab bar driven by commonNavigator. Its background colour depends on whether the app bar is
     * fully collapsed.
     */
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    /**
     * Free-gift block. It is shown only when at least five gift items arrive, and a click on it
     * follows freeAction.
     */
    @BindView(R.id.ll_free_gift_root)
    LinearLayout ll_free_gift_root;

    @BindView(R.id.tv_receive)
    TextView tv_receive;

    @BindView(R.id.tv_free_gift)
    TextView tv_free_gift;

    /**
     * The five square card containers. Each is rotated as a whole, and its front and back images
     * swap visibility halfway through a flip.
     */
    @BindView(R.id.rl_picture_one)
    RelativeLayout rl_picture_one;
    @BindView(R.id.rl_picture_two)
    RelativeLayout rl_picture_two;
    @BindView(R.id.rl_picture_three)
    RelativeLayout rl_picture_three;
    @BindView(R.id.rl_picture_four)
    RelativeLayout rl_picture_four;
    @BindView(R.id.rl_picture_five)
    RelativeLayout rl_picture_five;

    /**
     * Back faces of the cards. A forward flip from 0 to 180 degrees loads the next cover here and
     * makes it visible.
     */
    @BindView(R.id.picture_one_change)
    ImageView picture_one_change;
    @BindView(R.id.picture_two_change)
    ImageView picture_two_change;
    @BindView(R.id.picture_three_change)
    ImageView picture_three_change;
    @BindView(R.id.picture_four_change)
    ImageView picture_four_change;
    @BindView(R.id.picture_five_change)
    ImageView picture_five_change;

    /**
     * Front faces of the cards. getData loads the first five gift covers into them, and a reverse
     * flip from 180 to 360 degrees loads the next cover here and shows it again.
     */
    @BindView(R.id.picture_five)
    ImageView picture_five;
    @BindView(R.id.picture_one)
    ImageView picture_one;
    @BindView(R.id.picture_two)
    ImageView picture_two;
    @BindView(R.id.picture_three)
    ImageView picture_three;
    @BindView(R.id.picture_four)
    ImageView picture_four;

    /**
     * Navigator adapter for the tab bar. It reads listTitle, so it must be notified whenever that
     * list or its flags change.
     */
    private IndexNavigatorAdapter2 myApdater;
    /**
     * Pager adapter over listFragment and listTitle. It is created once in initView and attached
     * to the pager in getData.
     */
    private IndexFragmentAdapter2 pageAdapter;

    private CommonNavigator commonNavigator;

    /**
     * Source values sent with the request and forwarded to each child page. They stay empty unless
     * the arguments carry non-empty values.
     */
    private String sourceParam="";
    private String sourceScene="";

    /**
     * Sent as uniqueId in the request. It is taken from the TARGET_ID argument, so it is null when
     * that key is absent from the bundle.
     */
    private String target_id = "";//楼层活动id
    /**
     * Argument key under which callers pass the target id.
     */
    public static final String TARGET_ID = "targetId";

    /**
     * Tab pages and their titles, kept index-aligned. Entry i of each comes from home page i, and
     * only title 0 starts with flag 1.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<CustomTitleBean> listTitle = new ArrayList<>();
    /**
     * All free-gift items from the response. Entries 0 to 4 fill the cards first, and indexPic
     * walks the whole list afterwards.
     */
    private List<FreeGiftBean.ItemsBean> itemsFreeGiftAll = new ArrayList<>();

    /**
     * Loop condition for the five flip threads. onDestroy sets it to false, and each loop exits
     * after its current sleep.
     */
    private Boolean flag = true;
    /**
     * Index into itemsFreeGiftAll of the cover to show next. All five threads share it, and
     * handler reads its parity. It starts at -1, is set to 4 once the first five covers load, and
     * the threads then keep it between 0 and size - 1.
     */
    private int indexPic = -1;
    /**
     * Action for the free-gift block. It is stored from the response and used by the block's click
     * listener.
     */
    private ActionPagerBean freeAction;


    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page layout whose ids the @BindView fields name, passing no parent view.
        return inflater.inflate(R.layout.fragment_spread_land, null);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructed the fragment. msg.what 1 to 5 names the card to flip, and the parity of
     * indexPic at handling time picks the direction.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // An odd index flips card one to its back face and an even one returns it to the
                // front. While indexPic is still -1, Java's remainder gives -1, so neither branch
                // runs.
                if (indexPic % 2 == 1) {
                    leftToRigthOne();
                } else if (indexPic % 2 == 0) {
                    rigthToLeftOne();
                }
            }
            if (msg.what == 2) {
                // Same parity rule for card two. For example, indexPic 6 is even, so
                // rigthToLeftTwo loads item 6 into the front image.
                if (indexPic % 2 == 1) {
                    leftToRigthTwo();
                } else if (indexPic % 2 == 0) {
                    rigthToLeftTwo();
                }
            }
            if (msg.what == 3) {
                // Cards three, four and five use the same odd/even choice with their own pair of
                // methods.
                if (indexPic % 2 == 1) {
                    leftToRigthThree();
                } else if (indexPic % 2 == 0) {
                    rigthToLeftThree();
                }
            }
            if (msg.what == 4) {
                if (indexPic % 2 == 1) {
                    leftToRigthFour();
                } else if (indexPic % 2 == 0) {
                    rigthToLeftFour();
                }
            }
            if (msg.what == 5) {
                if (indexPic % 2 == 1) {
                    leftToRigthFive();
                } else if (indexPic % 2 == 0) {
                    rigthToLeftFive();
                }
            }
        }
    };


    /**
     * 入口曝光&点击埋点
     */
    private void doPointForPager(String positon) {
        // Passes the given position code, together with the fixed page values, unchanged to
        // PointUtils. The free-gift click listener supplies its own code.
        PointUtils.loadInPagerInfos(context,positon,"1530","spread");
    }

    /**
     * 加载推广页数据
     */
    private void getData() {
        // The dialog is dismissed in both onError and onResponse, before the body is inspected, so
        // a failed or empty reply still removes it.
        LoadingDialog.showDialog((Activity) context, false);
        // The request is tagged with context. It sends the common headers and params, plus the
        // target id as uniqueId and both source values.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_PROMOTION_INDEX)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("uniqueId", target_id)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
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
                        // responseBody belongs to BeanCallback and is checked after
                        // super.onResponse. An empty body ends handling with no view changes.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        // The body is parsed as a JSON object and its code field decides the
                        // branch.
                        JSONObject json = JSON.parseObject(responseBody);
                        String code = json.getString("code");
                        // Only a code of "000000" leads to parsing data. Any other code shows the
                        // reply's message as a short toast and leaves the views as they were.
                        if (code.equals("000000")) {
                            JSONObject obj = json.getJSONObject("data");
                            // The data object is turned back into a string and parsed again into
                            // SpreadLandBean.
                            final SpreadLandBean spreadLandBean = JSON.parseObject(obj.toString(), SpreadLandBean.class);
                            // Shows the strip only if promotionView and promotion both exist and
                            // the item list is non-empty. Any failed check hides it.
                            if (spreadLandBean.getPromotionView() != null && spreadLandBean.getPromotionView().getPromotion() != null && spreadLandBean.getPromotionView().getPromotion().getPromotionItems().size() > 0) {
                                tv_title.setText(spreadLandBean.getPromotionView().getPromotion().getTitle());
                                ll_promotion.setVisibility(View.VISIBLE);

                                final SpreadLandPromotionItemsAdapter promotionItemsAdapter = new SpreadLandPromotionItemsAdapter(context, spreadLandBean.getPromotionView().getPromotion().getPromotionItems());
                                // Lays the items out horizontally and not reversed.
                                simpleRecycleView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                promotionItemsAdapter.bindToRecyclerView(simpleRecycleView);

                                // Each click looks the item up again by position in the response
                                // bean captured here.
                                promotionItemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("GOODS_ID", spreadLandBean.getPromotionView().getPromotion().getPromotionItems().get(position).getItemUniqueId());
                                        // TRANS_DATA is added only when the item has extraInfo, so
                                        // otherwise the bundle carries no such key.
                                        if (spreadLandBean.getPromotionView().getPromotion().getPromotionItems().get(position).getExtraInfo()!=null) {
                                            bundle.putString("TRANS_DATA", spreadLandBean.getPromotionView().getPromotion().getPromotionItems().get(position).getExtraInfo().getTransData());
                                        }
                                        // Forwards the item's own source values, not the
                                        // fragment's sourceParam and sourceScene.
                                        bundle.putString("sourceParam", spreadLandBean.getPromotionView().getPromotion().getPromotionItems().get(position).getSourceParam());
                                        bundle.putString("sourceScene", spreadLandBean.getPromotionView().getPromotion().getPromotionItems().get(position).getSourceScene());
                                        OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                                        // 商品点击埋点
                                        try {
                                            // Tracking runs after the details page is opened and
                                            // inside try/catch, so a tracking failure only prints
                                            // a stack trace.
                                            SensorsDataAPITools.goodsClick(context, spreadLandBean.getPromotionView().getPromotion().getPromotionItems().get(position), "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            } else {
                                ll_promotion.setVisibility(View.GONE);
                            }

                            // The free-gift block needs promotionView, freeGift and a non-null,
                            // non-empty item list. Failing any check hides the block.
                            if (spreadLandBean.getPromotionView() != null && spreadLandBean.getPromotionView().getFreeGift() != null && spreadLandBean.getPromotionView().getFreeGift().getItems() != null && spreadLandBean.getPromotionView().getFreeGift().getItems().size() > 0) {
                                tv_free_gift.setText(spreadLandBean.getPromotionView().getFreeGift().getTitle());
                                freeAction=spreadLandBean.getPromotionView().getFreeGift().getAction();
                                // Appended to itemsFreeGiftAll, which the flip threads read
                                // through indexPic.
                                itemsFreeGiftAll.addAll(spreadLandBean.getPromotionView().getFreeGift().getItems());
                                // More than four items, that is at least five, are needed to fill
                                // all five cards. With four or fewer the block is hidden.
                                if (itemsFreeGiftAll.size() > 4) {
                                    ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(0).getCover(), picture_one);
                                    ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(1).getCover(), picture_two);
                                    ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(2).getCover(), picture_three);
                                    ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(3).getCover(), picture_four);
                                    ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(4).getCover(), picture_five);
                                    // Items 0 to 4 are now on the cards, so 4 marks the last one
                                    // shown. The first thread increment moves to item 5, the first
                                    // cover not yet visible.
                                    indexPic = 4;
                                    // Posted to the container's queue so the width is read after
                                    // this callback, once layout has had a chance to run.
                                    rl_picture_one.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int width = rl_picture_one.getWidth();
                                            LogUtils.e("rl_picture_one",rl_picture_one.getWidth()+":"+rl_picture_one.getHeight());
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_picture_one.getLayoutParams();
                                            // Makes the first container square. For example, a
                                            // width of 240 px gives a height of 240 px.
                                            layoutParams.height=width;
                                            rl_picture_one.setLayoutParams(layoutParams);

                                            // The same params object, now holding that height, is
                                            // set on the other four containers, so all five get
                                            // the same height.
                                            rl_picture_two.setLayoutParams(layoutParams);
                                            rl_picture_three.setLayoutParams(layoutParams);
                                            rl_picture_four.setLayoutParams(layoutParams);
                                            rl_picture_five.setLayoutParams(layoutParams);
                                        }
                                    });

                                    // Flipping starts only with more than five items. With exactly
                                    // five, every cover is already on a card.
                                    if (itemsFreeGiftAll.size()>5) {
                                        setAnimationView();
                                    }

                                    // Shown once the covers are loaded and any flipping has been
                                    // scheduled.
                                    ll_free_gift_root.setVisibility(View.VISIBLE);
                                } else {
                                    ll_free_gift_root.setVisibility(View.GONE);
                                }

                            } else {
                                ll_free_gift_root.setVisibility(View.GONE);
                            }

                            // Cleared and refilled in place because pageAdapter and myApdater hold
                            // these same list objects.
                            listFragment.clear();
                            listTitle.clear();

                            // With no home pages, the tab bar and pager are left as they were.
                            if (spreadLandBean.getHomePages()!=null&&spreadLandBean.getHomePages().size()>0) {


                                for (int i = 0; i < spreadLandBean.getHomePages().size(); i++) {
                                    CustomTitleBean customTitleBean = new CustomTitleBean();
                                    // Only the first tab starts selected (flag 1), matching the
                                    // pager's first page.
                                    if (i == 0) {
                                        customTitleBean.setFlag(1);
                                    } else {
                                        customTitleBean.setFlag(0);
                                    }
                                    customTitleBean.setTitle(spreadLandBean.getHomePages().get(i).getPageTitle());
                                    listTitle.add(customTitleBean);

                                    FragmentSpreadLandChild fragmentSpreadLandChild = new FragmentSpreadLandChild();
                                    Bundle bundle = new Bundle();
                                    // Each child gets its page id, plus the parent's source values
                                    // only when they are non-empty.
                                    bundle.putString("pageId", spreadLandBean.getHomePages().get(i).getPageId());
                                    if (!TextUtils.isEmpty(sourceParam)) {
                                        bundle.putString("sourceParam", sourceParam);
                                    }
                                    if (!TextUtils.isEmpty(sourceScene)) {
                                        bundle.putString("sourceScene", sourceScene);
                                    }
                                    fragmentSpreadLandChild.setArguments(bundle);
                                    listFragment.add(fragmentSpreadLandChild);
                                }
                                // The navigator is told the titles changed. The pager gets its
                                // adapter only now, after listFragment holds the new pages.
                                myApdater.notifyDataSetChanged();
                                viewpagerInfos.setAdapter(pageAdapter);
                            }
                        } else {
                            // Non-success reply: shows the message field from the response.
                            ToastManager.shortToast(context, json.getString("message"));
                        }
                    }
                });


    }

    @Override
    protected void initListener() {
        // Keeps the listTitle flags in step with the pager.
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each selection every flag is reset to 0 and then the selected one is set to
                // 1, so exactly one tab is marked before the navigator redraws.
                for (int i = 0; i < listTitle.size(); i++) {
                    listTitle.get(i).setFlag(0);
                }
                // position comes from the pager, whose pages come from listFragment, and getData
                // fills that list in step with listTitle, so the index is valid in both.
                listTitle.get(position).setFlag(1);
                myApdater.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded down to -totalScrollRange when
                // fully collapsed. Only that exact collapsed value gives the FEEFE9 colour, the
                // same colour initData sets on the status bar; any other offset gives gray.
                if (-appBarLayout.getTotalScrollRange() == verticalOffset) {
                    tabHost.setBackgroundColor(context.getResources().getColor(R.color.color_FEEFE9));
                } else {
                    tabHost.setBackgroundColor(context.getResources().getColor(R.color.gray_f3f3f3));
                }
            }
        });

        ll_free_gift_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a response arrives, or when the response had no action, do nothing
                // because freeAction is still null.
                if (freeAction==null) {
                    return;
                }
                // Records the click with the fixed position code and a named event before routing
                // the action through AdverUtils.
                doPointForPager("0034004");
                OtherUtils.doPointForGoogle(context, "spread_tap_free_gift");

                AdverUtils.toAdverForObj(context, freeAction);
            }
        });
    }

    @Override
    protected void initData() {
        //google统计
        OtherUtils.doPointForGoogle(context, "spread_page");
        Bundle bundle = getArguments();
        // Without arguments no request is made and the page stays empty, but the status bar colour
        // is still set.
        if (bundle != null) {
            // target_id takes the argument as is. The source values are copied only when
            // non-empty, otherwise they keep their empty default.
            target_id = bundle.getString(TARGET_ID);
            if (!TextUtils.isEmpty(bundle.getString("sourceParam"))){
                sourceParam=bundle.getString("sourceParam");
            }
            if (!TextUtils.isEmpty(bundle.getString("sourceScene"))){
                sourceScene=bundle.getString("sourceScene");
            }
            // Sent only after the three values it uses have been read from the arguments.
            getData();
        }
        StatusUtils.setStatusBarColor((Activity) context, getResources().getColor(R.color.color_FEEFE9));
    }

    @Override
    protected void initView(View mRoot) {
        // Both adapters wrap listFragment and listTitle, which start empty here and are filled by
        // getData.
        pageAdapter = new IndexFragmentAdapter2(getChildFragmentManager(), listFragment, listTitle);
        //自定义菜单
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        myApdater = new IndexNavigatorAdapter2(listTitle, viewpagerInfos);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to tabHost.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
    }

    /**
     * Starts five pairs of threads, one pair per card. An outer thread waits 500, 1000, 1500, 2000
     * or 2500 ms, then starts an inner thread that loops every 4500 ms. Card k therefore first
     * flips about 500 * k + 4500 ms after this call: card one at 5000 ms, card five at 7000 ms.
     * The cards keep that half-second spacing afterwards.
     */
    public void setAnimationView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Start delay for card one. Later cards use larger delays so their flips
                    // follow one after another.
                    Thread.sleep(500);
                    new Thread() {
                        @Override
                        public void run() {
                            // Loops until onDestroy clears flag. An interrupt only prints the
                            // trace, and the loop carries on.
                            while (flag) {
                                try {
                                    Thread.sleep(4500);
                                    // Locking on the fragment makes each read, increment or wrap
                                    // of indexPic happen as one step, so the five threads advance
                                    // it one at a time.
                                    synchronized (FragmentSpreadLand.this) {
                                        // Advances to the next item and wraps to 0 after the last.
                                        // With 8 items, indexPic goes 4, 5, 6, 7, 0, 1, and each
                                        // new value goes to whichever card's thread made the step.
                                        if (indexPic < itemsFreeGiftAll.size() - 1) {
                                            indexPic++;
                                            handler.sendEmptyMessage(1);
                                        } else if (indexPic >= itemsFreeGiftAll.size() - 1) {
                                            // Wraps to the first item. The >= test also catches a
                                            // value past the end.
                                            indexPic = 0;
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Card two's thread pair: the same loop with a 1000 ms start delay, sending message 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    new Thread() {
                        @Override
                        public void run() {
                            while (flag) {
                                try {
                                    Thread.sleep(4500);
                                    synchronized (FragmentSpreadLand.this) {
                                        if (indexPic < itemsFreeGiftAll.size() - 1) {
                                            indexPic++;
                                            handler.sendEmptyMessage(2);
                                        } else if (indexPic >= itemsFreeGiftAll.size() - 1) {
                                            indexPic = 0;
                                            handler.sendEmptyMessage(2);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Card three's thread pair: 1500 ms start delay, message 3.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    new Thread() {
                        @Override
                        public void run() {
                            while (flag) {
                                try {
                                    Thread.sleep(4500);
                                    synchronized (FragmentSpreadLand.this) {
                                        if (indexPic < itemsFreeGiftAll.size() - 1) {
                                            indexPic++;
                                            handler.sendEmptyMessage(3);
                                        } else if (indexPic >= itemsFreeGiftAll.size() - 1) {
                                            indexPic = 0;
                                            handler.sendEmptyMessage(3);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Card four's thread pair: 2000 ms start delay, message 4.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    new Thread() {
                        @Override
                        public void run() {
                            while (flag) {
                                try {
                                    Thread.sleep(4500);
                                    synchronized (FragmentSpreadLand.this) {
                                        if (indexPic < itemsFreeGiftAll.size() - 1) {
                                            indexPic++;
                                            handler.sendEmptyMessage(4);
                                        } else if (indexPic >= itemsFreeGiftAll.size() - 1) {
                                            indexPic = 0;
                                            handler.sendEmptyMessage(4);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Card five's thread pair: 2500 ms start delay, message 5.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2500);
                    new Thread() {
                        @Override
                        public void run() {
                            while (flag) {
                                try {
                                    Thread.sleep(4500);
                                    synchronized (FragmentSpreadLand.this) {
                                        if (indexPic < itemsFreeGiftAll.size() - 1) {
                                            indexPic++;
                                            handler.sendEmptyMessage(5);
                                        } else if (indexPic >= itemsFreeGiftAll.size() - 1) {
                                            indexPic = 0;
                                            handler.sendEmptyMessage(5);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Forward flip for card one. It loads item indexPic into the back image and turns the
     * container from 0 to 90 degrees in 500 ms. The listener then swaps to the back image and
     * turns from 90 to 180 degrees. Both halves keep their final pose, so the card rests at 180
     * degrees until a reverse flip.
     */
    public void leftToRigthOne() {
        // Does nothing when any of the five containers is null.
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            // indexPic is read when the message is handled. Handler only calls this with a
            // non-negative value, and the threads keep it below the list size.
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_one_change);
            // The pivot is the container's centre. For example, 240 x 240 px gives (120, 120).
            float centerX = rl_picture_one.getWidth() / 2.0f;
            float centerY = rl_picture_one.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, true);
            rotate3dAnimation.setDuration(500);
            // Fill-after holds the 90-degree pose until the listener starts the second half.
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The centre is measured again from the container when the second half starts.
                    float centerX = rl_picture_one.getWidth() / 2.0f;
                    float centerY = rl_picture_one.getHeight() / 2.0f;
                    // The faces are swapped between the two halves, while the card is at 90
                    // degrees.
                    picture_one.setVisibility(View.GONE);
                    picture_one_change.setVisibility(View.VISIBLE);
                    picture_one_change.requestFocus();
                    // The second quarter turn, 90 to 180 degrees, ends the flip on the back face.
                    Rotate3dAnimation rotate3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 0.0f, false);
                    rotate3dAnimation1.setDuration(500);
                    rotate3dAnimation1.setFillAfter(true);
                    rotate3dAnimation1.setInterpolator(new AccelerateInterpolator());
                    rl_picture_one.startAnimation(rotate3dAnimation1);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Only the first half is started here. The listener chains the rest.
            rl_picture_one.startAnimation(rotate3dAnimation);
        }
    }

    /**
     * Reverse flip for card one. It loads the next cover into the front image and turns from 180
     * to 270 degrees. The listener then swaps back to the front image and turns from 270 to 360
     * degrees to finish a full turn.
     */
    public void rigthToLeftOne() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_one);

            float centerX = rl_picture_one.getWidth() / 2.0f;
            float centerY = rl_picture_one.getHeight() / 2.0f;
            // Starts at 180 degrees, where a forward flip's fill-after left the card.
            Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(180, 270, centerX, centerY, 0.0f, true);
            rotate3dAnimation2.setDuration(500);
            rotate3dAnimation2.setFillAfter(true);
            rotate3dAnimation2.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_one.getWidth() / 2.0f;
                    float centerY = rl_picture_one.getHeight() / 2.0f;
                    // Hides the back face and shows the front, which already holds the new cover.
                    picture_one_change.setVisibility(View.GONE);
                    picture_one.setVisibility(View.VISIBLE);
                    picture_one.requestFocus();
                    // Completes the turn at 360 degrees, which is the same pose as 0.
                    Rotate3dAnimation rotate3dAnimation3 = new Rotate3dAnimation(270, 360, centerX, centerY, 0.0f, false);
                    rotate3dAnimation3.setDuration(500);
                    rotate3dAnimation3.setFillAfter(true);
                    rotate3dAnimation3.setInterpolator(new AccelerateInterpolator());
                    rl_picture_one.startAnimation(rotate3dAnimation3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_picture_one.startAnimation(rotate3dAnimation2);
        }
    }

    /**
     * Forward flip for card two. It uses the same two 500 ms halves as card one, on rl_picture_two
     * with picture_two_change as the back face.
     */
    public void leftToRigthTwo() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_two_change);
            float centerX = rl_picture_two.getWidth() / 2.0f;
            float centerY = rl_picture_two.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, true);
            rotate3dAnimation.setDuration(500);
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_two.getWidth() / 2.0f;
                    float centerY = rl_picture_two.getHeight() / 2.0f;
                    picture_two.setVisibility(View.GONE);
                    picture_two_change.setVisibility(View.VISIBLE);
                    picture_two_change.requestFocus();
                    Rotate3dAnimation rotate3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 0.0f, false);
                    rotate3dAnimation1.setDuration(500);
                    rotate3dAnimation1.setFillAfter(true);
                    rotate3dAnimation1.setInterpolator(new AccelerateInterpolator());
                    rl_picture_two.startAnimation(rotate3dAnimation1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_picture_two.startAnimation(rotate3dAnimation);
        }
    }

    /**
     * Reverse flip for card two. The new cover goes into picture_two, and rl_picture_two turns
     * from 180 to 270 and then from 270 to 360 degrees.
     */
    public void rigthToLeftTwo() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_two);
            float centerX = rl_picture_one.getWidth() / 2.0f;
            float centerY = rl_picture_one.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(180, 270, centerX, centerY, 0.0f, true);
            rotate3dAnimation2.setDuration(500);
            rotate3dAnimation2.setFillAfter(true);
            rotate3dAnimation2.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_one.getWidth() / 2.0f;
                    float centerY = rl_picture_one.getHeight() / 2.0f;
                    picture_two_change.setVisibility(View.GONE);
                    picture_two.setVisibility(View.VISIBLE);
                    picture_two.requestFocus();
                    Rotate3dAnimation rotate3dAnimation3 = new Rotate3dAnimation(270, 360, centerX, centerY, 0.0f, false);
                    rotate3dAnimation3.setDuration(500);
                    rotate3dAnimation3.setFillAfter(true);
                    rotate3dAnimation3.setInterpolator(new AccelerateInterpolator());
                    rl_picture_two.startAnimation(rotate3dAnimation3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Starts the 180 to 270 half. The listener finishes the turn.
            rl_picture_two.startAnimation(rotate3dAnimation2);
        }
    }

    /**
     * Forward flip for card three on rl_picture_three. The back image gets the cover, the card
     * turns from 0 to 90 degrees, the faces swap, and it turns from 90 to 180.
     */
    public void leftToRigthThree() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_three_change);
            float centerX = rl_picture_three.getWidth() / 2.0f;
            float centerY = rl_picture_three.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, true);
            rotate3dAnimation.setDuration(500);
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_three.getWidth() / 2.0f;
                    float centerY = rl_picture_three.getHeight() / 2.0f;
                    picture_three.setVisibility(View.GONE);
                    picture_three_change.setVisibility(View.VISIBLE);
                    picture_three_change.requestFocus();
                    Rotate3dAnimation rotate3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 0.0f, false);
                    rotate3dAnimation1.setDuration(500);
                    rotate3dAnimation1.setFillAfter(true);
                    rotate3dAnimation1.setInterpolator(new AccelerateInterpolator());
                    rl_picture_three.startAnimation(rotate3dAnimation1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_picture_three.startAnimation(rotate3dAnimation);
        }
    }

    /**
     * Reverse flip for card three. The front image gets the cover, and the card turns from 180
     * degrees back round to 360.
     */
    public void rigthToLeftThree() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_three);
            float centerX = rl_picture_three.getWidth() / 2.0f;
            float centerY = rl_picture_three.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(180, 270, centerX, centerY, 0.0f, true);
            rotate3dAnimation2.setDuration(500);
            rotate3dAnimation2.setFillAfter(true);
            rotate3dAnimation2.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_three.getWidth() / 2.0f;
                    float centerY = rl_picture_three.getHeight() / 2.0f;
                    picture_three_change.setVisibility(View.GONE);
                    picture_three.setVisibility(View.VISIBLE);
                    picture_three.requestFocus();
                    Rotate3dAnimation rotate3dAnimation3 = new Rotate3dAnimation(270, 360, centerX, centerY, 0.0f, false);
                    rotate3dAnimation3.setDuration(500);
                    rotate3dAnimation3.setFillAfter(true);
                    rotate3dAnimation3.setInterpolator(new AccelerateInterpolator());
                    rl_picture_three.startAnimation(rotate3dAnimation3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_picture_three.startAnimation(rotate3dAnimation2);
        }
    }

    /**
     * Forward flip for card four. picture_four_change receives the cover and becomes visible
     * halfway through the turn.
     */
    public void leftToRigthFour() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_four_change);
            float centerX = rl_picture_four.getWidth() / 2.0f;
            float centerY = rl_picture_four.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, true);
            rotate3dAnimation.setDuration(500);
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_four.getWidth() / 2.0f;
                    float centerY = rl_picture_four.getHeight() / 2.0f;
                    picture_four.setVisibility(View.GONE);
                    picture_four_change.setVisibility(View.VISIBLE);
                    picture_four_change.requestFocus();
                    Rotate3dAnimation rotate3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 0.0f, false);
                    rotate3dAnimation1.setDuration(500);
                    rotate3dAnimation1.setFillAfter(true);
                    rotate3dAnimation1.setInterpolator(new AccelerateInterpolator());
                    rl_picture_four.startAnimation(rotate3dAnimation1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Each half lasts 500 ms, so a flip takes about one second, well inside the 4500 ms
            // between this card's flips.
            rl_picture_four.startAnimation(rotate3dAnimation);
        }
    }

    /**
     * Reverse flip for card four. picture_four receives the cover and is shown again between the
     * 270-degree and 360-degree halves.
     */
    public void rigthToLeftFour() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_four);
            float centerX = rl_picture_four.getWidth() / 2.0f;
            float centerY = rl_picture_four.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(180, 270, centerX, centerY, 0.0f, true);
            rotate3dAnimation2.setDuration(500);
            rotate3dAnimation2.setFillAfter(true);
            rotate3dAnimation2.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_four.getWidth() / 2.0f;
                    float centerY = rl_picture_four.getHeight() / 2.0f;
                    picture_four_change.setVisibility(View.GONE);
                    picture_four.setVisibility(View.VISIBLE);
                    picture_four.requestFocus();
                    Rotate3dAnimation rotate3dAnimation3 = new Rotate3dAnimation(270, 360, centerX, centerY, 0.0f, false);
                    rotate3dAnimation3.setDuration(500);
                    rotate3dAnimation3.setFillAfter(true);
                    rotate3dAnimation3.setInterpolator(new AccelerateInterpolator());
                    rl_picture_four.startAnimation(rotate3dAnimation3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_picture_four.startAnimation(rotate3dAnimation2);
        }
    }

    /**
     * Forward flip for card five. picture_five_change receives the cover, with the same 0 to 180
     * degree sequence as the other cards.
     */
    public void leftToRigthFive() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_five_change);
            float centerX = rl_picture_five.getWidth() / 2.0f;
            float centerY = rl_picture_five.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, true);
            rotate3dAnimation.setDuration(500);
            rotate3dAnimation.setFillAfter(true);
            rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_five.getWidth() / 2.0f;
                    float centerY = rl_picture_five.getHeight() / 2.0f;
                    picture_five.setVisibility(View.GONE);
                    picture_five_change.setVisibility(View.VISIBLE);
                    picture_five_change.requestFocus();
                    Rotate3dAnimation rotate3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 0.0f, false);
                    rotate3dAnimation1.setDuration(500);
                    rotate3dAnimation1.setFillAfter(true);
                    rotate3dAnimation1.setInterpolator(new AccelerateInterpolator());
                    rl_picture_five.startAnimation(rotate3dAnimation1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // In each cycle, card five's flip starts 2000 ms after card one's, because its thread
            // waited 2500 ms instead of 500.
            rl_picture_five.startAnimation(rotate3dAnimation);
        }
    }

    /**
     * Reverse flip for card five. It returns rl_picture_five from 180 to 360 degrees with the new
     * cover on picture_five.
     */
    public void rigthToLeftFive() {
        if (rl_picture_one != null && rl_picture_two != null && rl_picture_three != null && rl_picture_four != null && rl_picture_five != null) {
            ImageUtils.loadImage260x160(context, itemsFreeGiftAll.get(indexPic).getCover(), picture_five);
            float centerX = rl_picture_five.getWidth() / 2.0f;
            float centerY = rl_picture_five.getHeight() / 2.0f;
            Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(180, 270, centerX, centerY, 0.0f, true);
            rotate3dAnimation2.setDuration(500);
            rotate3dAnimation2.setFillAfter(true);
            rotate3dAnimation2.setInterpolator(new AccelerateInterpolator());
            rotate3dAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    float centerX = rl_picture_five.getWidth() / 2.0f;
                    float centerY = rl_picture_five.getHeight() / 2.0f;
                    picture_five_change.setVisibility(View.GONE);
                    picture_five.setVisibility(View.VISIBLE);
                    picture_five.requestFocus();
                    Rotate3dAnimation rotate3dAnimation3 = new Rotate3dAnimation(270, 360, centerX, centerY, 0.0f, false);
                    rotate3dAnimation3.setDuration(500);
                    rotate3dAnimation3.setFillAfter(true);
                    rotate3dAnimation3.setInterpolator(new AccelerateInterpolator());
                    rl_picture_five.startAnimation(rotate3dAnimation3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // As with the other cards, only the first half starts here. onAnimationEnd chains the
            // second.
            rl_picture_five.startAnimation(rotate3dAnimation2);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each flip thread sees false after its current sleep and leaves its loop.
        flag = false;
        // Removes any queued messages 1 to 5, so flips posted before destroy do not run
        // afterwards.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
    }


}
