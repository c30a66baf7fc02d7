/*
 * Screen where the user picks preferred categories from a three-column grid and submits them.
 * initData reads the optional isFromSex flag and preselected ids from the intent, then
 * getCategoryData fetches the category list, marks the preselected entries in isClicks and builds
 * the adapter. The next button turns the adapter's selection flags into a comma-joined id string,
 * which postData sends. On success the screen either just closes (when opened with isFromSex) or
 * sets the guide-tips key and restarts into MainActivity. Skip takes the same MainActivity route
 * without posting, and the three back-style icons only log an event and finish.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GuideThreeCategoryAdapter;
import com.allerel.ajmall.bean.TypeBean1;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新手指引3
 */
public class GuideThreeActivity extends BaseActivity {

    @BindView(R.id.view_back)
    RelativeLayout view_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_ajmall)
    ImageView iv_ajmall;
    @BindView(R.id.rl_form_sex)
    RelativeLayout rl_form_sex;
    @BindView(R.id.iv_back2)
    ImageView iv_back2;
    @BindView(R.id.btn_nex)
    Button btn_nex;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    //分类列表
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerview_category;

    /**
     * Stays null until a non-empty category list arrives; the next-button handler checks for that
     * before reading selections.
     */
    private GuideThreeCategoryAdapter categoryAdapter;
    private boolean isFromSex = false;//是否从性别那边跳过来的
    /**
     * Replaced wholesale by the parsed childrenList; its positions line up with isClicks and with
     * the adapter's click list, and the next button relies on that alignment.
     */
    private List<TypeBean1> typeBean1 = new ArrayList<TypeBean1>();
    /**
     * Comma-joined category ids sent as the preferencesCategory1Ids parameter; rebuilt on each
     * next tap, and an empty value stops postData from running.
     */
    private String preferencesCategory1Ids = "";
    /**
     * Ids from the intent to preselect; Bundle.getIntegerArrayList yields null when the key is
     * missing, hence the null check before matching.
     */
    private List<Integer> category1Ids = new ArrayList<Integer>();
    /**
     * One entry per typeBean1 position, handed to the adapter as the starting selection state.
     */
    private List<Boolean> isClicks = new ArrayList<Boolean>();//是否选中

    /**
     * 获取一级的分类列表
     */
    private void getCategoryData() {
        // The dialog is dismissed in both callbacks, ahead of any early return, so it never
        // outlives the request.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_CATEGORY)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("realCategory", "1")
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
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(responseBody);
                        // Any code other than "000000" shows the server's message as a toast and
                        // leaves the grid empty.
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                            JSON jsonArray = object.getJSONArray("childrenList");
                            typeBean1 = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), TypeBean1.class);
                            // An empty list builds no adapter, so categoryAdapter stays null and
                            // the next button can only show the choose-category toast.
                            if (typeBean1.size() > 0) {
                                // One false per category comes first, so isClicks has the same
                                // size as typeBean1 before any flag is set by index.
                                for (int i = 0; i < typeBean1.size(); i++) {
                                    isClicks.add(false);
                                }
                                // Marks each category whose string id equals a preselected
                                // Integer's text; e.g. category1Ids [7] against ids "3","7" gives
                                // isClicks [false, true]. Ids with no match are ignored.
                                if (category1Ids != null && category1Ids.size() > 0 && typeBean1.size() > 0) {
                                    for (int i = 0; i < category1Ids.size(); i++) {
                                        for (int j = 0; j < typeBean1.size(); j++) {
                                            if (typeBean1.get(j).getCategoryId().equals(category1Ids.get(i).toString())) {
                                                isClicks.set(j, true);
                                            }
                                        }
                                    }
                                }
                                categoryAdapter = new GuideThreeCategoryAdapter(context, typeBean1, isClicks);
                                // Lays the categories out three per row, with
                                // GridSpacingItemDecoration6 given 20 for the gaps.
                                recyclerview_category.addItemDecoration(new GridSpacingItemDecoration6(20));//设置间距
                                recyclerview_category.setLayoutManager(new GridLayoutManager(context, 3));
                                recyclerview_category.setAdapter(categoryAdapter);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * PV分析
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from another screen, so this event can be sent
        // more than once per instance.
        PointUtils.loadInPagerInfos(context, "0003001", "1450", "homecategory");
    }

    /**
     * 提交
     */
    private void postData() {
        // Posts to the same URL_SETTING_LIKE2 endpoint as the sex screen, here carrying only the
        // category ids.
        LoadingDialog.showDialog(GuideThreeActivity.this);
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_SETTING_LIKE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("preferencesCategory1Ids", preferencesCategory1Ids)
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
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(responseBody);
                        // A failing code does nothing beyond dismissing the dialog, leaving the
                        // user on this screen to try again.
                        if (jsonObject.getString("code").equals("000000")) {
                            // Opened with isFromSex, the screen just closes; otherwise guide-tips
                            // is set to "1" and MainActivity starts in a cleared task, so back
                            // cannot return to the guide screens.
                            if (isFromSex) {
                                finish();
                            } else {
                                SPUtils.put(context, "guide-tips", "1");
                                Intent goIntent = new Intent(GuideThreeActivity.this, MainActivity.class);
                                goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(goIntent);
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_category;
    }

    @Override
    protected void initData() {
        // Without extras isFromSex stays false and category1Ids keeps its empty list, so nothing
        // is preselected and the normal header stays visible.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromSex = bundle.getBoolean("isFromSex");
            category1Ids = bundle.getIntegerArrayList("category1Ids");
            // Swaps the normal back header for the alternate rl_form_sex header, which holds
            // iv_back2.
            if (isFromSex) {//是从性别跳转
                view_back.setVisibility(View.GONE);
                rl_form_sex.setVisibility(View.VISIBLE);
            }
        }
        StatusUtils.setStatusBarColor2(GuideThreeActivity.this, getResources().getColor(R.color.white));
        // The request starts only after the extras are read, because the response handler matches
        // against category1Ids.
        getCategoryData();
    }

    @Override
    protected void initView() {
        //给跳过加下划线
        tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // setFlags above replaces every paint flag, anti-aliasing included, so it is switched back
        // on here.
        tv_skip.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initListeners() {
        recyclerview_category.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sends an event each time the grid comes to rest after scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 当不滚动时
                    PointUtils.loadInPagerInfos(context, "0003004", "1450", "homecategory");
                }
            }
        });
        // iv_back2, iv_ajmall and iv_back all log the same event code and finish without saving
        // anything.
        iv_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0003005", "1450", "homecategory");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_nex.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap that OtherUtils reports as a fast repeat is dropped, but the auto-track
                // call still runs so the tap is recorded.
                if (OtherUtils.isFastDoubleClick1()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PointUtils.loadInPagerInfos(context, "0003003", "1450", "homecategory");
                // Selections are read only when the adapter's flag list is non-empty and matches
                // typeBean1 in size, so each flag index names the same category.
                if (categoryAdapter != null && categoryAdapter.getClickList() != null && categoryAdapter.getClickList().size() > 0 && categoryAdapter.getClickList().size() == typeBean1.size()) {
                    // 每次重新拼接，避免重复提交
                    preferencesCategory1Ids = "";
                    for (int i = 0; i < categoryAdapter.getClickList().size(); i++) {
                        if (categoryAdapter.getClickList().get(i)) {
                            // Prepending reverses the order: flags true at 0 and 2 with ids "5"
                            // and "9" give "5," then "9,5,", trimmed below to "9,5".
                            preferencesCategory1Ids = typeBean1.get(i).getCategoryId() + "," + preferencesCategory1Ids;
                        }
                    }
                    if (preferencesCategory1Ids.endsWith(",")) {
                        preferencesCategory1Ids = preferencesCategory1Ids.substring(0, preferencesCategory1Ids.length() - 1);
                    }
                }
                // An empty string, meaning nothing was picked, shows the choose-category toast
                // instead of posting.
                if (!TextUtils.isEmpty(preferencesCategory1Ids)) {
                    postData();
                } else {
                    ToastManager.shortToast(context, R.string.guide_choose_category);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_ajmall.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0003005", "1450", "homecategory");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0003005", "1450", "homecategory");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Skipping saves no preferences but still sets guide-tips and enters MainActivity
                // in a cleared task, the same as a successful submit without isFromSex.
                PointUtils.loadInPagerInfos(context, "0003006", "1450", "homecategory");
                SPUtils.put(context, "guide-tips", "1");
                Intent goIntent = new Intent(GuideThreeActivity.this, MainActivity.class);
                goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
