/*
 * Shows a brand page, with a header above a view pager that holds two product-list fragments and a
 * tab strip. The header has a background, logo, name, follower count and a follow toggle. initView
 * sets up the share dialog, adapters and tab titles. loadTabData then reads the brand id from a
 * deep-link URI or intent extras, creates one fragment per sort type and calls getData, which
 * fetches the header and stores the share link and follow state that the click handlers read. A
 * successful follow or unfollow posts an AttentionRefreshEvent and fetches the header again.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BrandFragmentAdapter;
import com.allerel.ajmall.bean.BrandHeaderBean;
import com.allerel.ajmall.event.AttentionRefreshEvent;
import com.allerel.ajmall.fragment.FragmentBrand;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.StatusUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
 * 供品牌页面
 */

@Route(path = "/ajmall/brand_details")
public class BrandActivity extends BaseActivity {
    /**
     * These are colour resource ids, not colours; MyApdater resolves them through
     * getResources().getColor for the tab text and the indicator line.
     */
    private int TAB_TEXT_COLOR = R.color.black;
    private int TAB_TEXT_COLOR_DEFAULT = R.color.gray_999999;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_att)
    TextView tvAtt;
    @BindView(R.id.iv_attr)
    ImageView ivAttr;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    ViewPager viewpagerInfos;
    /**
     * Built in initView over listFragment and listTitle, and attached to the pager in loadTabData
     * once the fragments exist.
     */
    private BrandFragmentAdapter pageAdapter;
    private CommonNavigator commonNavigator;  //viewpagerTab适配器
    /**
     * Filled in loadTabData with one fragment per sort_type entry, in the same order as listTitle.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * String resource ids for the tab titles: index 0 is the hot tab and index 1 the new tab,
     * matching the order of sort_type.
     */
    private List<Integer> listTitle = new ArrayList<>();
    /**
     * Empty until loadTabData reads it from the URI or extras; it is also sent as the id in every
     * analytics payload.
     */
    private String brand_id = "";
    private MyApdater myApdater;
    public static final String BRAND_ID = "brand_id";
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_SCENE = "sourceScene";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Created by initFacebook; onActivityResult forwards results to it so that the share dialog's
     * callback fires.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Set from the share.facebook field of the header response; while it is empty, the share
     * button falls back to a fixed download link.
     */
    private String shareOriginalLink = "";
    private String shareImageUrl = "";

    /**
     * Each entry becomes the brand_type argument of one FragmentBrand, so the pager gets exactly
     * two pages.
     */
    private String[] sort_type = {"hot", "new"};

    /**
     * Raw follow flag from the header response, compared with the string "true"; isFollow mirrors
     * it as a boolean for the follow button.
     */
    private String followed = "";
    private boolean isFollow = false;

    /**
     * Endpoint of the latest follow request, overwritten on each addAtt call.
     */
    private String url = "";

    @Override
    protected void initListeners() {
        // The link is built once from brand_id as it stands when this method runs, so later
        // changes to brand_id do not reach the listener.
        String inviteLink = "ajmall://app/home?pager=brand&target_id=" + brand_id;
        // A long press on the logo shows the link in a toast and copies it to the clipboard as
        // plain text.
        ivLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastManager.shortToast(context, inviteLink);
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器
                // 创建普通字符类型的ClipData
                ClipData mClipData = ClipData.newPlainText(null, inviteLink);
                // 将ClipData内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(mClipData);

                if (clipboardManager.hasPrimaryClip()) {
                    ClipData cd = clipboardManager.getPrimaryClip();
                    ClipData.Item item = cd.getItemAt(0);
                    //此处是TEXT文本信息
                    item.getText();
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the server-provided link records the share analytics event; the fallback
                // path shares without recording one.
                if (!TextUtils.isEmpty(shareOriginalLink)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", brand_id);
                    doPointForPager("0038003", jsonObject.toString());
                    new ShareUtils(context).shareUrl("brand", brand_id, sourceParam, sourceScene, shareOriginalLink, shareImageUrl, shareDialog);
                } else {
                    new ShareUtils(context).shareUrl("brand", brand_id, sourceParam, sourceScene, "https://m.shop.example/app/download", shareImageUrl, shareDialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // isFollow is passed as isCancel, so a followed brand is unfollowed and any other
                // state is followed.
                addAtt(isFollow, brand_id);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 关注或取消关注
     *
     * @param isCancel
     * @param brandId
     */
    private void addAtt(boolean isCancel, String brandId) {
        // The loading dialog is dismissed in both onError and onResponse, so each request closes
        // it whichever way it ends.
        LoadingDialog.showDialog((Activity) context);
        // Only following is recorded in analytics; unfollowing just switches the endpoint.
        if (!isCancel) {
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_ADD;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", brand_id);
            doPointForPager("0038002", jsonObject.toString());
        } else {
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_CANCEL;
        }
        OkHttpUtils.post()
                .url(url)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("brandId", brandId)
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
                        // responseBody is read after super.onResponse has run; an empty body ends
                        // handling without a message.
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonMessage = JSON.parseObject(responseBody);
                        // On code 000000 the change is broadcast to other screens and the header
                        // is fetched again, which refreshes the follow button and count from the
                        // server; any other code shows the server's message.
                        if (jsonMessage.getString("code").equals("000000")) {
                            AttentionRefreshEvent attentionRefreshEvent = new AttentionRefreshEvent();
                            EventBus.getDefault().post(attentionRefreshEvent);
                            getData(brandId);
                        } else {
                            ToastManager.shortToast(context, jsonMessage.getString("message"));
                        }
                    }
                });
    }


    @Override
    protected void initData() {
    }

    private void loadTabData() {
        // A deep link wins over extras. A target_id query parameter is used as it is; otherwise
        // the path with every slash removed is used, so a path of /123 gives 123. The source
        // fields stay empty on the deep-link route.
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                brand_id = uri.getQueryParameter("target_id");
            } else {
                brand_id = uri.getPath().replace("/", "");
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing extra leaves these null rather than empty; getData returns early when
                // brand_id is null.
                brand_id = bundle.getString(BRAND_ID); //品牌ID
                sourceParam = bundle.getString(SOURCE_PARAM);
                sourceScene = bundle.getString(SOURCE_SCENE);
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", brand_id);
        doPointForPager("0038001", jsonObject.toString());
        //记录进入的页面
        SPUtils.put(context, "spanPage", "brand");
        SPUtils.put(context, "spanParam", brand_id);
        // Each fragment gets the brand id, the source fields and its sort type as arguments;
        // brand_collection is added only when followed already holds "true".
        for (int i = 0; i < sort_type.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("brandId", brand_id); //品牌ID
            bundle.putString(SOURCE_PARAM, sourceParam);
            bundle.putString(SOURCE_SCENE, sourceScene);
            if (followed.equals("true")) {
                bundle.putInt("brand_collection", 1);
            }
            bundle.putString("brand_type", sort_type[i]);
            Fragment fragmentBrand = new FragmentBrand();
            fragmentBrand.setArguments(bundle);
            listFragment.add(fragmentBrand);
        }
        // The adapter is attached only after the fragments are in listFragment, and
        // notifyDataSetChanged makes the tab strip rebuild from listTitle.
        viewpagerInfos.setAdapter(pageAdapter);
        myApdater.notifyDataSetChanged();
        getData(brand_id);
    }

    /**
     * Loads the header for one brand and fills the header views, the share fields and the follow
     * state; a null id skips the request.
     */
    private void getData(String brand_id) {
        if (brand_id == null) return;
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_BRAND_HEADER)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("brandId", brand_id)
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
                        // The bound views become null after unbind, so a response that arrives
                        // after the screen is gone stops here.
                        if (llRoot == null) return;
                        // The root is made visible as soon as any response arrives, before the
                        // body or code is checked.
                        llRoot.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonMessage = JSON.parseObject(responseBody);
                        if (jsonMessage.getString("code").equals("000000")) {
                            JSONObject jsonData = jsonMessage.getJSONObject("data");
                            // data.header is mapped onto BrandHeaderBean, and data.share supplies
                            // the link used by the share button.
                            JSON jsonDetail = jsonData.getJSONObject("header");
                            JSONObject jsonImage = jsonData.getJSONObject("share");
                            shareOriginalLink = jsonImage.getString("facebook");
                            BrandHeaderBean brand = JSON.parseObject(jsonDetail.toString(), BrandHeaderBean.class);
                            shareImageUrl = brand.getBackgroundUrl();
                            ImageUtils.loadImage(context, brand.getBackgroundUrl(), ivBackground);
                            ImageUtils.loadImage260x260(context, brand.getLogoUrl(), ivLeft);
                            tvName.setText(brand.getBrandName());
                            tvNum.setText(brand.getFollowNumber());
                            followed = brand.getFollowed();
                            // Both branches set the icon, background, text and isFollow together,
                            // so the button always shows one consistent state.
                            if (followed.equals("true")) {
                                ivAttr.setImageResource(R.mipmap.iv_atten_30_true);
                                tvAtt.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
                                tvAtt.setText(R.string.following_text);
                                isFollow = true;
                            } else {
                                ivAttr.setImageResource(R.mipmap.iv_atten_30_false);
                                tvAtt.setBackgroundResource(R.drawable.rectangle_green_green_100);
                                tvAtt.setText(R.string.follow_text);
                                isFollow = false;
                            }
                        } else {
                            ToastManager.shortToast(context, jsonMessage.getString("message"));
                        }
                    }
                });
    }

    /**
     * Reports a page action to PointUtils under fixed page values; the overload below also passes
     * a JSON parameter string.
     */
    private void doPointForPager(String doAction) {
        PointUtils.loadInPagerInfos(context, doAction, "1550", "h5-module-page");
    }

    private void doPointForPager(String doAction, String param) {
        PointUtils.loadInPagerInfosWithParam(context, doAction, "1550", "h5-module-page", param);
    }

    /**
     * Must run before any share attempt, because the share handler passes shareDialog to
     * ShareUtils; success and error show a toast, while cancel does nothing.
     */
    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastManager.shortToast(context, "share success!");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                ToastManager.shortToast(context, "share error!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the callback manager from initFacebook, which routes it to the share
        // dialog's registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        // Order matters here: the share dialog is created first, and the tab adapter is set before
        // the titles are added. loadTabData runs last so that its notifyDataSetChanged picks up
        // both titles.
        initFacebook();
        pageAdapter = new BrandFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        viewpagerInfos.setCurrentItem(0);
        listTitle.add(R.string.hot_sell_text);
        listTitle.add(R.string.new_sell_text);
        loadTabData();
    }

    @Override
    protected int getLayoutId() {
        // Applies StatusUtils settings to this activity as a side effect before the layout id is
        // returned.
        StatusUtils.setting(this);
        return R.layout.activity_brand;
    }

    /**
     * Feeds the tab strip from listTitle; the ViewPagerHelper binding in initView keeps the
     * selected tab in step with the pager.
     */
    class MyApdater extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            // Guards against a null list, so the strip shows no tabs until titles are added.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
            // The indicator line spans the width of the title text and uses the selected text
            // colour.
            lineIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            lineIndicator.setColors(getResources().getColor(TAB_TEXT_COLOR));
            lineIndicator.setLineHeight(6.0f);
            return lineIndicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setText(listTitle.get(position));
            colorTransitionPagerTitleView.setNormalColor(getResources().getColor(TAB_TEXT_COLOR_DEFAULT));
            colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(TAB_TEXT_COLOR));
            // Clicking a tab records an analytics action that differs for position 0 and for any
            // other position, then moves the pager to that page.
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", brand_id);
                    if (position == 0) {
                        doPointForPager("0038004", jsonObject.toString());
                    } else {
                        doPointForPager("0038005", jsonObject.toString());
                    }
                    viewpagerInfos.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return colorTransitionPagerTitleView;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page view on every resume, not only on first display.
        OtherUtils.doPointForGoogle(context, "brand_pager");
    }
}
