/*
 * Collects identity data: last name, first name, ID number and one card photo, then submits them.
 * On start it fetches warning tips that fill the help dialog and a bottom text. When a photo is
 * picked it is size-checked and decoded. A background thread then writes a copy and asks the
 * server for upload parameters, and the file is posted as a multipart form to the URL that comes
 * back. On HTTP 200 the access URL is stored and a Handler shows the preview. toSave only submits
 * once every field and that URL are set, then posts a RefreshAuthListEvent and closes.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.event.RefreshAuthListEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForAuthReason;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AuthIdCardActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_name1)
    EditText etName1;
    @BindView(R.id.iv_card_bg)
    ImageView iv_card_bg;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_warning)
    TextView tvWarning;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_id_bg)
    LinearLayout llIdBg;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;


    private GetUploadParams getUploadParams;

    /**
     * Stays empty until an upload returns HTTP 200; toSave refuses to submit while it is blank.
     */
    private String accessUrl = "";

    private DialogForAuthReason dialogForAuthReason;
    /**
     * Holds numbered tip lines built from the server response; getData is only called from
     * initData.
     */
    private List<String> mTipList = new ArrayList<>();

    /**
     * Lets onActivityResult recognise results that come from the image selector.
     */
    private int REQUEST_CODE = 17;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        viewTitle.setTitle(R.string.auth_page_title);
        viewTitle.setRightImage(R.mipmap.iv_pay_help_40);
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                doPointForPager("0040003");
                // The dialog exists only after getData has received a non-empty warningTips array;
                // until then a tap only records the page event.
                if (dialogForAuthReason != null) {
                    dialogForAuthReason.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Default tip text, which a non-empty bottomTip from the server replaces later.
        tvTip.setText(getText(R.string.auth_page_buttom_tip) + "\n" + getText(R.string.auth_page_buttom_tip2));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlUpload.getLayoutParams();
        // Integer maths truncates: a 1080 px wide screen gives 1080*18/25 = 777 wide and 777*34/54
        // = 489 high, which keeps a 54:34 shape.
        layoutParams.width = OtherUtils.getScreenWidth(context) * 18 / 25;
        layoutParams.height = layoutParams.width * 34 / 54;
        rlUpload.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iv_card_bg.getLayoutParams();
        // Takes 2/5 of the screen width, for example 432 px on a 1080 px screen; the height is
        // left as the layout sets it.
        layoutParams2.width = OtherUtils.getScreenWidth(context) * 2 / 5;
        iv_card_bg.setLayoutParams(layoutParams2);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from the image selector records the page again.
        doPointForPager("0040001");
    }

    private void doPointForPager(String pageCodes) {

        // Both overloads send the page code with the same fixed pair of extra arguments; the other
        // overload also passes a message.
        PointUtils.loadInPagerInfos(context, pageCodes, "1630",
                "userid");
    }


    private void doPointForPager(String pageCode, String message) {

        PointUtils.loadInPagerInfosWithParam(context, pageCode, "1630",
                "userid", message);
    }

    private void getData() {
        OkHttpUtils.get().url(ConstantUrl.URL_POST_AUTH_TIP)
                .headers(OtherUtils.getHeaderParams(context))
                .build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // responseBody is read only after super.onResponse has run, and an empty body ends
                // the handling.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonResult = JSON.parseObject(responseBody);
                // Only code "000000" counts as success; any other code is ignored without a
                // message.
                if (jsonResult.getString("code").equals("000000")) {
                    JSONObject jsonData = jsonResult.getJSONObject("data");
                    if (jsonData != null) {
                        JSONArray jsonArray = jsonData.getJSONArray("warningTips");
                        if (jsonArray != null && jsonArray.size() != 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each tip gets a 1-based number, so ["a","b"] becomes "1.a" and
                                // "2.b".
                                mTipList.add((i + 1) + "." + jsonArray.get(i));

                            }

                            dialogForAuthReason = new DialogForAuthReason(context, R.style.MyDialog_30);
                            dialogForAuthReason.setData(mTipList);
                        }
                        String bottomTip = jsonData.getString("bottomTip");
                        if (!TextUtils.isEmpty(bottomTip)) {
                            tvTip.setText(bottomTip);
                        }

                    }

                }
            }
        });
    }

    private void loadPhoto(int maxCount) {

        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false) //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setMaxSelectCount(maxCount) // 图片的最大选择数量
                .start(this, REQUEST_CODE); // 打开相册
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // loadPhoto is always called with 1 here, so only the first path is used.
                List<String> resultsPath = data.getStringArrayListExtra("select_result");
                try {
                    final String filePath = resultsPath.get(0);
                    File file = new File(filePath);
                    // The limit is 10 MiB (10485760 bytes): a larger file shows a warning and
                    // stops. A missing file passes this check.
                    if (file.exists() && file.length() > 1024 * 1024 * 10) {
                        ToastManager.shortToast(context, R.string.auth_page_upload_warring);
                        return;
                    }
                    // The bitmap is decoded on the calling thread before the upload thread starts.
                    final Bitmap bitmap = OtherUtils.toBitmap(filePath);
                    final String random = OtherUtils.getRandom();
                    Runnable uploadImgRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // The suffix is the text after the last dot, so "/a/photo.jpeg" gives
                            // "jpeg"; a path with no dot yields the whole path.
                            String[] split = filePath.split("\\.");
                            String suffix = split[split.length - 1];
                            String imgPath = OtherUtils.setImg(bitmap, random, suffix);
                            // A null result from setImg means nothing was written, so no upload is
                            // requested.
                            if (imgPath != null) {
                                getUploadInfos(imgPath, random, suffix);
                            }

                        }
                    };

                    new Thread(uploadImgRunnable).start();
                } catch (Exception e) {
                    ToastManager.shortToast(context, "fail!");
                }
            }
        }

    }

    @Override
    protected void initListeners() {
        rlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // The upload area and the preview image both open the selector, so a chosen photo
                // can be replaced.
                loadPhoto(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                doPointForPager("0040002");
                toSave();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadPhoto(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends the file suffix and receives the upload URL, form fields and final access URL. On
     * success it stores them in getUploadParams and starts the upload with the local path, and the
     * random string serves as the file name.
     */
    private void getUploadInfos(final String url, final String random, final String suffix) {
        OkHttpUtils.post().url(ConstantUrl.URL_POST_AUTH_IMG_UPLOAD)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("fileSuffix", suffix)
                .build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonResult = JSON.parseObject(responseBody);
                if (jsonResult.getString("code").equals("000000")) {
                    JSONObject data = jsonResult.getJSONObject("data");
                    // Kept in a field, but uploadImgAliYun is passed this same object and reads
                    // its values from the argument.
                    getUploadParams = JSON.parseObject(data.toString(), GetUploadParams.class);
                    uploadImgAliYun(getUploadParams, url, random);
                }
            }
        });
    }

    /**
     * Created while the activity is being built, so its messages are handled on the UI thread.
     * This is how the upload callback, which runs on an OkHttp worker thread, gets the preview
     * shown.
     */
    private Handler handler_upload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loads the preview from the uploaded file's remote URL and hides the placeholder
            // background.
            ImageUtils.loadImage260x260NoCrop(context, accessUrl, ivPhoto);
            ivPhoto.setVisibility(View.VISIBLE);
            llIdBg.setVisibility(View.GONE);
        }
    };


    /**
     * The checks run in order (last name in etName, first name in etName1, ID number, then the
     * uploaded photo), and only the first failure's message is shown.
     */
    private void toSave() {

        if (MyTextUtils.isBlank(etName.getText().toString())) {
            ToastManager.shortToast(context, R.string.address_no_last_name_text);

        } else if (MyTextUtils.isBlank(etName1.getText().toString())) {
            ToastManager.shortToast(context, R.string.address_no_first_name_text);

        } else if (MyTextUtils.isBlank(etIdcard.getText().toString())) {
            ToastManager.shortToast(context, R.string.auth_page_id_hint);
        } else if (MyTextUtils.isBlank(accessUrl)) {
            ToastManager.shortToast(context, R.string.auth_page_upload);

        } else {
            OkHttpUtils.post().url(ConstantUrl.URL_POST_AUTH_MSG_SAVE)
                    .headers(OtherUtils.getHeaderParams(context))
                    .addParams("firstName", etName1.getText().toString())
                    .addParams("lastName", etName.getText().toString())
                    .addParams("idNumber", etIdcard.getText().toString())
                    .addParams("picUrl", accessUrl)
                    .build().execute(new BeanCallback(context) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onResponse(Response response, int id) {
                    super.onResponse(response, id);
                    if (TextUtils.isEmpty(responseBody)) return;
                    JSONObject jsonResult = JSON.parseObject(responseBody);
                    // On success it posts an event so that listeners can refresh their lists, then
                    // finishes.
                    if (jsonResult.getString("code").equals("000000")) {
                        RefreshAuthListEvent refreshAuthListEvent = new RefreshAuthListEvent();
                        EventBus.getDefault().post(refreshAuthListEvent);
                        finish();
                    }
                    // The server's message is shown whether or not the save succeeded.
                    ToastManager.shortToast(context, jsonResult.getString("message"));

                }
            });

        }
    }

    /**
     * Builds a multipart form with the server-supplied key/value fields first and the image last,
     * as part "file". Its file name is the random string, and its type is image/jpg whatever the
     * suffix. The loading dialog casts context, so context must be an Activity.
     */
    private void uploadImgAliYun(final GetUploadParams getUploadParams, String imgPath, String filename) {
        LoadingDialog.showDialog((Activity) context);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), new File(imgPath));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<GetUploadParams.ParamsBean> params = getUploadParams.getParams();
        for (int i = 0; i < params.size(); i++) {
            builder.addFormDataPart(params.get(i).getKey(), params.get(i).getValue());
        }
        builder.addFormDataPart("file", filename, imageBody);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(getUploadParams.getUploadUrl())//请求的url
                .post(requestBody).build();
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure only the dialog closes; accessUrl keeps its previous value.
                    LoadingDialog.dismiss((Activity) context);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    LoadingDialog.dismiss((Activity) context);
                    // Only status 200 counts as success. The access URL comes from the parameters
                    // fetched earlier, not from this response.
                    if (response.code() == 200) {
                        accessUrl = getUploadParams.getAccessUrl();
                        if (!TextUtils.isEmpty(accessUrl)) {
                            // Passes control to handler_upload, so the views change on the UI
                            // thread.
                            handler_upload.sendEmptyMessage(1);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
