/*
 * Shows the goods of a category as a tabbed pager, with one tab per sibling category returned by
 * the server, plus a title, a back button and a share button. initData takes the category id from
 * a URI's target_id query parameter or from intent extras, then getData fetches the header. Its
 * callback fills listTitle and listTab and calls loadHeader, which builds one FragmentCatePager
 * per sibling and attaches the adapters created in initView. Those adapters hold the same lists,
 * so the lists are filled in place. Share results come back through onActivityResult to a Facebook
 * ShareDialog, and page views and share taps are reported through PointUtils.
 */
package com.allerel.ajmall.activity;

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
import com.allerel.ajmall.adapter.CateFragmentAdapter;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.bean.CategoryHeadBean;
import com.allerel.ajmall.fragment.FragmentCatePager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

@Route(path = "/ajmall/category_activity")
public class CategoryActivity extends BaseActivity {
    /**
     * Empty until initData fills it, and stays empty if the launching URI has no target_id.
     */
    private String categoryId = "";

    /**
     * These constants are the intent extra keys read in initData, for callers that start this
     * activity with a Bundle.
     */
    public static final String CATEGORY_ID = "categoryId";

    public static final String PAGE_TYPE = "page_type";

    public static final String SOURCE_PARAM = "sourceParam";

    public static final String SOURCE_SCENE = "sourceScene";

    public static final String SECOND_NAME = "second_name";

