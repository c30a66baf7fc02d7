/*
 * Collects a feedback text, shown as a count out of 500, plus up to five photos, and posts them
 * together with ConstantConfig.evaluateFeedbackBeanId. Each picked photo goes into mPhotos for
 * display and into imgUrlList at the same index, first as its local path. Each photo is then
 * scaled, saved and uploaded on its own thread: getUploadParams asks the server for form fields,
 * and uploadImgAliYun posts the file. A finished upload swaps the path for the access URL; a
 * failed one, or a user delete, removes the entry from both lists, so they keep the same length
 * and order. commitInfos sends only entries that are no longer local paths.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The route path lets other screens open this activity through ARouter without naming the class;
 * FeedbackDialogActivity opens it this way.
 */
@Route(path = "/ajmall/rating_feedback")
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.et_infos)
    EditText et_infos;/** 评价信息 */
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_tip_btn)
    TextView tv_tip_btn;/** 添加图片数量：1/5 */
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;/** 意见反馈登录帮助中心 */
    @BindView(R.id.iv_load)
    ImageView iv_load;//加载图片
    @BindView(R.id.rl_btn_img)
    RelativeLayout rlBtnImg;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    private ArrayList<String> mPhotos = new ArrayList<>();//选择的图片
    private ArrayList<String> mPhotosBig = new ArrayList<>();//大图

    /**
     * Caps the photo count. It is used for the picker's remaining count and for the "n/5" label.
     */
    private int MAX_PHOTO = 5;


    /**
     * This is the request code for the image picker; onActivityResult handles only results
     * carrying it.
     */
    private static final int REQUEST_CODE = 17;
    private ImgAdapterForPhoto imgAdapterForPhoto;

    private String imgListStr = "";//用逗号分隔的图片url
    private List<String> imgUrlList = new ArrayList<>();//阿里云url，与 mPhotos 同位置；未传完时是本地路径

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        // ADJUST_PAN pans the window when the keyboard opens, so the focused text field stays
        // visible without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        viewTitle.setTitle(R.string.my_feedback);
        viewTitle.showBackBtn(true);
        // The two strings are joined into one HTML text, with the second one shown in blue. The
        // whole view is clickable and opens the consulting center.
        tv_tips2.setText(Html.fromHtml(context.getResources().getString(R.string.my_feedback_tip2) + "<font color='#007AFF'>" + context.getResources().getString(R.string.my_feedback_tip3) + "</font>"));

    }

    @Override
    protected void initData() {
        //设置容器高宽一样
        int screenWidth = OtherUtils.getScreenWidth(context);
        // The add-photo box is square and about 14/75 of the screen width. For example, 1080 × 14
        // / 75 = 201 px after integer division.
        int widthBox = screenWidth * 14 / 75;//添加图片按钮的宽度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBtnImg.getLayoutParams();
        params.width = widthBox;
        params.height = widthBox;
        rlBtnImg.setLayoutParams(params);
        imgAdapterForPhoto = new ImgAdapterForPhoto(context, mPhotos);
        // The check stops a second spacing decoration from doubling the gaps if initData runs
        // again.
        if (rvPhoto.getItemDecorationCount() == 0) {
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration6(1));
        }
        // 设置布局管理器
        rvPhoto.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // 设置adapter
        rvPhoto.setAdapter(imgAdapterForPhoto);
        // Tapping a thumbnail opens the full-screen viewer over all picked photos at that index,
        // with save and delete enabled. Tapping close removes that photo.
        imgAdapterForPhoto.setiCallBack(new ImgAdapterForPhoto.ICallBack() {
            @Override
            public void onClick(int index) {
                Bundle bundle = new Bundle();
                bundle.putInt("isShowSave", 1);
                bundle.putInt("isShowDel", 1);
                bundle.putInt("currentPosition", index);
                bundle.putStringArrayList("urls", mPhotos);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }

            @Override
            public void onDel(int index) {
                // imgUrlList holds each photo's URL (its local path until the upload ends) at the
                // photo's own index, so both lists drop the same photo.
                if (mPhotos.size() == 0) {
                    return;
                }
                // The bounds checks make a stale index, past the end of either list, a no-op for
                // that list instead of an exception.
                if (mPhotos.size() >= (index + 1)) {
                    mPhotos.remove(index);
                }
                if (imgUrlList.size() >= (index + 1)) {
                    imgUrlList.remove(index);
                }
                tv_tip_btn.setText(mPhotos.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initListeners() {
        // The back button records an analytics event with buttonname "2", which marks leaving
        // without submitting, and then closes the screen.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JSONObject o = new JSONObject();
                o.put("buttonname", "2");
                PointUtils.loadInPagerInfosWithParam(context, "0024021", "1490",
                        "feedback", o.toString());
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_tips2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.openConsultingCenterPage(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Updates the "n/500" counter on every edit. The submit button is enabled only while the
        // text is non-empty.
        et_infos.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tv_number.setText(number + "/500");
                // temp holds the text as it was before this edit. The toast therefore shows when
                // the text already had 500 or more characters before the change.
                if (temp.length() >= 500) {
                    ToastManager.shortToast(context, "最多500字");
                }
                if (s.length() == 0) {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                } else {
                    if (!TextUtils.isEmpty(et_infos.getText().toString())) {
                        btn_submit.setEnabled(true);
                        btn_submit.setBackgroundResource(R.drawable.selector_login_button);
                    }
                }
            }
        });

        iv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When the cap is reached, no picker opens. Otherwise the picker may return only
                // the remaining number of photos; with 2 picked, at most 3 more.
                if (mPhotos.size() >= MAX_PHOTO) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                loadPhoto((MAX_PHOTO - mPhotos.size()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                commitInfos();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens the multi-select image picker with camera and preview enabled. The picked paths come
     * back in onActivityResult under REQUEST_CODE.
     */
    private void loadPhoto(int maxCount) {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(maxCount)
                .start(this, REQUEST_CODE);
    }

    /**
     * 提交用户评价信息
     */
    private void commitInfos() {
        // Without a feedback id nothing is sent, and the button gives no feedback.
        if (TextUtils.isEmpty(ConstantConfig.evaluateFeedbackBeanId)) {
            return;
        }
        // imgListStr is made again on each submit, so photos deleted since an earlier one are
        // not sent.
        if (imgUrlList != null) {
            // Works on a copy, so imgUrlList keeps its pending local paths. For example, with
            // mPhotos [a, b] and imgUrlList [urlA, b], the copy becomes [urlA] and imgListStr
            // becomes "urlA".
            List<String> uploaded = new ArrayList<>(imgUrlList);
            uploaded.removeAll(mPhotos);//还没传完的图片仍是本地路径，不提交
            // Joins the entries with commas and no trailing comma. An empty list gives an empty
            // string.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < uploaded.size(); i++) {
                if (i == 0) {
                    sb.append(uploaded.get(i));
                } else {
                    sb.append("," + uploaded.get(i));
                }

            }
            imgListStr = sb.toString();
        }
        // The loading dialog is dismissed in both callbacks, so it closes on error as well as on
        // any response.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_USER_COMMENT_SUBMIT_FEEDBACK)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("feedbackContent", et_infos.getText().toString())
                .addParams("feedbackPics", imgListStr)
                .addParams("id", ConstantConfig.evaluateFeedbackBeanId)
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
                        // An empty body leaves the screen open, with no message.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        // Only the code "000000" counts as accepted. Then the success event is
                        // recorded with buttonname "1", a thank-you toast is shown and the screen
                        // closes. Any other code shows the server's message and keeps the form.
                        if (object.getString("code").equals("000000")) {
                            JSONObject o = new JSONObject();
                            o.put("buttonname", "1");
                            PointUtils.loadInPagerInfosWithParam(context, "0024021", "1490",
                                    "feedback", o.toString());
                            ToastManager.showToastAndImage(context, context.getResources().getString(R.string.my_feedback_confirm_thanks), R.mipmap.icon_chenggong_pj);
                            FeedBackActivity.this.finish();
                        } else {
                            ToastManager.shortToast(context, object.getString("message"));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result without data, as when the picker is cancelled,
        // changes nothing.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // The picked paths come back under the extra key "select_result". They are
                // appended after the photos already shown, so indices of earlier photos do not
                // change.
                List<String> stringArrayList = data.getStringArrayListExtra("select_result");
                mPhotos.addAll(stringArrayList);
                imgUrlList.addAll(stringArrayList);//上传完成前先放本地路径，占住图片自己的位置
                imgAdapterForPhoto.setNetImg(false);//设置为非网络图片
                imgAdapterForPhoto.setShowClose(true);
                imgAdapterForPhoto.notifyDataSetChanged();
                tv_tip_btn.setText(mPhotos.size() + "/" + MAX_PHOTO);
                // Each picked image is scaled on this thread, then written and uploaded on its own
                // thread. Uploads run in parallel and finish in any order; each URL takes its
                // photo's place in imgUrlList.
                for (int i = 0; i < stringArrayList.size(); i++) {
                    // A failure while preparing one image shows a toast and the loop moves on to
                    // the next image. Images already added to the lists stay there.
                    try {
                        final String path = stringArrayList.get(i);
                        // The scaling and the random name are computed here, before the thread
                        // starts, so the Runnable only captures final values.
                        final Bitmap bitmap = OtherUtils.zoomImg(path);
                        final String randomName = OtherUtils.getRandom();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The file suffix is taken as the text after the last dot in the
                                // path. It names the saved copy and is sent as fileSuffix.
                                String[] splits = path.split("\\.");
                                String mime = splits[splits.length - 1];//文件类型后缀：png/jpg
                                String filePath = OtherUtils.setImg(bitmap, randomName, mime);
                                getUploadParams(path, filePath, randomName, mime);
                            }
                        };
                        new Thread(runnable).start();

                    } catch (Exception e) {
                        ToastManager.shortToast(context, "fail!");
                    }
                }
            }
        }
    }


    /**
     * First upload step: asks the server for a target URL and form fields for a file of this
     * suffix. path identifies the photo in imgUrlList, and filePath is the saved copy that gets
     * uploaded.
     */
    private void getUploadParams(final String path, final String filePath, final String randomName, final String mime) {

        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_USER_COMMENT_GET_UPLOAD_URL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("id", ConstantConfig.evaluateFeedbackBeanId)
                .addParams("fileSuffix", mime)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A network error drops the photo from the form, through uploadFailed.
                        uploadFailed(path);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body or a non-success code leaves the photo as a local path in
                        // imgUrlList. It stays on screen, but commitInfos leaves it out.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        if (object.getString("code").equals("000000")) {
                            JSONObject dataJson = object.getJSONObject("data");
                            GetUploadParams getUploadParams = JSON.parseObject(dataJson.toString(), GetUploadParams.class);
                            uploadImgAliYun(getUploadParams, path, filePath, randomName);
                        }
                    }
                });
    }


    /**
     * Second upload step: posts the saved file as a multipart form to the URL the server returned.
     * On HTTP 200, the photo's entry in imgUrlList becomes the access URL.
     */
    private void uploadImgAliYun(final GetUploadParams uploadParams, final String path, String filePath, String randomName) {
        LogUtils.e("devtag", "上传成功的图片url==" + uploadParams.getAccessUrl());
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, new File(filePath));
        // The server-supplied key/value fields are added first, then the file part named "file"
        // with the random name. The server-supplied fields come before the file in the form body.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        List<GetUploadParams.ParamsBean> paramBeans = uploadParams.getParams();
        for (int i = 0; i < paramBeans.size(); i++) {
            multipartBuilder.addFormDataPart(paramBeans.get(i).getKey(), paramBeans.get(i).getValue());
        }
        multipartBuilder.addFormDataPart("file", randomName, requestBody);

        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(uploadParams.getUploadUrl())
                .post(multipartBody)
                .build();
        try {
            // enqueue runs the call off the main thread, and its callbacks also arrive off it.
            // Each callback therefore hands list and view changes to runOnUiThread.
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadFailed(path);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only HTTP 200 counts as a successful upload. Then the access URL, not the
                    // upload URL, is kept for the feedback submit, in the photo's place unless the
                    // photo was deleted. It is set on the main thread, where the submit reads the list.
                    if (response.code() == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int at = imgUrlList.indexOf(path);
                                if (at >= 0) {
                                    imgUrlList.set(at, uploadParams.getAccessUrl());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A photo's upload failed on the network: says so and takes the photo off the form, since it
     * would not be sent. Nothing to do when the user has deleted it already.
     */
    private void uploadFailed(String path) {
        // The photo is found by its path, so entries already replaced by an access URL, or removed
        // by the user, are not touched. indexOf takes the first match if the same path was picked
        // twice.
        int at = imgUrlList.indexOf(path);
        if (at >= 0) {
            mPhotos.remove(at);
            imgUrlList.remove(at);
            tv_tip_btn.setText(mPhotos.size() + "/" + MAX_PHOTO);
            imgAdapterForPhoto.notifyDataSetChanged();
            ToastManager.shortToast(context, R.string.blank_network_error_text);
        }
    }

}
