/*
 * Runs a screen where the user picks men, women or kids, and first makes sure a device id exists.
 * initData uses a device id already saved in preferences if there is one. Otherwise it reads or
 * creates the id through a file, asking for storage permission when needed. Every path ends by
 * fetching the three category presets. Tapping an image posts that preset's sex and category ids,
 * and on success opens the preset's action; the close button opens MainActivity instead.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.SelectCateBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.FileUtils;
import com.allerel.ajmall.utils.ImageUtils;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCateActivity extends BaseActivity {

    @BindView(R.id.iv_men)
    ImageView ivMen;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.iv_kid)
    ImageView ivKid;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_s)
    TextView tvMsgS;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Set by getData from the "men", "women" and "kidsMom" objects. They stay null until a
     * successful response arrives, and postData ignores a null bean, so taps before then do
     * nothing.
     */
    private SelectCateBean menBean ;
    private SelectCateBean womenBean ;
    private SelectCateBean kidsBean ;

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this) ;
        return R.layout.activity_select_cate;
    }

    /**
     * Holds the device id when one is made or read from preferences; the id read from the file
     * goes straight to ConstantConfig instead.
     */
    private String devices_id = "";

    /**
     * If devicesId.txt exists and is not empty, reads it one character at a time, skipping every
     * '\r'. For example, content "ab\r\n" becomes "ab\n". The id is stored in ConstantConfig and
     * in preferences. Otherwise it creates a random 32-character id, stores it the same way, sets
     * is_first_install to "1" and writes the id to the file. Any exception is only printed, and
     * getData still runs afterwards in the callers.
     */
    private void readSdDeviceId() {
        try {
            FileInputStream fileInputStream = null;
            StringBuffer stringBuffer = new StringBuffer();
            File file = new File(FileUtils.getDir2(context, ConstantConfig.URI_PRIVACY) +
                    "devicesId.txt");
            if (file.exists() && file.length() != 0) {
                fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);

                int data = inputStreamReader.read();
                while (data != -1) {
                    char temp = (char) data;
                    if (temp != '\r') {
                        stringBuffer.append(temp);
                    }
                    data = inputStreamReader.read();
                }
                inputStreamReader.close();
                ConstantConfig.devicesId = stringBuffer.toString();
                SPUtils.putForDeviced(context, ConstantConfig.DEVICES_ID,
                        stringBuffer.toString());


            } else {
                devices_id = OtherUtils.randomString(32);
                ConstantConfig.devicesId = devices_id;
                SPUtils.putForDeviced(context, ConstantConfig.DEVICES_ID,
                        devices_id);
                // is_first_install is "1" whenever a new id is created and "0" when an id was
                // already saved in preferences.
                SPUtils.put(context,"is_first_install","1");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(devices_id.getBytes());
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both outcomes end in getData and record the result in has_storage. If granted, the id is
     * read from or written to the file. If denied, a random id is kept only in preferences and
     * ConstantConfig.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionsStorage() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {

                            if (permission.name
                                    .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context,"has_storage","yes");
                                readSdDeviceId();
                                getData();
                            }

                        } else {


                            if (permission.name
                                    .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context,"has_storage","no");
                                devices_id = OtherUtils.randomString(32);
                                ConstantConfig.devicesId = devices_id;
                                SPUtils.putForDeviced(context, ConstantConfig.DEVICES_ID,
                                        devices_id);
                                SPUtils.put(context,"is_first_install","1");
                                getData();
                            }


                        }
                    }
                });
    }


    @Override
    protected void initData() {
        // A saved id skips file access and the permission check entirely.
        devices_id = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
        if (TextUtils.isEmpty(devices_id)){
            PackageManager pm = getPackageManager();
            String packageName = OtherUtils.getAppInfos(context, 3);
            // checkPermission only reports the current state and shows no prompt; the prompt is
            // left to requestPermissionsStorage.
            int perm = pm.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    packageName);

            if (perm == PackageManager.PERMISSION_GRANTED) {
                readSdDeviceId();
                getData();
            }else {
                requestPermissionsStorage();
            }
        }else {
            SPUtils.put(context,"is_first_install","0");
            getData();
        }
    }

    /**
     * Shows no dialog and changes nothing on screen; it only fills the three preset beans that the
     * image taps use.
     */
    private void getData(){

        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_SELECT_CATE)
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
                        if (TextUtils.isEmpty(responseBody)) return;

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // On any other code the beans stay null, so all three image taps do
                        // nothing.
                        if (code.equals("000000")) {

                            JSONObject data = jsonObject.getJSONObject("data");

                            JSONObject men = data.getJSONObject("men");
                            menBean = JSON.parseObject(men.toString(),
                                    SelectCateBean.class);

                            JSONObject women = data.getJSONObject("women");
                            womenBean = JSON.parseObject(women.toString(),
                                    SelectCateBean.class);

                            // The kids preset is read from the "kidsMom" key.
                            JSONObject kidsMom = data.getJSONObject("kidsMom");
                            kidsBean = JSON.parseObject(kidsMom.toString(),
                                    SelectCateBean.class);

                        }
                    }
                });
    }

    @Override
    protected void initView() {

        // Each of the three images picks its Arabic or English GIF with the same locale check.
        if (OtherUtils.isArabic(context)){
            ImageUtils.loadGifImageLocal(context,
                    R.mipmap.img_men_ar,ivMen);
        }else {
            ImageUtils.loadGifImageLocal(context,
                    R.mipmap.img_men_en,ivMen);
        }

        if (OtherUtils.isArabic(context)){
            ImageUtils.loadGifImageLocal(context,
                    R.mipmap.img_women_ar,ivWomen);
        }else {
            ImageUtils.loadGifImageLocal(context,
                    R.mipmap.img_women_en,ivWomen);
        }

        if (OtherUtils.isArabic(context)){
            ImageUtils.loadGifImageLocal(context,
                    R.mipmap.img_kid_ar,ivKid);
        }else {
            ImageUtils.loadGifImageLocal(context,
                    R.mipmap.img_kid_en,ivKid);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("4000001") ;
    }

    @Override
    protected void initListeners() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sends the close event, then opens MainActivity and finishes this screen.
                doPointForPager("4000003");
                OtherUtils.openActivity(context,MainActivity.class,null);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivMen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // All three images send the same check event "4000002" and differ only in the
                // option value MEN, WOMEN or KIDS.
                JSONObject jsonObject = new JSONObject() ;
                jsonObject.put("option","MEN") ;
                doPointForPager("4000002",jsonObject.toString());
                postData(menBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject() ;
                jsonObject.put("option","WOMEN") ;
                doPointForPager("4000002",jsonObject.toString());
                postData(womenBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivKid.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject() ;
                jsonObject.put("option","KIDS") ;
                doPointForPager("4000002",jsonObject.toString());
                postData(kidsBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows the loading dialog, then posts the preset's sex and preferencesCategory1Ids. Both
     * callbacks dismiss the dialog before anything else.
     */
    private void postData(SelectCateBean selectCateBean){
        if (selectCateBean == null) return;

        LoadingDialog.showDialog(SelectCateActivity.this );

        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_SETTING_LIKE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("sex",selectCateBean.getSex())
                .addParams("preferencesCategory1Ids",selectCateBean.getPreferencesCategory1Ids())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) SelectCateActivity.this.context);

                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) SelectCateActivity.this.context);
                        if (TextUtils.isEmpty(responseBody)) return;

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // On success the screen closes only when the preset has an action, which
                        // is opened first; without an action the screen stays open. Any other code
                        // shows the server's message as a toast.
                        if (code.equals("000000")) {

                            ActionPagerBean actionPagerBean = selectCateBean.getAction();
                            if (actionPagerBean != null){
                                AdverUtils.toAdverForObj(SelectCateActivity.this.context,actionPagerBean);
                                finish();
                            }



                        }else {
                            ToastManager.shortToast(SelectCateActivity.this.context,jsonObject.getString("message"));
                        }
                    }
                });

    }

    /**
     * Both overloads send the fixed value "1710" and the page key select_category. The second also
     * attaches a JSON string such as {"option":"MEN"}.
     */
    private void doPointForPager(String eventName){
        PointUtils.loadInPagerInfos(context,eventName,"1710",
                "select_category");
    }

    private void doPointForPager(String eventName,String params){
        PointUtils.loadInPagerInfosWithParam(context,eventName,"1710",
                "select_category",params);
    }
}