    /**
     * Stays 0 when the activity is launched with a URI, since only the extras path sets it. The
     * value is passed on unchanged to every page fragment.
     */
    private int page_type;

    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Sibling categories from the server. Index i matches page i of the pager and tab i of the
     * indicator.
     */
    private List<CategoryHeadBean> listTitle = new ArrayList<>();
    /**
     * Tab labels: the names from listTitle in the same order, held by NavigatorApdater.
     */
    private List<String> listTab = new ArrayList<>();
    /**
     * Page fragments built by loadHeader and held by cateFragmentAdapter.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private CateFragmentAdapter cateFragmentAdapter;
    private CommonNavigator commonNavigator;
    private NavigatorApdater myApdater;
    private String sourceParam = "";
    private String sourceScene = "";
    private String secondName = "";
    private String titleName;

    /**
     * Set from the response's share.facebook field. When it is empty, the share button passes a
     * fixed download-page address instead of the image URL.
     */
    private String shareOriginalLink = "";
    private String shareImageUrl = "";
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Loads the header for the category id given as uri, and sends no request when that id is
     * null. On a matching code it records the title id and share link, appends the siblings, shows
     * the first sibling's name as the title, reveals the tab bar when there are two or more
     * siblings, and builds the pages. Any other code shows the server's message in a toast.
     */
    private void getData(String uri) {
        if (uri == null) {
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_DETAILS_HEAD)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("categoryId", uri)
                .addParams(SOURCE_PARAM, sourceParam)
                .addParams(SOURCE_SCENE, sourceScene);
        getBuilder.build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // A null tvTitle means the views were unbound before the reply arrived, so
                        // nothing is updated.
                        if (tvTitle == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        } else {
                            JSONObject object = JSON.parseObject(responseBody);
                            String code = object.getString("code");
                            if (code.equals("000000")) {
                                JSONObject json = object.getJSONObject("data");
                                // A missing data object ends handling with no pages built.
                                if(json == null)return;
                                titleName = json.getString("categoryId");

                                JSONObject share = json.getJSONObject("share");
                                if (share != null) {
                                    shareOriginalLink = share.getString("facebook");
                                }
                                List<CategoryHeadBean> listCate = JSON.parseArray(json.
                                        getJSONArray("siblings").toString(), CategoryHeadBean.class);
                                // Appends rather than replaces. getData is only called from
                                // initData, so the lists are still empty at this point.
                                listTitle.addAll(listCate);
                                if (listTitle.size() > 0) {
                                    tvTitle.setText(listTitle.get(0).getName());
                                }
                                for (int i = 0; i < listTitle.size(); i++) {
                                    listTab.add(listTitle.get(i).getName());
                                }
                                if (listTab.size() > 1) {
                                    tabHost.setVisibility(View.VISIBLE);
                                    view_line.setVisibility(View.VISIBLE);
                                }
                                loadHeader();
                            } else {
                                ToastManager.shortToast(context, object.getString("message"));
                            }
                        }
                    }
                });
    }

    /**
     * Must run before any share, because onActivityResult forwards results to callbackManager.
     * initView calls this method first.
     */
    private void initFacebook(){
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastManager.shortToast(context,"share success!");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                ToastManager.shortToast(context,"share error!");
            }
        });
    }


    /**
     * Builds the pages for listTitle and attaches them. With exactly one sibling, that page gets
     * page_level 3 and no second_name, and the tab bar is hidden. Otherwise each sibling i gets
     * page_level 2, index i and second_name. With no siblings the loop adds nothing and the pager
     * is left empty.
     */
    private void loadHeader() {
        if (listTitle.size() == 1) {
            Fragment fragmentInfos = new FragmentCatePager();
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", listTitle.get(0).getCategoryId());
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            bundle.putInt("page_type", page_type);
            bundle.putInt("page_level", 3);
            bundle.putInt("index", 0);
            fragmentInfos.setArguments(bundle);
            listFragment.add(fragmentInfos);
        } else {
            for (int i = 0; i < listTitle.size(); i++) {
                Fragment fragmentInfos = null;
                try {
                    fragmentInfos = new FragmentCatePager();
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", listTitle.get(i).getCategoryId());
                    bundle.putString("sourceParam", sourceParam);
                    bundle.putString("sourceScene", sourceScene);
                    bundle.putInt("page_type", page_type);
                    bundle.putInt("page_level", 2);
                    bundle.putInt("index", i);
                    bundle.putString("second_name", secondName);
                    fragmentInfos.setArguments(bundle);
                    listFragment.add(fragmentInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The pager only gets its adapter now, so it reads the filled listFragment. Notifying
        // myApdater refreshes the tab labels from listTab.
        viewpagerInfos.setAdapter(cateFragmentAdapter);
        myApdater.notifyDataSetChanged();
        // Links tab selection and page scrolling in both directions.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // currentPage is 0 on first load, and after that it tracks the selected page.
        viewpagerInfos.setCurrentItem(currentPage);
        if (listTab.size() == 1) {
            tabHost.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    int currentPage = 0;

    @Override
    protected void initData() {
        // Data in the intent takes precedence: when it is present, the extras are not read at all.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // 完整的url信息
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                categoryId = uri.getQueryParameter("target_id");
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                // Without a categoryId extra this is null, and getData then sends no request.
                categoryId = bundle.getString(CATEGORY_ID);
                page_type = bundle.getInt(PAGE_TYPE);
                sourceParam = bundle.getString(SOURCE_PARAM);
                sourceScene = bundle.getString(SOURCE_SCENE);
                secondName = bundle.getString(SECOND_NAME);
            }
        }
        getData(categoryId);
    }

    @Override
    protected void initView() {
        initFacebook();
        // The adapters are created here on the empty lists and filled later by getData's callback.
        cateFragmentAdapter = new CateFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        myApdater = new NavigatorApdater(context, listTab, viewpagerInfos, R.color.black_333333, R.color.gray_999999);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title in step with the selected page. position indexes listTitle
                // because the pages were built from that list.
                currentPage = position;
                tvTitle.setText(listTitle.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes share results on to the Facebook callbacks registered in initFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OtherUtils.doPointForGoogle(context, "category_all");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the page view on every start, including each return from another screen.
        doPointForPager("0032001");
    }

    @Override
    protected void initListeners() {
        // categoryId is copied into the URI when this method runs, so later changes to the field
        // do not reach it.
        final String orginalUrl = "ajmall://app/home?pager=category&target_id=" + categoryId;
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastManager.shortToast(context, orginalUrl);
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, orginalUrl));
                if (cmb.hasPrimaryClip()) {
                    ClipData clipData = cmb.getPrimaryClip();
                    ClipData.Item item = clipData.getItemAt(0);
                    CharSequence charSequence = item.getText();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                finish();
                // Reports the click to the Sensors Data tracker after the activity is told to
                // finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // With more than one sibling, the share is reported with second_name under 2nd_id.
                // Otherwise the category id read from the response goes under 3rd_id.
                if(listTitle.size() > 1){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("2nd_id",secondName);
                    doPointForPager("0032009",jsonObject.toString());
                }else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("3rd_id",titleName);
                    doPointForPager("0032016",jsonObject.toString());
                }
                // When there is a share link, shareImageUrl is passed as the image argument.
                // Without one, a fixed download-page address goes in that place.
                if(!TextUtils.isEmpty(shareOriginalLink)){
                    new ShareUtils(context).shareUrl("category", categoryId, sourceParam, sourceScene, shareOriginalLink, shareImageUrl, shareDialog);
                }else{
                    new ShareUtils(context).shareUrl("category", categoryId, sourceParam, sourceScene, shareOriginalLink, "https://m.store.example/app/download", shareDialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Both overloads report under the same two fixed values. This one carries no extra parameter.
     */
    private void doPointForPager(String pagerId){
        PointUtils.loadInPagerInfos(context, pagerId, "1520", "category-list");
    }

    /**
     * param is the JSON text built by the share click handler.
     */
    private void doPointForPager(String pagerId, String param){
        PointUtils.loadInPagerInfosWithParam(context, pagerId, "1520", "category-list",param);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }
}
