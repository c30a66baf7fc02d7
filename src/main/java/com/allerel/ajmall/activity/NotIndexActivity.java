/*
 * Shows one promotion activity page. It reads an activity id and options from a deep-link URI or
 * from intent extras, fetches the page setup from the server, and builds a banner, a share link
 * and one FragmentNotIndex tab per header category. initView creates the tab navigator and the
 * adapters around empty lists. The server response fills listTitle, and loadHeader then adds the
 * fragments and attaches the pager, so initView must have run before a response arrives. Tab
 * clicks and the cart and share buttons each send a tracking event carrying the activity id before
 * they act.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CateFragmentAdapter;
import com.allerel.ajmall.bean.CategoryHeadBean;
import com.allerel.ajmall.bean.NotIndexHeadBean;
import com.allerel.ajmall.fragment.FragmentNotIndex;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

public class NotIndexActivity extends BaseActivity {
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    private CateFragmentAdapter cateFragmentAdapter;
    /**
     * Drives the MagicIndicator tab strip; its titles come from myApdater, which reads listTitle.
     */
    private CommonNavigator commonNavigator;      //header滑动控件
    /**
     * Tab titles shared by myApdater and cateFragmentAdapter; filled once from the response's
     * headerCategory array.
     */
    private List<CategoryHeadBean> listTitle = new ArrayList<>();//title标题
    /**
     * Parsed header categories, in the same order as listTitle, used to look up the tag_id of a
     * clicked tab.
     */
    private List<CategoryHeadBean> categoryHeadBeans;
    private MyApdater myApdater;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    /**
     * Stays 0 unless the extras supply it; it is passed to every tab fragment.
     */
    private int page_type;
    public static final String CATEGORY_ID = "categoryId";
    public static final String PAGE_TITLE = "page_title";
    public static final String PAGE_TYPE = "page_type";
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_SCENE = "sourceScene";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    private String activityId = "";
    private String pageTitle = "";
    /**
     * Page shown first; getData sets it to the tab whose name matches the activity name.
     */
    int selectedTabIndex = 0;
    private List<Fragment> listFragment = new ArrayList<>();
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Facebook link taken from the response's share object; until it arrives the share button uses
     * a fixed fallback URL.
     */
    private String shareOriginalLink;
    private String sourceParam = "";
    private String sourceScene = "";

    @Override
    protected void initData() {
        // Runs first so that shareDialog and callbackManager exist before any click or activity
        // result can use them.
        initFacebook();
        // A deep-link URI wins: only its target_id query parameter is read, and the extras,
        // including the title, source parameters and page type, are ignored.
        Uri data = getIntent().getData();
        if (data != null) {
            String target_id = data.getQueryParameter("target_id");
            if (!TextUtils.isEmpty(target_id)) {
                if (target_id != null) {
                    activityId = data.getQueryParameter("target_id");
                }
            }
        } else {
            // Without a URI, each option is copied only when its extra is present, so missing keys
            // keep the empty-string or zero defaults.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String id = bundle.getString(CATEGORY_ID);
                if (id != null) {
                    activityId = bundle.getString(CATEGORY_ID);
                }
                String title = bundle.getString(PAGE_TITLE);
                if (title != null) {
                    pageTitle = bundle.getString(PAGE_TITLE);
                }
                String type = bundle.getString(PAGE_TYPE);
                if (type != null) {
                    page_type = bundle.getInt(PAGE_TYPE);
                }
                String sourceparm = bundle.getString(SOURCE_PARAM);
                if (sourceparm != null) {
                    sourceParam = bundle.getString(SOURCE_PARAM);
                }
                String scene = bundle.getString(SOURCE_SCENE);
                if (scene != null) {
                    sourceScene = bundle.getString(SOURCE_SCENE);
                }

            }
        }
        // On the deep-link path pageTitle is still empty here, so the title bar is blank.
        tvTitle.setText(pageTitle);
        // With an empty activityId, getData returns at once, so no loading dialog appears and no
        // tabs are built.
        getData(activityId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",activityId);
        // The page-view event is sent whether or not an id was found, with an empty id in the
        // latter case.
        doPointForPager("0037001", jsonObject.toString());
    }

    private void getData(String activityId) {
        // Guard clause: no request is made without an activity id.
        if (TextUtils.isEmpty(activityId))
            return;
        // The dialog is dismissed in both onError and onResponse, so every request that starts
        // also closes it.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_INDEX_ACTION)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("activityId", activityId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("sortType", "")
                .addParams("cmsCategoryId", "")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // tvTitle is nulled when the view binding is unbound, so a response that arrives
                // after that returns here without touching any views.
                if (tvTitle == null) return;
                if (!TextUtils.isEmpty(responseBody)) {
                    JSONObject jsonObjects = JSON.parseObject(responseBody);
                    // Only the code "000000" is handled as success; any other code shows the
                    // server's message as a toast.
                    if (jsonObjects.getString("code").equals("000000")) {
                        JSONObject jsonObject = jsonObjects.getJSONObject("data");
                        if (jsonObject == null) return;
                        String activityName = "";
                        activityName = jsonObject.getString("name");
                        String typeName = "";
                        typeName = jsonObject.getString("categoryId");
                        String pageTitle = "";
                        pageTitle = jsonObject.getString("logoUrl");
                        if (!TextUtils.isEmpty(activityName)) {

                        }
                        JSONObject headObject = jsonObject.getJSONObject("header");
                        if (headObject != null) {
                            NotIndexHeadBean headBean = JSON.parseObject(headObject.toString(), NotIndexHeadBean.class);
                            String scale = headBean.getBannerScale();
                            // The banner height is set from the header's bannerScale through
                            // OtherUtils.getRatioHeight; with no scale, it falls back to
                            // width*178/351, for example 1080*178/351 = 547 with integer division.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
                            if (!TextUtils.isEmpty(scale)) {
                                int screenWidth = OtherUtils.getScreenWidth(context);
                                int ratioHeight = OtherUtils.getRatioHeight(screenWidth, scale);
                                params.height = ratioHeight;
                            }else{
                                params.height = OtherUtils.getScreenWidth(context)*178/351;
                            }
                            ivBanner.setLayoutParams(params);
                            String imgBanner = headBean.getBackgroundUrl();
                            // The banner block is hidden when there is no background image, but
                            // the height above is still applied.
                            if(TextUtils.isEmpty(imgBanner)){
                                llBanner.setVisibility(View.GONE);
                            }else {
                                llBanner.setVisibility(View.VISIBLE);
                                ImageUtils.loadImage260x260(context,imgBanner,ivBanner);
                            }

                        }
                        JSONObject shareObject = jsonObject.getJSONObject("share");
                        if (shareObject != null) {
                            shareOriginalLink = shareObject.getString("facebook");
                        }
                        // The header categories are appended to listTitle. A tab whose name equals
                        // data.name becomes the first page; if several match, the last one wins,
                        // and with no match the first page stays at index 0.
                        JSON listObject = jsonObject.getJSONArray("headerCategory");
                        if (listObject != null) {
                            categoryHeadBeans = JSON.parseArray(listObject.toString(), CategoryHeadBean.class);
                            listTitle.addAll(categoryHeadBeans);
                            if (listTitle.size() == 0) {

                            } else {
                                tabHost.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < listTitle.size(); i++) {
                                if (listTitle.get(i).getName().equals(activityName)) {
                                    selectedTabIndex = i;
                                }
                            }
                            // loadHeader runs only when headerCategory is present, so a response
                            // without it leaves the pager empty.
                            loadHeader();
                        }
                    } else {
                        ToastManager.shortToast(context, jsonObjects.getString("message"));
                    }
                }
            }
        });
    }

    private void initFacebook() {
        // The callback manager collects share results that onActivityResult forwards; the three
        // callbacks only log the outcome.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.e("222", "facebook===onSuccess");
            }

            @Override
            public void onCancel() {
                LogUtils.e("222", "facebook===onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("222", "facebook===error" + error.toString());
            }
        });
    }

    private void loadHeader() {
        // One or two tabs hide the strip; zero tabs or three or more show it.
        if (listTitle.size() == 1 || listTitle.size() == 2) {
            tabHost.setVisibility(View.GONE);
        } else {
            tabHost.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < listTitle.size(); i++) {
            try {
                // Each tab's fragment gets its category id, the shared activity and source
                // parameters, page_type and its own position as index.
                FragmentNotIndex fragmentHome = new FragmentNotIndex();
                Bundle bundle = new Bundle();
                bundle.putString("cate_id", listTitle.get(i).getCategoryId());
                bundle.putString("activityId", activityId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                bundle.putInt("page_type", page_type);
                bundle.putInt("index", i);
                fragmentHome.setArguments(bundle);
                listFragment.add(fragmentHome);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        commonNavigator.setAdjustMode(false);
        // The pager adapter is attached only now, after listFragment has been filled.
        viewpagerInfos.setAdapter(cateFragmentAdapter);
        // This rebuilds the tab titles from the now filled listTitle.
        myApdater.notifyDataSetChanged();
        // Links pager scrolling and selection to the indicator, so swipes move the tab highlight.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // This takes effect only after the adapter is set above, moving to the tab chosen in
        // getData.
        viewpagerInfos.setCurrentItem(selectedTabIndex);
    }

    @Override
    protected void initView() {
        // It is given the same lists that getData and loadHeader fill later, so it needs no new
        // data when the tabs arrive.
        cateFragmentAdapter = new CateFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);              //为fragment列表及对应的标题赋值
        commonNavigator = new CommonNavigator(context);
        // Non-adjust mode lets tabs keep their natural width and scroll, instead of splitting the
        // strip width evenly.
        commonNavigator.setAdjustMode(false);
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_index;
    }

    class MyApdater extends CommonNavigatorAdapter {
        @Override
        public int getCount() {                                      //返回要显示的条目数量
            // Returns 0 until the response fills listTitle; after that, notifyDataSetChanged in
            // loadHeader makes the strip ask again.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A filled rounded background behind the selected title; the padding values set its
            // size around the text.
            WrapPagerIndicator indicator = new WrapPagerIndicator(context);
            indicator.setVerticalPadding(10);
            indicator.setHorizontalPadding(20);
            indicator.setFillColor(context.getResources().getColor(R.color.black_333333));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
            // Unselected titles are gray and the selected one is white, drawn on the dark
            // indicator fill.
            pagerTitleView.setText(listTitle.get(position).getName());
            pagerTitleView.setTextSize(13);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.gray_999999));
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
            pagerTitleView.setOnClickListener(new View.OnClickListener() {       //点击后回调
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", activityId);
                    // The tag id comes from categoryHeadBeans at the same position, which matches
                    // listTitle because listTitle is filled from it in order.
                    jsonObject.put("tag_id", categoryHeadBeans.get(position).getCategoryId());
                    doPointForPager("0037003", jsonObject.toString());
                    // Switching the page also moves the indicator through the ViewPagerHelper
                    // binding.
                    viewpagerInfos.setCurrentItem(position);
                }
            });
            return pagerTitleView;
        }
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The sort icon is reused as a cart button here: it is made visible, given the cart image
        // and opens CartActivity.
        ivSort.setVisibility(View.VISIBLE);
        ivSort.setImageResource(R.mipmap.iv_cart_40_black);
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",activityId);
                doPointForPager("0037011", jsonObject.toString());
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link comes from the server when one was sent; otherwise, or before the
                // response arrives, a fixed download URL is shared, and no tracking event is sent
                // in that case.
                if (!TextUtils.isEmpty(shareOriginalLink)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id",activityId);
                    doPointForPager("0037010", jsonObject.toString());
                    new ShareUtils(context).shareUrl("activity", activityId, sourceParam, sourceScene, shareOriginalLink, "", shareDialog);
                } else {
                    new ShareUtils(context).shareUrl("activity", activityId, sourceParam, sourceScene, "https://m.shop.example/app/download", "", shareDialog);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an analytics event with an empty parameter each time the page comes to the
        // foreground.
        OtherUtils.doPointForGoogle(context, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook share results return through onActivityResult, so the registered
        // FacebookCallback fires only because they are forwarded here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both overloads tag events with the same screen code "1550" and the name "special-activity";
     * this one sends no extra parameters.
     */
    private void doPointForPager(String pageCode) {
        PointUtils.loadInPagerInfos(context, pageCode, "1550", "special-activity");
    }

    /**
     * psArrayJson is a JSON object string; the callers here always include the activity id and
     * sometimes a tag_id.
     */
    private void doPointForPager(String pageCode,String psArrayJson) {
        PointUtils.loadInPagerInfosWithParam(context, pageCode, "1550", "special-activity",psArrayJson);
    }
}
