/*
 * Runs a customer-service chat screen: a grid of header modules at the top, a paged message list
 * below it, and a bottom bar for sending text or photos. initData loads the unread-message flag,
 * the header and the first message page, or first posts a message built from the launch extras.
 * Every successful post through postContent resets pageNumber to 1 and reloads the list, so the
 * list always restarts from its first page after sending. Photos go from the camera or the
 * gallery-and-crop step, through compression, to an upload-credentials request and then a
 * multipart form POST to the storage server; the resulting object URL is posted as an image
 * message. The header, the message list and EventBus events share batchId, pageNumber and
 * isLoading.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ServiceAdapter;
import com.allerel.ajmall.adapter.ServiceInfoAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AskStyleBean;
import com.allerel.ajmall.bean.ConversationBean;
import com.allerel.ajmall.bean.FormatDataBean;
import com.allerel.ajmall.bean.MsgPhotoBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.ServiceHeadBean;
import com.allerel.ajmall.bean.UploadInfos;
import com.allerel.ajmall.event.ServiceOrderRefreshEvent;
import com.allerel.ajmall.event.ServiceRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.okhttps.StringCallbackForMe;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration1;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration1;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 在线客服
* */
public class ServiceActivity extends BaseActivity {
    public static final String BATCHID = "batchId";
    public static final String IMAGE_FILE_NAME_TEMP = "faceImage_temp.jpg";
    /**
     * Extra keys read in initData: the SOURCE value becomes the format of a message posted on
     * open, and the TARGET_ID value becomes its content.
     */
    public static final String SOURCE = "source";
    public static final String SOURCE_ITEM = "item";
    public static final String SOURCE_ORDER = "order";
    public static final String TARGET_ID = "targetId";
    /**
     * Header modules shown in the four-column grid; serviceAdapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ActionPagerBean> mListHeadInfos = new ArrayList<>();
    /**
     * Messages shared with serviceInfoAdapter; page 1 clears it and each later page is appended
     * after the earlier ones.
     */
    private List<ConversationBean> mListContents = new ArrayList<>();
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.re_view_top)
    RecyclerView reViewTop;
    @BindView(R.id.re_view_info)
    PullToRefreshRecyclerView reViewInfo;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.rl_naoling)
    RelativeLayout rlNaoling;
    /**
     * Both values come from the header response and are passed to login prompts and to
     * serviceInfoAdapter.
     */
    private String sourceParam = "", sourceScene = "";
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.ll_buttom_root)
    LinearLayout llButtomRoot;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.tv_photo1)
    TextView tvPhoto1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_photo2)
    TextView tvPhoto2;
    @BindView(R.id.view_line)
    View viewLine;
    private ServiceAdapter serviceAdapter;
    private RecyclerView reBody;
    private ServiceInfoAdapter serviceInfoAdapter;
    /**
     * Banner action from the header; once it is non-null, later header responses leave the banner
     * alone.
     */
    private ActionPagerBean action;
    /**
     * page is the banner action's page and gates the banner click; tipContent is the text shown by
     * the title icon's dialog.
     */
    private String page, tipContent,source = "",targetId = "";
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    /**
     * Taken from the first message of page 1 and sent with every list request and every post.
     */
    private String batchId = "";
    /**
     * Starts at 1 and moves forward by one for each page that brought messages; set back to 1
     * after a post and on refresh events with flag 1.
     */
    private int pageNumber = 1;
    // Set when a page is asked for; cleared when one brings messages or the request fails.
    private boolean isLoading;
    /**
     * Request codes: the gallery pick uses 15, the crop uses 16, and the camera uses the literal
     * 1.
     */
    private static final int IMAGE_REQUEST_CODE = 15;
    private static final int RESULT_REQUEST_CODE = 16;
    /**
     * Set from the camera permission result; loadAdd runs only while it is true.
     */
    private boolean isCamera = false;
    /**
     * Path of the compressed copy written by setImgSomeThing and read by uploadImgAliYun.
     */
    private String fileNameUpload = "";
    /**
     * Random name given to the compressed file and used again in the storage key and the posted
     * object URL.
     */
    private String imgName = "";
    /**
     * Fixed crop output file; each crop overwrites it and onActivityResult reads it back.
     */
    private Uri imageCropUri = Uri.fromFile(new File("/sdcard/" + ConstantConfig.URI_ROOT + "/img", IMAGE_FILE_NAME_TEMP));
    private Bitmap bitmap;
    /**
     * Camera output name, made from the current time in milliseconds at the moment of the capture
     * click.
     */
    private String fileName, upload_type = "message_center";
    /**
     * Tracks whether the photo panel llButtom is shown; loadAdd flips it on each call.
     */
    private boolean isShowUpdateImg;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @Override
    protected int getLayoutId() {
            return R.layout.activity_service;
    }

    @Override
    protected void initData() {
        // Both extras are optional; a missing value keeps the empty-string default.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            if (bundle.getString(ServiceActivity.TARGET_ID)!=null){
                targetId = bundle.getString(ServiceActivity.TARGET_ID);
            }
            if (bundle.getString(ServiceActivity.SOURCE)!=null){
                source = bundle.getString(ServiceActivity.SOURCE);
            }
        }
        // When a source is given, the list is not fetched here: postContent reloads it after a
        // post that returns the expected code.
        getPushMsg();
        getDataForHeader();
        if (!TextUtils.isEmpty(source)){
            postContent(source,targetId,"");
        }else {
            getDataForInfos();
            OtherUtils.doPointForGoogle(context, EventPointConfig.TAP_CONTACT_US);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Setting a VM policy built from a fresh builder replaces the platform default, which lets
        // file Uris be handed to the camera and crop apps below on newer API levels.
        if(Build.VERSION.SDK_INT>=18)
        {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // The guard stops a second registration if initView runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        reViewTop.setLayoutManager(new GridLayoutManager(context, 4));
        reViewTop.addItemDecoration(new GridSpacingItemDecoration1(4,0));
        serviceAdapter = new ServiceAdapter(context, mListHeadInfos);
        reViewTop.setAdapter(serviceAdapter);

        reViewInfo.setMode(PullToRefreshBase.Mode.DISABLED);
        reBody = reViewInfo.getRefreshableView();
        // The third argument reverses the layout, so index 0 of mListContents is drawn at the
        // bottom and later entries stack above it.
        reBody.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, true));
        reBody.addItemDecoration(new SpaceItemDecoration1(24, 0, 24, 40));

        serviceInfoAdapter = new ServiceInfoAdapter(context, mListContents);
        reBody.setAdapter(serviceInfoAdapter);
        reViewInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getDataForInfos();
            }
        });
        reBody.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In the reversed layout, a vertical offset of 0 means the oldest loaded message
                // is visible at the top. A scroll event at that position requests the next page,
                // unless one is still on its way or the last page has come.
                if (recyclerView.computeVerticalScrollOffset() == 0 && !isLoading) {//是否在顶端
                    getDataForInfos();
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // tipContent is null until the header response arrives, so an early tap shows the dialog
        // with no text.
        ivTitle.setOnClickListener(v -> {
            loadDialogForComment(tipContent);
        });
        tvTip.setOnClickListener(v -> {
            // Without a page on the banner action the tap does nothing.
            if (TextUtils.isEmpty(page)) return;
            AdverUtils.toAdverForObj(context, action);
        });
        rlNaoling.setOnClickListener(v -> {
            // Logged-out users are sent to login with the header's source values instead of
            // opening the message centre.
            if (!LoginUtils.isLogin(context)) {
                ABTestUtils.loginIn(context, 1,sourceParam,sourceScene,"");
                return;
            }
            OtherUtils.doPointForGoogle(context, "sysMsg_from_contact_us");
            OtherUtils.openActivity(context, MsgActivity.class, null);
        });
        llBack.setOnClickListener(v -> {
            finish();
        });
        serviceAdapter.setiMyClick(new ServiceAdapter.IMyClick() {
            @Override
            public void myClick(int posi) {
                if (!LoginUtils.isLogin(context)) {
                    ABTestUtils.loginIn(context, 1,sourceParam,sourceScene,"");
                    return;
                }
                // Module 0 opens orders; its status parameter, minus one, becomes the tab index,
                // e.g. status "3" gives pageType 2; an empty or absent status leaves pageType
                // unset.
                if (posi == 0) {//查看订单
                    Bundle bundle = new Bundle();
                    List<ParamsBean> listParams = mListHeadInfos.get(posi).getParams();
                    for (int i = 0; i < listParams.size(); i++) {
                        if(listParams.get(i).getName().equals("status")){
                            String s = listParams.get(i).getValue();
                            if(!s.equals("")){
                                bundle.putInt("pageType",Integer.parseInt(s)-1);
                            }
                        }
                    }
                    bundle.putInt("pageWhich",1);
                    OtherUtils.openActivity(context, OrderActivity.class,bundle);
                } else {
                    // Every other module is posted as a qa message carrying the module's title and
                    // id.
                    postContent("qa",mListHeadInfos.get(posi).getTitle(),mListHeadInfos.get(posi).getId());
                }
            }
        });
        tvAsk.setOnClickListener(v -> {
            // An empty field sends nothing; after a post that returns the expected code,
            // postContent clears the field again.
            if (!TextUtils.isEmpty(etInput.getText())) {
                postContent("text",etInput.getText().toString(),"");
                etInput.setText("");
            }
        });
        ivUpdate.setOnClickListener(v -> {
            requestPermissions();
        });
        rlLeft.setOnClickListener(v -> {//相册
            loadPhoto();
        });
        rlRight.setOnClickListener(v -> {//拍照
            // The file name is fixed before the camera starts, because onActivityResult rebuilds
            // the same path from fileName.
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile((new File("/sdcard/" + ConstantConfig.URI_ROOT + "/img/" + fileName))));
            startActivityForResult(intent, 1);
        });
    }

    /**
     * Loads the header: the tip icon and text, the source values, the module grid, the title and,
     * only once, the banner.
     */
    private void getDataForHeader() {
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_SERVICE_TOP)
                .tag(context);
        getBuilder.headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // An empty body ends handling; the view state stays as it was.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    ServiceHeadBean serviceHeadBean = JSON.parseObject(jsonObject1.toString(), ServiceHeadBean.class);
                    ServiceHeadBean.TipsBean tipsBean = serviceHeadBean.getTips();
                    if (tipsBean != null) {
                        ImageUtils.loadImage260x260ForGif(context, tipsBean.getIcon(), ivTitle);
                        tipContent = tipsBean.getContent();
                    }
                    // These are pushed to serviceInfoAdapter, so the adapter's copy changes
                    // whenever the header is reloaded.
                    sourceParam = serviceHeadBean.getSourceParam();
                    sourceScene = serviceHeadBean.getSourceScene();
                    serviceInfoAdapter.setSourceParam(sourceParam, sourceScene);
                    // The list is replaced, not merged, so a reload never duplicates modules.
                    List<ActionPagerBean> listData = serviceHeadBean.getModules();
                    mListHeadInfos.clear();
                    mListHeadInfos.addAll(listData);
                    serviceAdapter.notifyDataSetChanged();
                    if (tvTitle != null)
                        tvTitle.setText(serviceHeadBean.getTitle());
                    // The activity banner is handled until the header has given its action,
                    // whether or not the message list answered first.
                    if (action == null) {
                        ServiceHeadBean.ActivityBean activityBean = serviceHeadBean.getActivity();
                        if (activityBean != null) {
                            action = activityBean.getAction();
                            String desc = activityBean.getDesc();
                            if (!TextUtils.isEmpty(desc)){
                                tvTip.setText(desc);
                                rlTip.setVisibility(View.VISIBLE);
                            }
                            if (activityBean.getAction() != null) {
                                page = activityBean.getAction().getPage();
                                if (!TextUtils.isEmpty(page)) {
                                    tvTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                                }
                            }
                        } else rlTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches one message page for the current batchId and pageNumber and also restyles or hides
     * the bottom input bar.
     */
    private void getDataForInfos() {
        // Set before the request, so scroll events that arrive while the request is on its way ask
        // for nothing.
        isLoading = true;
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_SERVICE_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("batchId", batchId)
                .addParams("pageNumber", pageNumber + "");
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isLoading = false;
                if (reViewInfo == null) return;
                reViewInfo.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // If the view is gone, the response is dropped and isLoading stays set.
                if (reViewInfo == null) return;
                reViewInfo.onRefreshComplete();
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray contents = jsonObject1.getJSONArray("contents");

                    // Page 1 replaces the list; for example, after a post pageNumber is 1, so the
                    // old messages are cleared before the fresh page is added.
                    if (pageNumber == 1) {
                        mListContents.clear();
                    }
                    if (contents != null && contents.size() != 0) {
                        List<ConversationBean> listData = JSON.parseArray(contents.toString(), ConversationBean.class);
                        Collections.reverse(listData);
                        mListContents.addAll(listData);
                        serviceInfoAdapter.notifyDataSetChanged();
                        // The batchId comes from the first element after reversal, that is, the
                        // item drawn lowest on the screen.
                        if (pageNumber == 1)
                            batchId = listData.get(0).getBatchId();
                        // The page counter moves forward only when the page brought at least one
                        // item. An empty page leaves it unchanged, and isLoading set, so scrolling
                        // asks for no page past the last one.
                        pageNumber++;
                        isLoading = false;
                    }

                    // The input block controls the bottom bar: when it is present the bar is
                    // styled and shown, and when it is absent the bar is hidden.
                    JSONObject jsonObjectAsk = jsonObject1.getJSONObject("input");
                    if (jsonObjectAsk!=null){
                        AskStyleBean askStyleBean = JSON.parseObject(jsonObjectAsk.toString(),AskStyleBean.class);
                        List<MsgPhotoBean> listMsg = askStyleBean.getMoreButton();
                        // The first two moreButton entries fill the two photo options, so the list
                        // must hold at least two.
                        MsgPhotoBean photoBean1 = listMsg.get(0);
                        MsgPhotoBean photoBean2 = listMsg.get(1);
                        tvPhoto1.setText(photoBean1.getMessage());
                        tvPhoto2.setText(photoBean2.getMessage());
                        ImageUtils.loadImage(context,photoBean1.getIcon(),ivPic1);
                        ImageUtils.loadImage(context,photoBean2.getIcon(),ivPic2);
                        AskStyleBean.AskButtonBean askButtonBean = askStyleBean.getAskButton();
                        if (askButtonBean!=null){
                            tvAsk.setText(askButtonBean.getText());
                            tvAsk.setTextColor(OtherUtils.parseColor(askButtonBean.getColor()));
                            etInput.setHint(askStyleBean.getInputText());
                            rlRoot.setBackgroundColor(OtherUtils.parseColor(askButtonBean.getBackColor()));
                        }
                        llButtomRoot.setVisibility(View.VISIBLE);
                    }else {
                        llButtomRoot.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取消息通知的数量
     */
    private void getPushMsg() {
        // Asks for the unread count of msgType 1 and only ever turns the red dot on; nothing here
        // hides it.
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_MSG_COUNT)
                .tag(context);
        getBuilder.headers(OtherUtils.getHeaderParams(context)).addParams("msgType", "1").build().execute(new StringCallbackForMe() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = ((JSONObject) JSON.parse(response));
                    if (jsonObject.getString("code").equals("000000")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String messages = jsonObject1.getString("messages");
                        // The flag arrives as a string and is compared to "true" as text.
                        if (messages.equals("true")) {
                            viewRed.setVisibility(View.VISIBLE);
                            ImageUtils.loadGifImageLocal(context,R.mipmap.iv_service_naoling2_gif,iv_msg);
                        }
                    }
                }
            }
        });
    }


    /**
     * 消息发送
     */
    private void postContent(String format,String content,String id) {

        // Content longer than 250 characters shows a toast and sends nothing, and no loading
        // dialog is shown.
        if (content.length() > 250) {
            ToastManager.shortToast(context, "" + getText(R.string.text_max_lenth));
            return;
        }

        // The dialog shown here is dismissed in both callbacks, so a failed request does not leave
        // it showing.
        LoadingDialog.showDialog((Activity) context);

        PostFormBuilder postBuilder = (PostFormBuilder) OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_SERVICE_ASK);
        postBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("content", content)
                .addParams("batchId", batchId)
                .addParams("format", format)
                .addParams("id",id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (reViewInfo == null) return;
                        reViewInfo.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (reViewInfo == null) return;
                        reViewInfo.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // A response with the expected code resets the paging and reloads the
                        // list; any other code shows the server message as a toast.
                        if (jsonObject.getString("code").equals("000000")) {
                            etInput.setText("");
                            pageNumber = 1;
                            getDataForInfos();
                        }else {
                            ToastManager.shortToast(context,jsonObject.getString("message"));
                        }
                    }
                });

    }

    /**
     * Asks for the camera permission; requestEach emits one result for it, and only a grant opens
     * the photo panel.
     */
    private void requestPermissions() {
        //检查当前摄像头权限
        new RxPermissions(this).requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Denial sets isCamera back to false, so a later grant is needed before
                        // the panel opens again.
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.CAMERA)) {
                                isCamera = true;
                            }
                            if (isCamera) {
                                loadAdd();
                            }
                        } else {
                            if (permission.name.equals(Manifest.permission.CAMERA)) {
                                isCamera = false;
                            }
                            ToastManager.shortToast(context, "permission is denied");
                        }
                    }
                });
    }

    /**
     * Toggles the photo panel; opening it first clears focus and hides the keyboard so the panel
     * is not covered.
     */
    private void loadAdd() {
        etInput.clearFocus();
        if (!isShowUpdateImg) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            llButtom.setVisibility(View.VISIBLE);
            isShowUpdateImg = true;
        } else {
            llButtom.setVisibility(View.GONE);
            isShowUpdateImg = false;
        }
    }

    /**
     * 显示弹窗
     */
    private void loadDialogForComment(String img) {
        // Shows the given string as the dialog text with setImg(false).
        final DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
        dialogForBaseTip.setTextInfos(img);
        dialogForBaseTip.setImg(false);
        dialogForBaseTip.show();
    }

    private void loadPhoto() {
        // The pick result arrives with IMAGE_REQUEST_CODE and goes on to the crop step.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch does not check resultCode: it tries the expected file and does nothing
        // if no bitmap can be loaded from it.
        if (requestCode == 1) {
            String path = "/sdcard/" + ConstantConfig.URI_ROOT + "/img/" + fileName;
            bitmap = OtherUtils.loadBitmap(path);
            if (bitmap != null) {
                setImgSomeThing(bitmap, 1);
            }
        }
        // A cancelled pick gives null data, so no crop is started.
        if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            startPhotoZoom(data.getData());
        }
        if (requestCode == RESULT_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // The crop step writes its output to imageCropUri, because it is started with
                // return-data false. The image is read from that file, not from the result Intent.
                // A cancelled crop leaves an earlier crop's file there, so it is not read.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageCropUri));
                if (bitmap != null) {
                    setImgSomeThing(bitmap, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置图片间的一些关系
     * 上传
     */
    private void setImgSomeThing(Bitmap bitmap, int which) {
        // A new random name is drawn for every image, so each upload gets its own storage key.
        imgName = OtherUtils.getRandom();//随机名
        //压缩缩放图片
        String fileImgPath;
        // which 1 is a camera photo, scaled and rotated against the original file at fileName; any
        // other value is the cropped image, scaled only.
        if (which == 1) {//拍照
            fileImgPath = OtherUtils.setImg(OtherUtils.zoomImgAndRotate(bitmap, "/sdcard/" + ConstantConfig.URI_ROOT + "/img/" + fileName), imgName);
        } else {//相册
            fileImgPath = OtherUtils.setImg(OtherUtils.zoomImg(bitmap), imgName);
        }
        // Stored in a field because uploadImgAliYun, which runs later on another thread, reads it
        // from there.
        fileNameUpload = fileImgPath;
        uploadImg();
    }

    private void uploadImg() {
        // Asks the app server for storage upload credentials under the message_center prefix; the
        // image is sent only after these arrive.
        PostFormBuilder postBuilder = (PostFormBuilder) OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_IMG_UPLOAD);

        postBuilder.headers(OtherUtils.getHeaderParams(context)).addParams("prefix", upload_type)
                .tag(context)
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
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            final UploadInfos uploadInfos = JSON.parseObject(jsonObject1.toString(), UploadInfos.class);
                            // The storage POST is started from a new thread with the parsed
                            // credentials; the enqueue inside it returns without waiting for the
                            // upload.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImgAliYun(uploadInfos);//上传图片到aliyun
                                }
                            }).start();
                        }
                    }
                });
    }

    private void uploadImgAliYun(UploadInfos uploadInfos) {
        // With server S, prefix P and name N, the object URL is S/P/N.jpg, and the form key below
        // is P/N.jpg, so the posted URL matches the stored object.
        String objectUrl = uploadInfos.getAliyunserverURL() + "/" + uploadInfos.getPrefix() + "/" + imgName + ".jpg";
        // Reads the file at fileNameUpload and uses the current imgName, so both fields must still
        // hold this image's values when this runs.
        final RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(fileNameUpload));
        // Policy-signed form upload: the access key id, policy, signature and key fields go before
        // the file part.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", uploadInfos.getOSSAccessKeyId())
                .addFormDataPart("policy", uploadInfos.getPolicy())
                .addFormDataPart("Signature", uploadInfos.getSignature())
                .addFormDataPart("key", uploadInfos.getPrefix() + "/" + imgName + ".jpg")
                .addFormDataPart("file", imgName, fileBody)
                .build();
        LogUtils.e("222", "图片名字========" + uploadInfos.getAliyunserverURL() + "/" + uploadInfos.getPrefix() + "/" + imgName + ".jpg");
        // The form is posted to the server URL itself; the object path is carried only in the key
        // field.
        final Request request = new Request.Builder().url(uploadInfos.getAliyunserverURL())
                .post(requestBody)
                .build();
        try {
            new OkHttpClient().newCall(request)
                    .enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // The image message is posted on any HTTP response, whatever its
                            // status, on the main thread. Only a transport failure skips sending it.
                            runOnUiThread(() -> postContent("image",objectUrl,""));
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 裁剪
     */
    public void startPhotoZoom(Uri uri) {
        // Crop intent whose result comes back with RESULT_REQUEST_CODE and whose output is written
        // to imageCropUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);// no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no events are delivered after the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(ServiceRefreshEvent event) {
        // Flag 1 restarts the list at page 1; any other flag reloads the header and asks for the
        // list at the current pageNumber, which is not reset.
        if (event.getFlag() == 1){
            this.pageNumber = 1;
            getDataForInfos();
        }else {
            getDataForHeader();
            getDataForInfos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ServiceOrderRefreshEvent event){
        // Posts the order id from the event as an order message; on success the list reloads from
        // page 1.
        postContent("order",event.getOrderId(),"");
    }

    /**
     * 点击qa中的某一项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qeTwoClick(FormatDataBean.QuestionsBean questionsBean){
        // Same post as a header module tap, but with the question's content and id.
        postContent("qa",questionsBean.getContent(),questionsBean.getId());
    }

}
