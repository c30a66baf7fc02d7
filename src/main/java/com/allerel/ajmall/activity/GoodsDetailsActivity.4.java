package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GlideImageLoaderForGoods;
import com.allerel.ajmall.adapter.GoodsDesFragmentAdapter;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.ShareGiftBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.view_pop)
    View view_pop;
    @BindView(R.id.rl_indicator)
    RelativeLayout rl_indicator;
    @BindView(R.id.tv_num_indicator)
    TextView tv_num_indicator;
    private LayoutInflater inflater;
    private int defDesHeightNum,viewDesHeight,viewWebHeight,goodsDescSize,sourceCustom;

    private String goods_id = "";
    private String sourceParam = "";
    private String sourceScene = "";

    private GoodsDesFragmentAdapter pageAdapter;
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    private CommonNavigator commonNavigator;
    private NavigatorApdater<String> myApdater;

    private LinearLayout.LayoutParams layoutParams;
    private MyPopForGoodsFlash myPopForGoodsFlash;
    private JSONObject jsonObject;
    private boolean isShow = true;//true 描述是折叠  false 描述是展开

    private ArrayList<String> list_img = new ArrayList<>();
    List<GoodsBannerBean> bannerBeans = new ArrayList<>();

    private Badge badge;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;


    private boolean isFollowGoods;//是否关注商品
    private String url = "",url_coll = "";


    /**
     *  领取分享赢取的优惠券
     */
    private void getGiftInfos() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SHARE_GIFT)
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
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // "000000" is the only code treated as success. Any other code shows the
                        // server message instead.
                        if (jsonObject.getString("code").equals("000000")) {
                            ShareGiftBean shareGiftBean = JSON.parseObject(jsonObject.getJSONObject("data").getJSONObject("shareGift").toString(), ShareGiftBean.class);
                            // Only a receivable gift leads to the success dialog. Otherwise the
                            // limit event is tracked and the failure dialog shows the returned
                            // gift info.
                            if (shareGiftBean.isCanReceive())
                                loadShareSucceGift(shareGiftBean);
                            else {
                                OtherUtils.doPointForGoogle(context,"tap_item_detail_share_to_limit");
                                loadShareFaileGift(shareGiftBean);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }


    /**
     *  分享成功，调用后台接口
     */
    private void getGiftInfos2(String channel) {

        OkHttpUtils.get()
                .url(ConstantUrl.URL_SHARE_RECEIVE_GIFT)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("token", channel)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // The share-success event is tracked only on a success code, but the
                        // server message is shown as a toast either way.
                        if (jsonObject.getString("code").equals("000000")){
                           OtherUtils.doPointForGoogle(context,"tap_item_detail_share_success");
                        }
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });
    }

    /**
     * 获取商品的数量
     */
    private void getShopCarSize(){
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
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObjectInfo = jsonObject.getJSONObject("data");
                            if (jsonObjectInfo != null) {
                                String size = jsonObjectInfo.getString("cart");
                                // The cart count arrives as a string and is parsed to an int. A
                                // missing or non-numeric value throws here.
                                badge.setBadgeNumber(Integer.parseInt(size));
                            }
                        }
                    }
                });
    }

    /**
     * 添加或者取消喜欢的商品
     */
    private void goColl() {
        // Without a goods id there is nothing to follow, so neither the UI nor the request
        // changes.
        if (TextUtils.isEmpty(goods_id))
            return;
        JSONObject jsonObject = new JSONObject();
        // The icon and the flag are flipped before the request is sent, based on the state before
        // the tap. On a failed request the UI keeps the new state, and the error message is shown
        // as a toast.
        if (isFollowGoods) {
            jsonObject.put("result", "unfollow");
            url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
            iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);
            isFollowGoods = false;
        } else {
            jsonObject.put("result", "follow");
            url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
            iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);
            isFollowGoods = true;
        }
        // Tracking records the action taken ("follow" or "unfollow"), not the resulting state.
        doPointForPager("2000013", jsonObject.toString());
        OkHttpUtils.post()
                .url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", goods_id)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            // On success, other screens are notified with sourceCustom as the flag
                            // so they can refresh their follow state.
                            GoodsAttrRefre goodsAttrRefre=new GoodsAttrRefre();
                            goodsAttrRefre.setFlag(sourceCustom);
                            EventBus.getDefault().post(goodsAttrRefre);
                            //发送事件
                            EventBus.getDefault().post(new ClearLoginEvent());
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Only a completed Facebook share triggers the gift lookup. Cancel and error do
                // nothing.
                getGiftInfos();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     *  广告页数据
     */
    private void loadAdverData(){
        OkHttpUtils.get()
                .url(ConstantUrl.URL_Adver)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("isFirstSession", (String) SPUtils.get(context,"is_first_install",""))
                .addParams("page", "product-details")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (!jsonObject.getString("code").equals("000000"))
                            return;
                        JSONObject jsonObjectInfo = jsonObject.getJSONObject("data");
                        if (jsonObjectInfo != null) {
                            AdvertHomeBean advertHomeBean = JSON.parseObject(jsonObjectInfo.toString(), AdvertHomeBean.class);
                            ActionPagerBean actionPagerBean = advertHomeBean.getAction();
                            AdvertHomeBean.CouponBeanNew couponBean = advertHomeBean.getCoupon();
                            // A coupon in the response takes priority over the image advert. Its
                            // target_id comes from the action params, and if the name appears more
                            // than once the last match wins.
                            if (couponBean != null) {
                                String target_id = "";
                                List<ParamsBean> paramsBeanList = actionPagerBean.getParams();
                                // target_id stays empty when no param carries that name.
                                for (int i = 0; i < paramsBeanList.size(); i++) {
                                    if (paramsBeanList.get(i).getName().equals("target_id")) {
                                        target_id = paramsBeanList.get(i).getValue();
                                    }
                                }
                                DialogFirstInstallUtils.loadCouponDialog(context, target_id, couponBean, "product-details", advertHomeBean.getAdId());
                            } else {
                                String url = advertHomeBean.getAdImage();
                                String push_id = advertHomeBean.getAdId();
                                String scanle = advertHomeBean.getBannerScale();
                                // Without a coupon, the image advert dialog is shown with its
                                // scale and action.
                                DialogFirstInstallUtils.loadAdvertDialog(context, url, push_id, scanle, advertHomeBean.getAction(), "product-details");
                            }
                        }
                    }
                });
    }

    private void loadBanner() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_indicator.getLayoutParams();
        // Push the indicator below the status bar by its height so it is not drawn under it.
        layoutParams.topMargin = StatusUtils.getWindowStateHeight(context);
        rl_indicator.setLayoutParams(layoutParams);
        // The banner never auto-advances. Page changes come only from the user, which keeps the
        // scroll tracking meaningful.
        banner.isAutoPlay(false);
        //监听图片切换
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //点击轮播切换
                doPointForPager("2000009");
                // Guards against the view being unbound when a page change arrives late.
                if (tv_num_indicator != null) {
                    // Position 0 is not counted as a scroll, so returning to the first image is
                    // not recorded as a scroll.
                    if (position != 0)
                        OtherUtils.doPointNum(context, "tap_item_detail_scroll_pic",
                                "tap_item_detail_scroll_pic_personal");
                    // The counter is 1-based. Position 0 of 5 images shows "1/5".
                    tv_num_indicator.setText(position + 1 + "/" + bannerBeans.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);//隐藏指示器
        banner.setImageLoader(new GlideImageLoaderForGoods());
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                doPointForPager("2000036");
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", position);
                // The full image URL list and the tapped index are passed so the viewer opens on
                // the same picture.
                bundle.putStringArrayList("urls", list_img);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }
        });
    }

    private void loadFlashPop(String title) {
        final LinearLayout ll_pop = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_goods_to_flash, null);
        // Fix the popup content width to half the screen so the x offsets used when showing it
        // line up.
        ll_pop.setLayoutParams(new ViewGroup.LayoutParams(OtherUtils.getScreenWidth(context) / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_to_flash = (TextView) ll_pop.findViewById(R.id.tv_to_flash);
        tv_to_flash.setText(title);
        ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击了快闪模式
                doPointForPager("2000041");
                //点击闪付记录次数
                OtherUtils.doPointNum(context, "tap_item_detail_flashgo",
                        "tap_item_detail_flashgo_personal");
                OtherUtils.openActivity(context, FastShopActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The popup is created only on the first call and reused afterwards. Focusable false keeps
        // touches going to the page behind it.
        if (myPopForGoodsFlash == null) {
            myPopForGoodsFlash = new MyPopForGoodsFlash(ll_pop);
            myPopForGoodsFlash.setFocusable(false);
        }
        // Showing the popup is posted so that view_pop is attached and laid out before it is used
        // as the anchor.
        view_pop.post(new Runnable() {
            @Override
            public void run() {
                if (OtherUtils.isArabic(context)) {
                    //阿拉伯样式
                    myPopForGoodsFlash.showAsDropDown(view_pop, 20, -OtherUtils.getViewHeight(ll_pop, true));
                } else
                    //默认样式
                    myPopForGoodsFlash.showAsDropDown(view_pop, -OtherUtils.getScreenWidth(context) / 2 - 20, -OtherUtils.getViewHeight(ll_pop, true));
            }
        });
    }

    private void loadGoodsTab() {
        //初始化高度
        layoutParams = (LinearLayout.LayoutParams) viewpagerInfos.getLayoutParams();
        // Both layouts are inflated without a parent only to measure a single row and the web page
        // height. These measured heights drive all later pager resizing.
        View view_desc = inflater.inflate(R.layout.item_goods_desc2, null);
        viewDesHeight = OtherUtils.getViewHeight(view_desc, true);

        View view_web = inflater.inflate(R.layout.fragment_goods_web, null);
        viewWebHeight = OtherUtils.getViewHeight(view_web, true);

        pageAdapter = new GoodsDesFragmentAdapter(getSupportFragmentManager(), listFragment, tabNameList);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        myApdater = new NavigatorApdater<>(context, tabNameList, viewpagerInfos, R.color.black_333333,
                R.color.gray_999999);
        myApdater.setTextStyle(true);
        myApdater.setTextSize(12);
        myApdater.setTextSizeLine(3);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // Start on the description tab, which is position 0, so the height and collapse logic for
        // position 0 applies first.
        viewpagerInfos.setCurrentItem(0);
        //tab回调
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every visit to the description tab is tracked as "expand", whether or not it is
                // actually expanded.
                if (position == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("button_name", "expand");
                    doPointForPager("2000017", jsonObject.toString());
                    // isShow true means the description is collapsed. The pager height is the
                    // measured row height times a row count: defDesHeightNum when collapsed,
                    // goodsDescSize when expanded. For example, a 40 px row with 3 default rows
                    // gives 120 px, and with 8 rows expanded gives 320 px.
                    if (isShow)
                        layoutParams.height = viewDesHeight * defDesHeightNum;
                    else
                        layoutParams.height = viewDesHeight * goodsDescSize;
                    viewpagerInfos.setLayoutParams(layoutParams);
                    // The collapse control is shown only when there are more than 3 description
                    // rows. With 3 or fewer it is left as it was.
                    if (goodsDescSize > 3)
                        llClose.setVisibility(View.VISIBLE);
                } else {
                    // Every non-description tab shares one fixed height, measured once from the
                    // web fragment layout. It is not sized to each tab's content.
                    layoutParams.height = viewWebHeight;
                    viewpagerInfos.setLayoutParams(layoutParams);
                    // Non-description tabs never show the collapse control.
                    llClose.setVisibility(View.GONE);
                    // Tab 0 is always the description page, so feature tab N sits at pager
                    // position N + 1 and is looked up with position - 1. This assumes tabFeatures
                    // lines up one to one with the pager tabs after the first.
                    if (tabFeatures.get(position - 1).getTabType().equals("1")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("button_name", "size_table");
                        doPointForPager("2000017", jsonObject.toString());
                    }
                    if (tabFeatures.get(position - 1).getTabType().equals("2")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("button_name", "shipping_fee");
                        doPointForPager("2000017", jsonObject.toString());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
