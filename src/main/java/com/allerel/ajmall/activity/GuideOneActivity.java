/*
 * Drives the first guide screen, where the user picks a display language and a region. A fixed
 * list of five languages goes into a horizontal RecyclerView, and the region list is fetched from
 * the server into a pull-to-refresh list with pulling turned off. Each choice is saved through
 * SPUtils under keys such as "language", "language_check" and the region keys. Picking a region
 * opens GuideTwoActivity, and after that any language tap reopens it. The screen also asks for
 * write-storage permission and, once it is granted, writes the device id to a file.
 * languageAdapter is created in initData, so initListeners relies on initData having run first.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.AreaAdapter2;
import com.allerel.ajmall.adapter.LanguageAdapter;
import com.allerel.ajmall.bean.AreaBean;
import com.allerel.ajmall.bean.LanguBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.FileUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择语言和地区
 */
public class GuideOneActivity extends BaseActivity {

    /**
     * These fields stay non-private so that GuideOneActivity_ViewBinding can assign them.
     */
    @BindView(R.id.iv_ajmall)
    ImageView iv_ajmall;
    @BindView(R.id.recyclerview_language)
    RecyclerView recyclerview_language;
    @BindView(R.id.lv_infos)
    PullToRefreshListView areaListView;

    private LanguageAdapter languageAdapter;
    /**
     * Holds the five language entries in fixed display order; flag 1 marks the selected entry, and
     * the click handler keeps exactly one flagged.
     */
    private List<LanguBean> languageList = new ArrayList<>();
    /**
     * The same list instance is handed to areaAdapter, so it is filled in place and then notified,
     * never replaced.
     */
    private List<AreaBean> areaList = new ArrayList<>();
    private AreaAdapter2 areaAdapter;
    /**
     * Read from SPUtils after saveDeviceId; it is the text the permission callback writes to
     * devicesId.txt.
     */
    private String devices_id = "";
    public static final String ARAB = "العربية";
    /**
     * Becomes true once a region is tapped and nothing shown here resets it, so from then on every
     * language tap also opens GuideTwoActivity.
     */
    private boolean isAreaClicked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_and_area;
    }

    @Override
    protected void initView() {

        //不需要上拉
        areaListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter wraps areaList itself, which is why getAreaData clears and adds to this list
        // instead of assigning a new one.
        areaAdapter = new AreaAdapter2(context, areaList);
        areaListView.setAdapter(areaAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from GuideTwoActivity, so the event is reported
        // each time the page becomes visible.
        PointUtils.loadInPagerInfos(context, "0001001", "1450", "homeloc");

    }

    @Override
    protected void initData() {
        StatusUtils.setStatusBarColor2(this, getResources().getColor(R.color.white));

        //默认语言是英文
        SPUtils.put(context, "language", "english");
        SPUtils.put(context, "language_check", "en");

        // The flag checks compare the stored lowercase language name, not the two-letter code set
        // on the bean.
        LanguBean languBean = new LanguBean();
        languBean.setLanguType("English");
        languBean.setLanguCode("en");
        if (SPUtils.get(context, "language", "english").equals("english")) {
            languBean.setFlag(1);
        }
        LanguBean languBean2 = new LanguBean();
        languBean2.setLanguType(ARAB);
        languBean2.setLanguCode("ar");
        if (SPUtils.get(context, "language", "english").equals("arabic")) {
            languBean2.setFlag(1);
        }
        LanguBean languBean3 = new LanguBean();
        languBean3.setLanguType("中文");
        languBean3.setLanguCode("zh");
        if (SPUtils.get(context, "language", "english").equals("chinese")) {
            languBean3.setFlag(1);
        }
        LanguBean languBean4 = new LanguBean();
        languBean4.setLanguType("Español");
        languBean4.setLanguCode("es");
        if (SPUtils.get(context, "language", "english").equals("spanish")) {
            languBean4.setFlag(1);
        }

        LanguBean languBean5 = new LanguBean();
        languBean5.setLanguType("Português");
        languBean5.setLanguCode("pt");
        if (SPUtils.get(context, "language", "english").equals("portuguese")) {
            languBean5.setFlag(1);
        }

        languageList.add(languBean);
        languageList.add(languBean2);
        languageList.add(languBean3);
        languageList.add(languBean4);
        languageList.add(languBean5);

        // Horizontal so the five options sit in one row; the prefetch count only affects how many
        // items are laid out ahead.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(3);
        recyclerview_language.setLayoutManager(linearLayoutManager);
        languageAdapter = new LanguageAdapter(context, languageList);
        recyclerview_language.setAdapter(languageAdapter);

        //动态申请权限
        int writePermissionRequest = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.allerel.ajmall");
        boolean permission = writePermissionRequest == PackageManager.PERMISSION_GRANTED;
        if (!permission) {
            requestPermissions();
        }

        //生成设备id，存在手机本地
        OtherUtils.saveDeviceId(context);
        devices_id = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");

        getAreaData();

    }


    /**
     * 获取所有区域
     */
    private void getAreaData() {
        // Both callbacks dismiss this dialog before anything else, so it closes even when the view
        // is gone or the body is empty.
        LoadingDialog.showDialog(GuideOneActivity.this);
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_AREA)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        LoadingDialog.dismiss((Activity) GuideOneActivity.this.context);
                        // The view is checked for null because the callback can arrive after the
                        // views have been cleared.
                        if (null == areaListView)
                            return;
                        areaListView.setEmptyView(LayoutInflater.from(GuideOneActivity.this.context)
                                .inflate(R.layout.item_no_data_base, null));
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        super.onResponse(response, i);
                        LoadingDialog.dismiss((Activity) GuideOneActivity.this.context);
                        if (null == areaListView)
                            return;

                        areaListView.onRefreshComplete();
                        // An empty body leaves the current list untouched.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject object = JSON.parseObject(responseBody);
                        // Only "000000" counts as success; any other code shows the no-data view
                        // and a toast with the server's "message".
                        if (object.getString("code").equals("000000")) {
                            // The list is cleared only on a success code, so an error response
                            // keeps the entries already shown.
                            areaList.clear();
                            JSONObject jsonObject = object.getJSONObject("data");
                            if (null == jsonObject)
                                return;

                            JSONArray areaInfos = jsonObject.getJSONArray("list");
                            if (null == areaInfos || areaInfos.size() < 0)
                                return;
                            // The array is turned back into text and parsed into AreaBean objects,
                            // which supply the region fields stored on click.
                            List<AreaBean> triceList = JSON.parseArray(areaInfos.toString(), AreaBean.class);
                            areaList.addAll(triceList);
                            areaAdapter.notifyDataSetChanged();
                        } else {
                            areaListView.setEmptyView(LayoutInflater.from(GuideOneActivity.this.context)
                                    .inflate(R.layout.item_no_data_base, null));
                            ToastManager.shortToast(GuideOneActivity.this.context, object.getString("message"));
                        }

                    }
                });

    }

    /**
     * The lint warning is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // The storage flag mirrors the user's answer, "yes" or "no", for later
                        // reads through SPUtils.
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context, "has_storage", "yes");

                                //将id写入
                                try {
                                     String path_csv = FileUtils.getDir2(context, ConstantConfig.URI_PRIVACY);
                                    File file = new File(path_csv, "devicesId.txt");
                                    // The id is written only when the file is missing or empty, so
                                    // an id already on the device is never overwritten.
                                    if (!file.exists() || file.length() == 0) {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        fos.write(devices_id.getBytes());
                                        fos.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context, "has_storage", "no");
                            }
                        }
                    }
                });

    }

    @Override
    protected void initListeners() {

        //关闭页面
        iv_ajmall.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//区域的点击事件
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // During a fast repeat tap the click is still tracked, but the selection and
                // navigation are skipped.
                if (OtherUtils.isFastDoubleClick1()) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                    return;
                }
                // Single selection: all flags are cleared and then the tapped row is set. For
                // example, tapping row 2 of 4 leaves flags 0,0,1,0.
                for (int j = 0; j < areaList.size(); j++) {
                    areaList.get(j).setFlag(0);
                }
                areaList.get(i).setFlag(1);
                areaAdapter.notifyDataSetChanged();

                PointUtils.loadInPagerInfos(context, "0001003", "1450", "homeloc");

                // Four region values are saved: name, phone code, id and region code, all taken
                // from the tapped AreaBean.
                SPUtils.put(context, "regionName", areaList.get(i).getRegionName());
                SPUtils.put(context, "regionPhoneCode", areaList.get(i).getRegionPhoneCode());
                SPUtils.put(context, "regionId", areaList.get(i).getRegionId());
                SPUtils.put(context, "region", areaList.get(i).getRegionCode());
                isAreaClicked = true;
                OtherUtils.openActivity(context, GuideTwoActivity.class, null);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });

        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same single-selection pattern as the region list.
                for (int i = 0; i < languageList.size(); i++) {
                    languageList.get(i).setFlag(0);
                }
                languageList.get(position).setFlag(1);
                languageAdapter.notifyDataSetChanged();

                PointUtils.loadInPagerInfos(context, "0001002", "1450", "homeloc");

                // Maps the tapped code to the stored name/code pair. Each list entry matches
                // exactly one branch; for example, "Español" has code "es", so it stores
                // language=spanish and language_check=es.
                if (languageList.get(position).getLanguCode().equals("en")) {
                    SPUtils.put(context, "language", "english");
                    SPUtils.put(context, "language_check", "en");
                }
                if (languageList.get(position).getLanguCode().equals("zh")) {
                    SPUtils.put(context, "language", "chinese");
                    SPUtils.put(context, "language_check", "zh");
                }
                if (languageList.get(position).getLanguCode().equals("ar")) {
                    SPUtils.put(context, "language", "arabic");
                    SPUtils.put(context, "language_check", "ar");
                }
                if (languageList.get(position).getLanguCode().equals("pt")) {
                    SPUtils.put(context, "language", "portuguese");
                    SPUtils.put(context, "language_check", "pt");
                }
                if (languageList.get(position).getLanguCode().equals("es")) {
                    SPUtils.put(context, "language", "spanish");
                    SPUtils.put(context, "language_check", "es");
                }

                // Without a chosen region the tap only saves the language and the user stays on
                // this screen.
                if(isAreaClicked)
                    OtherUtils.openActivity(context, GuideTwoActivity.class, null);
            }
        });
    }

}
