/*
 * Shows a template page for the page id passed in the intent. initData sends one GET request for
 * that id. Its success handler sizes and fills the banner, sets the title and the share entry, and
 * builds one FragmentSale page and one tab title per returned module, then attaches the pager
 * adapter. The handler writes to the navigator, the adapters and the views that initView creates,
 * so those must exist before the reply arrives. The click handlers read what the response left in
 * fields (baseId, share link, action, modules). The page view and the tab, cart and share taps
 * each send a tracking point.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.allerel.ajmall.adapter.IndexFragmentAdapter;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.SaleH5TempBean;
import com.allerel.ajmall.fragment.FragmentSale;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ShareUtils;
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
 * @Description: h5页面模板和图片模板
 */
@Route(path = "/ajmall/h5_template")
public class SaleActivity extends BaseActivity {


    /**
     * The response's data object, as a string, is stored in preferences under this key on every
     * successful load.
     */
    public static final String SALE_DATA = "sale_data";//banner请求数据缓存的key
    /**
     * The same key reads the page id from the launching intent and passes it on to each
     * FragmentSale in its arguments.
     */
    public static final String BASE_ID = "baseId";
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;//图片
    @BindView(R.id.tv_title)
    TextView tvTitle;//页面title
    @BindView(R.id.iv_share)
    ImageView ivShare;//分享入口
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_cart)
    ImageView ivCart;//购物车入口
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回键
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;//tab项
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;//fragment的加载vp


    /**
     * Titles and pages are appended in the same loop, so index i of both lists and of modules
     * always refers to the same module; both adapters are given these list objects when built.
     */
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();

    private IndexFragmentAdapter pageAdapter;
    private IndexNavigatorAdapter myApdater;
    private CommonNavigator commonNavigator;
    private CallbackManager callbackManager;//执行facebook分享
    private ShareDialog shareDialog;//facebook分享中分享动作的监听

    /**
     * Null until a successful response arrives; the tab click handler indexes into it with the
     * tapped tab's position.
     */
    private List<SaleH5TempBean.ModulesBean> modules;
    /**
     * Null when the response has no action, which hides the banner row; the banner click hands it
     * to AdverUtils as it stands.
     */
    private ActionPagerBean action;//banner跳转bean

    //上个页面传递过来的来源参数和场景参数
    private String sourceParam = "";
    /**
     * Both start as empty strings and are only overwritten by non-null extras, so the request and
     * share calls never receive null for them.
     */
    private String sourceScene = "";
    //分享需要
    private String shareOriginalLink = "";
    /**
     * Filled from the response; a share tap with an empty link falls back to a fixed download
     * page.
     */
    private String shareImageUrl = "";
    /**
     * Stays null if the intent lacks this extra.
     */
    private String baseId = "";//页面id，用于请求和分享

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    protected void initData() {
        // With no extras at all, every field keeps its default and nothing is requested.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (null != bundle.getString("sourceParam")) {
                sourceParam = bundle.getString("sourceParam");
            }
            if (null != bundle.getString("sourceScene")) {
                sourceScene = bundle.getString("sourceScene");
            }
            baseId = bundle.getString(BASE_ID);
            // The request and the page-view tracking point are both sent only when an id exists.
            if (null != baseId) {
                //请求网络数据
                getData(baseId);
                JSONObject objPull = new JSONObject();
                objPull.put("id", baseId);
                doPointForPager("0036001", objPull.toString());
            }
        }
    }

    /**
     * 页面埋点上报
     */
    private void doPointForPager(String pointCode, String paramJson) {
        // Every tracking call here shares the same page code and page name; only the point code
        // and the JSON parameters differ.
        PointUtils.loadInPagerInfosWithParam(context, pointCode, "1550", "h5-module-page", paramJson);
    }

    @Override
    protected void initView() {
        //初始化facebook
        initFacebook();
        // The adapters start with the empty lists; getData later appends to these same lists, and
        // the pager adapter is attached only in the response handler.
        pageAdapter = new IndexFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);//默认不等分显示，在请求网络回调中进行动态的更改
        myApdater = new IndexNavigatorAdapter(listTitle, viewpagerInfos);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // A tab tap reports the page id with the subId of the module at the tapped index, which
        // relies on modules being indexed like listTitle.
        myApdater.setiCallBack(new IndexNavigatorAdapter.ICallBack() {
            @Override
            public void onClickIndex(int index) {
                JSONObject objPull = new JSONObject();
                objPull.put("id", baseId);
                objPull.put("tag_id", modules.get(index).getSubId());
                doPointForPager("0036007", objPull.toString());
            }
        });

        //设置banner图片
        int bannerScale = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), "4:1");//banner宽高比
        // Before any data arrives, the banner height comes from the screen width and a 4:1 ratio
        // string; the response handler may replace it.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = bannerScale;// 控件的高设成banner高度
        ivBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    /**
     * @Description:获取网络请求数据
     */
    private void getData(String imgId) {
        // The cast requires context to be an Activity; both callbacks dismiss the dialog before
        // any parsing, so an early return cannot leave it showing.
        LoadingDialog.showDialog((Activity) context);
        // The header and common parameters come from OtherUtils, and the id and the two source
        // values are added on top.
        OkHttpUtils.get().url(ConstantUrl.URL_H5_TEMPLATE).tag(context)
                .headers(com.allerel.ajmall.utils.OtherUtils.getHeaderParams(context))
                .params(com.allerel.ajmall.utils.OtherUtils.getCommonParams())
                .addParams("id", imgId)//请求参数
                .addParams("sourceParam", sourceParam)//封装公参时的参数
                .addParams("sourceScene", sourceScene)//封装公参时的参数
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only clears the dialog; no tabs are built and the root keeps
                        // its earlier visibility.
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);

                        // The superclass handler has run by now; an empty body ends the handling
                        // with nothing built.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(responseBody);
                        // Only this success code builds the page; any other code is dropped
                        // silently, and the root is never made visible.
                        if (data.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject result = data.getJSONObject("data");
                            //缓存banner请求数据
                            SPUtils.put(context, SALE_DATA, result.toString());
                            // The same JSON is mapped onto SaleH5TempBean, and every later step
                            // reads from this bean.
                            SaleH5TempBean bannerBean = JSON.parseObject(result.toString(), SaleH5TempBean.class);
                            String bannerScale = bannerBean.getBannerScale();
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
                            // A non-empty ratio string from the server replaces the 4:1 height set
                            // in initView.
                            if (!TextUtils.isEmpty(bannerScale)) {
                                linearParams.height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
                            } else {
                                // Without a ratio, the height is width × 178 / 351 in integer
                                // math; a 1080 px wide screen gives 192240 / 351 = 547 px.
                                linearParams.height = OtherUtils.getScreenWidth(context) * 178 / 351;
                            }
                            ivBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                            action = bannerBean.getAction();
                            // A null action hides the banner row; an action with an empty picUrl
                            // loads no image and leaves the row's visibility as it was.
                            if (null != action) {
                                String picUrl = action.getPicUrl();
                                if (!TextUtils.isEmpty(picUrl)) {
                                    ImageUtils.loadImage260x260(context, picUrl, ivBanner);
                                    llBanner.setVisibility(View.VISIBLE);

                                }
                            } else {
                                llBanner.setVisibility(View.GONE);
                            }
                            tvTitle.setText(bannerBean.getTitle());

                            shareOriginalLink = bannerBean.getShareUrl();
                            shareImageUrl = bannerBean.getSharePic();
                            // The share entry is only ever made visible here and never hidden, so
                            // its starting state comes from the layout.
                            if (!TextUtils.isEmpty(shareOriginalLink)) {
                                rlShare.setVisibility(View.VISIBLE);
                            }

                            modules = bannerBean.getModules();
                            // Each module yields one title and one FragmentSale whose arguments
                            // carry its position i and the page id.
                            for (int i = 0; i < modules.size(); i++) {
                                listTitle.add(modules.get(i).getName());
                                Fragment fragment = new FragmentSale();
                                Bundle bundle = new Bundle();
                                bundle.putInt("index", i);
                                bundle.putString(BASE_ID, baseId);
                                fragment.setArguments(bundle);
                                listFragment.add(fragment);
                            }
                            // A single module hides the tab strip; any other count, including
                            // zero, shows it.
                            if (listTitle.size() == 1) {
                                tabHost.setVisibility(View.GONE);
                            } else {
                                tabHost.setVisibility(View.VISIBLE);
                            }
                            // Up to three tabs use adjust mode, which spreads them across the
                            // width; four or more keep scrollable tabs.
                            if (listTitle.size() > 3) {
                                commonNavigator.setAdjustMode(false);
                            } else {
                                commonNavigator.setAdjustMode(true);
                            }
                            // The navigator is refreshed with the new titles before the pager gets
                            // its adapter, so the tabs and pages appear together.
                            myApdater.notifyDataSetChanged();
                            viewpagerInfos.setAdapter(pageAdapter);
                            // The root is shown as the last step, after the tabs and pages are in
                            // place.
                            llRoot.setVisibility(View.VISIBLE);//加载好数据显示
                        }
                    }
                });
    }

    /**
     * @Description:初始化facebook分享
     */
    private void initFacebook() {//初始化普通的分享
        // onActivityResult forwards to this manager, and the share dialog registers against it, so
        // share results reach the callback below.
        callbackManager = CallbackManager.Factory.create();
        //初始化分享类型
        shareDialog = new ShareDialog(this);
        // All three outcomes are only logged; the page does not change after a share.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            //分享成功
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.e("222", "facebook===onSuccess");
            }

            //取消分享
            @Override
            public void onCancel() {
                LogUtils.e("222", "facebook===onCancel");
            }

            //分享错误
            @Override
            public void onError(FacebookException error) {
                LogUtils.e("222", "facebook===error" + error.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here delivers the share dialog's result to the callback registered in
        // initFacebook, so callbackManager must already exist when this runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListeners() {
        // Back just closes the page, with no tracking point.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart tap sends its tracking point before opening CartActivity with a null
                // bundle.
                JSONObject objPull = new JSONObject();
                objPull.put("id", baseId);
                doPointForPager("0036006", objPull.toString());
                //进入购物车
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject objPull = new JSONObject();
                objPull.put("id", baseId);
                doPointForPager("0036005", objPull.toString());
                // Both branches pass the same type tag, id, source values, image and dialog; only
                // the link differs, and it is a fixed download page when the response gave no
                // share URL.
                if (!TextUtils.isEmpty(shareOriginalLink)) {
                    ShareUtils shareUtils = new ShareUtils(context);
                    shareUtils.shareUrl("activity", baseId,
                            sourceParam, sourceScene, shareOriginalLink, shareImageUrl, shareDialog);
                } else {
                    ShareUtils shareUtils = new ShareUtils(context);
                    shareUtils.shareUrl("activity", baseId,
                            sourceParam, sourceScene, "https://m.mall.example/app/download", shareImageUrl, shareDialog);
                }
            }
        });

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // action is still null if the response has not arrived or had no action; it is
                // passed through unchanged.
                AdverUtils.toAdverForObj(context, action);
            }
        });
    }
}
