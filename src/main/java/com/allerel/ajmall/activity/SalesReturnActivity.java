/*
 * Runs the screen where a user files a return for an order. It loads the order's return data from
 * the server, lets the user pick goods and reasons through dialogs, type a description and attach
 * photos, then submits it all. getData fills the goods, reason and photo lists and the form. The
 * dismiss listeners of the goods and reason dialogs rebuild orderSkuQuantityJson and
 * orderReasonCode from the items whose selected value is "true". Each picked photo is scaled, then
 * written and uploaded in two network steps off the main thread, and handler_upload brings each
 * result back to the main thread. commitInfos validates and sends the built strings together with
 * the comma-joined photo URLs.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.adapter.SalesReturnGoodsListHorAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.bean.SalesReturnBean;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.bean.SalesReturnSubMoney;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForReturnGoodsList;
import com.allerel.ajmall.view.widget.DialogForReturnGoodsReason;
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
 * context comes from BaseActivity; initListeners uses imgAdapterForPhoto, which initView creates,
 * so initListeners must run after initView.
 */
public class SalesReturnActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;      //标题栏布局
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;                  //时钟
    @BindView(R.id.tv_call)
    TextView tvCall;                    //呼叫客服
    @BindView(R.id.iv_left5)
    ImageView ivLeft5;                   //箭头
    @BindView(R.id.tv_view)
    TextView tvView;                     //查看
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;                   //箭头2
    @BindView(R.id.iv_left4)
    ImageView ivLeft4;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;               //钱
    @BindView(R.id.tv_money)
    TextView tvMoney;                   //钱
    @BindView(R.id.ll_arrow_reason)
    LinearLayout llArrowReason;        //箭头3 图片
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;                  //箭头
    @BindView(R.id.tv_reason)
    TextView tvReason;                  //原因
    @BindView(R.id.tv_return_goods)
    TextView tv_return_goods;                   //选择退货商品提示
    @BindView(R.id.ll_arrow_goods)
    LinearLayout llArrowGoods;              //弹出框用来选择要退货的商品
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;                       //提示的箭头
    @BindView(R.id.ll_left3)
    LinearLayout llLeft3;                    //选择退货商品提示
    @BindView(R.id.tv_title3)
    TextView tvTitle3;                      //更多
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;                     //右箭头
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;                   //退货商品列表
    @BindView(R.id.et_infos)
    EditText etInfos;                       //输入框
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;                      //自己输入的个数
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;                      //上传的照片
    @BindView(R.id.tv_tip_btn)
    TextView tv_tip_btn;                          //上传的照片提示
    @BindView(R.id.rl_btn_img)
    RelativeLayout rlBtnImg;                           //上传照片
    @BindView(R.id.iv_load)
    ImageView ivLoad;                              //上传照片
    @BindView(R.id.btn_check)
    Button btnCheck;                               //提交审核
    @BindView(R.id.rl_btn_buttom)
    RelativeLayout rlBtnButtom;
    @BindView(R.id.srv_infos)
    ScrollView srvInfos;                   //滚动区域
    /**
     * Keys under which callers put extras; initData reads EDIT_RETURN_ORDERID and BASE_ID as
     * strings and keeps the empty default when either is absent.
     */
    public final static String EDIT_RETURN_ORDERID = "editReturnOrderId";
    public final static String BASE_ID = "base_id";    //订单id
    public final static String SOURCE_SCENE = "sourceScene";
    public final static String SOURCE_PARAM = "sourceParam";
    /**
     * Sent as orderUniqueId with every request; getData replaces it with the server's value once
     * the order loads, so later calls use that one.
     */
    private String orderId = "";                        //页面传过来的订单id
    private String editReturnOrderId = "";              //页面传过来的退货订单id
    private SalesReturnBean salesReturnBean;            //订单退货基础信息
    private List<SalesReturnBean.ReasonsBean> mListReason = new ArrayList<>();    //退货商品原因，详情在实体类中
    private List<SalesReturnBean.ReasonsBean> mListReasonSelect = new ArrayList<>();    //选中的退货商品原因
    private SalesReturnGoodsListHorAdapter salesReturnGoodsListHorAdapter;    //商品adapter
    private List<SalesReturnGoodsItem> mListGoods = new ArrayList<>();    //退货商品，详情在实体类中
    private List<SalesReturnGoodsItem> mListGoodsSelect = new ArrayList<>();    //选中的退货商品，详情在实体类中
    /**
     * JSON array text built by loadGoodsList; stays empty until then, and commitInfos refuses to
     * submit while it is empty.
     */
    private String orderSkuQuantityJson = "";           //商品id 以及数量
    /**
     * Comma-joined reason codes, taken from the server on first load and rebuilt from the selected
     * reasons after the reason dialog is confirmed.
     */
    private String orderReasonCode = "";                //原因 code
    private String imgListStr = "";                     //上传完成的图片地址链接拼接
    /**
     * Set to 1 by the goods dialog's confirm callback and not reset here, so after the first
     * confirmation every later dismissal of a goods dialog rebuilds the selection.
     */
    private int flagGoodsStatus = 0;                              //是否确定选中的商品list
    /**
     * Same scheme as flagGoodsStatus, for the reason dialog.
     */
    private int flagReasonStatus = 0;                              //是否确定选中的退货原因
    private DialogForReturnGoodsReason dialogForReturnGoodsReason;    //弹出框，选择退货理由
    private ImgAdapterForPhoto imgAdapterForPhoto;    //上传的图片adapter
    /**
     * Paths of all photos counted as present or pending: server photos from getData plus each
     * picked path; its size minus the size of imgUrlList is the number of uploads still
     * outstanding.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();          //调用的手机相册地址
    /**
     * Replaced by the server's maxCertCount in getData; it caps how many more photos the picker
     * may return.
     */
    private int MAX_PHOTO = 20;                                    //默认最多可以上传的图片
    /**
     * Request code passed to the image picker and matched in onActivityResult.
     */
    private final static int REQUEST_CODE = 17;
    /**
     * Same list the photo adapter shows and PhotoViewActivity receives; its order must match
     * mPhotos so that onDel removes the right pair.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();  //所有的图片集合，上传的 以及手机相册选择的上传串成功，都放到这里

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_return;
    }

    @Override
    protected void initData() {
        // Absent extras leave the empty-string defaults, which are still sent to the server as
        // parameters.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.getString(BASE_ID) != null) {
                orderId = b.getString(BASE_ID);
            }
            if (b.getString(EDIT_RETURN_ORDERID) != null) {
                editReturnOrderId = b.getString(EDIT_RETURN_ORDERID);
            }
        }

        //商品列表
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.addItemDecoration(new SpaceItemNoFirstLast(context, 30));
        // The adapter shows mListGoodsSelect itself, so loadGoodsList only clears and refills that
        // list and then notifies.
        salesReturnGoodsListHorAdapter = new SalesReturnGoodsListHorAdapter(context, mListGoodsSelect);
        rvGoods.setAdapter(salesReturnGoodsListHorAdapter);
        // getData is asynchronous; the lists it fills stay empty until its response arrives.
        getData();
        initReasonDialog();
    }

    private void doPointForPager(String id) {
        // Records a page event under the given id; the other arguments are fixed for this screen.
        PointUtils.loadInPagerInfos(context, id, "1480", "return-and-refund");
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.sales_retun_title);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0025002");
                finish();
            }
        });

        //初始化方块大小
        final LinearLayout.LayoutParams rl2 = (LinearLayout.LayoutParams) rlBtnImg.getLayoutParams();
        // The add-photo square takes 14/75 of the screen width, e.g. 1080 * 14 / 75 = 201 pixels
        // with integer division, and the height is set equal to it.
        int width = OtherUtils.getScreenWidth(context) * 14 / 75;
        rl2.width = width;
        rl2.height = width;
        rlBtnImg.setLayoutParams(rl2);

        //图片列表
        imgAdapterForPhoto = new ImgAdapterForPhoto(context, imgUrlList);
        imgAdapterForPhoto.setShowClose(true);
        // Guard so the decoration is added only once if initView runs again on the same view.
        if (rv_photo.getItemDecorationCount() == 0) {
            rv_photo.addItemDecoration(new GridSpacingItemDecoration6(1));
        }
        rv_photo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_photo.setAdapter(imgAdapterForPhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-null result with this request code is processed; the picker returns its paths
        // under the "select_result" extra.
        if (requestCode == REQUEST_CODE && intent != null) {
            LoadingDialog.showDialog((Activity) context, false);
            List<String> images = intent.getStringArrayListExtra("select_result");
            // All picked paths are counted up front so the handler knows how many uploads are
            // pending before any of them finish.
            mPhotos.addAll(images);
            for (int i = 0; i < images.size(); i++) {
                try {
                    final String path = images.get(i);
                    // Scaling runs here on the main thread; only writing the file and the network
                    // work happen on the worker thread.
                    final Bitmap bitmap = OtherUtils.zoomImg(path);
                    final String fileName = OtherUtils.getRandom();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            // The suffix is the text after the last dot, e.g. "IMG_1.photo.png"
                            // gives "png"; a path with no dot yields the whole path.
                            String[] s = path.split("\\.");
                            String fileSuffix = s[s.length - 1];
                            final String ImagePath = OtherUtils.setImg(bitmap, fileName, fileSuffix);
                            getUploadParams(ImagePath, fileName, fileSuffix);
                        }
                    };
                    new Thread(r).start();
                } catch (Exception e) {
                    LoadingDialog.dismiss((Activity) context);
                    ToastManager.shortToast(context, "fail!");
                    notifyUploadFailed();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages and nulling the field stops late upload callbacks from touching
        // the views; those callbacks check the field for null before sending.
        if (handler_upload != null) {
            handler_upload.removeMessages(1);
            handler_upload.removeMessages(2);
            handler_upload.removeCallbacks(null);
            handler_upload = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("0025001");
    }

    @Override
    protected void initListeners() {
        //监听字符串长度，改变页面TextView显示内容
        etInfos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 500 characters remain, e.g. 120 typed gives "380/500".
                tvMaxNum.setText((500 - s.length()) + "/500");
            }
        });

        //删除和点击 监听
        imgAdapterForPhoto.setiCallBack(new ImgAdapterForPhoto.ICallBack() {
            @Override
            public void onClick(int position) {
                // The viewer gets the full URL list and the tapped index, with save and delete
                // shown.
                Bundle b = new Bundle();
                b.putInt("isShowSave", 1);
                b.putInt("isShowDel", 1);
                b.putInt("currentPosition", position);
                b.putStringArrayList("urls", imgUrlList);
                OtherUtils.openActivity(context, PhotoViewActivity.class, b);
            }

            @Override
            public void onDel(int position) {
                // mPhotos and imgUrlList are removed at the same index, so they must stay in the
                // same order; the size checks skip any list too short for the position.
                if (mPhotos.size() >= (position + 1)) {
                    mPhotos.remove(position);
                }
                if (imgUrlList.size() >= (position + 1)) {
                    imgUrlList.remove(position);
                }
                tv_tip_btn.setText(imgUrlList.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.notifyDataSetChanged();
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0025003");
                commitInfos();
            }
        });

        rlBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When full the tap does nothing; otherwise the picker may return only the free
                // slots, e.g. 20 allowed with 18 present allows 2.
                if (imgUrlList.size() >= MAX_PHOTO) {
                    return;
                }
                loadPhoto(MAX_PHOTO - imgUrlList.size());
            }
        });

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The actions come from the server in getData or loadGoodsMoney; until they
                // arrive, taps are ignored.
                if (bottomAction != null) {
                    AdverUtils.toAdverForObj(context, bottomAction);
                }
            }
        });
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundTipAction != null) {
                    AdverUtils.toAdverForObj(context, refundTipAction);
                }
            }
        });

        llArrowReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason dialog is built once in initData and reused, while the goods dialog
                // below is built anew on each tap.
                dialogForReturnGoodsReason.show();
            }
        });

        llArrowGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Given the full goods list; the dismiss listener rebuilds the selection from that
                // list's selected items.
                DialogForReturnGoodsList dialogForReturnGoodsList = new DialogForReturnGoodsList(context, mListGoods);
                dialogForReturnGoodsList.show();
                dialogForReturnGoodsList.setiCallBack(new DialogForReturnGoodsList.ICallBack() {
                    @Override
                    public void onClick() {
                        flagGoodsStatus=1;
                    }
                });
                dialogForReturnGoodsList.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(flagGoodsStatus==1){
                            // Cleared first because loadGoodsList only appends to it.
                            mListGoodsSelect.clear();
                            // true keeps the quantities chosen in the dialog and asks the server
                            // for a new refund amount.
                            loadGoodsList(true);
                        }
                    }
                });
            }
        });
    }

    private void initReasonDialog() {
        dialogForReturnGoodsReason = new DialogForReturnGoodsReason(context, mListReason);
        dialogForReturnGoodsReason.setiCallBack(new DialogForReturnGoodsReason.ICallBack() {
            @Override
            public void onClick() {
                flagReasonStatus = 1;
            }
        });
        dialogForReturnGoodsReason.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (flagReasonStatus == 1) {
                    // Cleared first because loadReasonInfos only appends to it; false makes it use
                    // the reasons selected in the dialog rather than the server's values.
                    mListReasonSelect.clear();
                    loadReasonInfos(false);
                }
            }
        });
    }

    /**
     * Upload callbacks run on an OkHttp background thread. They post what == 1 (with the uploaded
     * URL) or what == 2 (a failed upload) here so that the count, the list and the dialog are
     * updated on the main thread.
     */
    private Handler handler_upload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A failure drops the last entry of mPhotos, but only while uploads are outstanding,
            // so the pending count falls by one; e.g. 3 loaded plus 2 picked gives 5 against 3,
            // one success makes it 5 against 4, and one failure makes it 4 against 4, so the
            // dialog closes.
            if (msg.what == 2 && mPhotos.size() > imgUrlList.size()) {
                mPhotos.remove(mPhotos.size() - 1);
            }
            if (msg.what == 1) {
                imgUrlList.add((String) msg.obj);
            }
            if (msg.what == 1 || msg.what == 2) {
                tv_tip_btn.setText(imgUrlList.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.notifyDataSetChanged();
                //所有图片都上传完成后关闭加载框
                if (imgUrlList.size() == mPhotos.size()) {
                    LoadingDialog.dismiss((Activity) context);
                }
            }
        }
    };
    /**
     * Click targets for the customer-service text and the refund tip, set from server responses
     * and passed to AdverUtils.
     */
    private ActionPagerBean bottomAction;
    private ActionPagerBean refundTipAction;

    private void notifyUploadFailed() {
        // Used by every failure path; does nothing once onDestroy has cleared the handler.
        Handler handler = handler_upload;
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 获取请求参数
     */
    private void getUploadParams(final String filePath, final String fileName, String fileSuffix) {
        // First upload step: asks the server for the destination URL and form fields for one file,
        // sending the order id and file suffix; it is called from the worker thread started in
        // onActivityResult.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SALE_RETURN_UPLOAD_IMG)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderId)
                .addParams("fileSuffix", fileSuffix)
                .addParams("type", "1")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body also counts as a failure, so the pending count stays
                        // correct.
                        if (TextUtils.isEmpty(responseBody)) {
                            notifyUploadFailed();
                            return;
                        }

                        JSONObject json = JSON.parseObject(responseBody);
                        // Any other result code leaves the photo unuploaded and drops it from
                        // the pending count.
                        if (json.getString("code").equals("000000")) {
                            String data = json.getJSONObject("data").toString();
                            final GetUploadParams uploadParams = JSON.parseObject(data, GetUploadParams.class);
                            // The returned fields and URL go straight to the second step together
                            // with the local file.
                            uploadImgAliYun(uploadParams, filePath, fileName);
                        } else {
                            notifyUploadFailed();
                        }
                    }
                });
    }

    /**
     * 阿里云图片上传
     */
    private void uploadImgAliYun(final GetUploadParams upload, String filePath, String fileName) {
        // The part is labelled image/jpg whatever the file suffix was.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(filePath));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<GetUploadParams.ParamsBean> params = upload.getParams();
        // Server-given key/value fields go first, in their given order, then the file part named
        // "file" with the random file name.
        for (int i = 0; i < params.size(); i++) {
            builder.addFormDataPart(params.get(i).getKey(), params.get(i).getValue());
        }
        builder.addFormDataPart("file", fileName, fileBody);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(upload.getUploadUrl())//地址
                .post(requestBody)//添加请求体
                .build();
        try {
            // enqueue runs the call on OkHttp's own threads, so both callbacks below run off the
            // main thread.
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure reports the photo as failed, the same as a non-200 status
                    // below.
                    LoadingDialog.dismiss((Activity) context);
                    notifyUploadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    int statueCode = response.code();
                    if (statueCode == 200) {
                        // The access URL is recorded only on HTTP 200. It is added on the main
                        // thread, and the list is the same one the photo adapter displays.
                        // The field is copied to a local first, so that onDestroy setting it to
                        // null between the check and the send cannot cause a null dereference.
                        Handler handler = handler_upload;
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(1, upload.getAccessUrl()));
                        }
                    } else {
                        notifyUploadFailed();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 提交退货信息
     */
    private void commitInfos() {
        //退货商品
        if (TextUtils.isEmpty(orderSkuQuantityJson)) {
            ToastManager.shortToast(context, getText(R.string.sales_retun_goods_dialog).toString());
            return;
        }
        //退货原因
        if (TextUtils.isEmpty(orderReasonCode)) {
            ToastManager.shortToast(context, getText(R.string.sales_retun_goods_reason_dialog).toString());
            return;
        }
        String applyDesc = etInfos.getText().toString();
        if (TextUtils.isEmpty(applyDesc)) {
            ToastManager.shortToast(context, R.string.sales_retun_goods_infos);
            return;
        }

        // URLs are joined with commas and no spaces, e.g. [a, b] gives "a,b".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == 0) {
                sb.append(imgUrlList.get(i));
            } else {
                sb.append("," + imgUrlList.get(i));
            }
        }

        // Photos still uploading are not yet in imgUrlList, so they are not sent.
        imgListStr = sb.toString();
        if (TextUtils.isEmpty(imgListStr)) {
            ToastManager.shortToast(context, R.string.sales_retun_goods_upload_img);
            return;
        }

        //提交
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_SALE_RETURN_COMMIT)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderId)
                .addParams("reasonCodes", orderReasonCode)
                .addParams("orderSkuQuantityJson", orderSkuQuantityJson)
                .addParams("applyDesc", applyDesc)
                .addParams("certUrls", imgListStr)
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

                        JSONObject json = JSON.parseObject(responseBody);
                        // On success with a non-empty returnOrderId, the details screen opens for
                        // that id and this screen closes; the server message is shown as a toast
                        // in either case.
                        if (json.getString("code").equals("000000")) {
                            String data = json.getJSONObject("data").getString("returnOrderId");
                            if (!TextUtils.isEmpty(data)) {
                                Bundle b = new Bundle();
                                b.putString("returnOrderId", data);
                                OtherUtils.openActivity(context, SalesReturnDetailsActivity.class, b);
                                finish();
                            }
                        }

                        ToastManager.shortToast(context, json.getString("message"));
                    }
                });
    }

    /**
     * 初始化订单基础数据
     */
    private void getData() {
        // Sends both ids; the response carries the goods, reasons, prefilled description and
        // photos that the code below applies to the form.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SALE_RETURN)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderId)
                .addParams("editReturnOrderId", editReturnOrderId)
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
                        JSONObject json = JSON.parseObject(responseBody);
                        if (json.getString("code").equals("000000")) {
                            JSONObject data = json.getJSONObject("data");
                            String s = data.toString();
                            salesReturnBean = JSON.parseObject(s, SalesReturnBean.class);

                            // From here on, later requests use the server's order id.
                            orderId = salesReturnBean.getOrderUniqueId();

                            // The photo count shown below uses this new limit.
                            MAX_PHOTO = salesReturnBean.getMaxCertCount();

                            //商品
                            List<SalesReturnGoodsItem> list = salesReturnBean.getOrderSkus();
                            mListGoods.addAll(list);
                            // false marks the first load: each selected item gets its full
                            // quantity and the server's refund amount is kept, so no recalculation
                            // is requested.
                            loadGoodsList(false);

                            //退货价格
                            String s2 = salesReturnBean.getRefundAmount();
                            tvMoney.setText(s2);

                            //tip
                            String refundTip = salesReturnBean.getRefundTip();
                            tvView.setText(Html.fromHtml(refundTip));
                            refundTipAction = salesReturnBean.getRefundTipAction();
                            //退货原因
                            List<SalesReturnBean.ReasonsBean> list2 = salesReturnBean.getReasons();
                            mListReason.addAll(list2);
                            // true makes the reason codes and text come from the server fields
                            // instead of from the selected items.
                            loadReasonInfos(true);

                            //输入文字
                            String applyDesc = salesReturnBean.getApplyDesc();
                            if (!TextUtils.isEmpty(applyDesc)) {
                                etInfos.setText(applyDesc);
                                etInfos.setSelection(applyDesc.length());
                            }

                            //图片
                            List<String> certUrls = salesReturnBean.getCertUrls();
                            mPhotos.addAll(certUrls);
                            // Both lists get the same existing URLs, so their sizes match and no
                            // upload counts as pending.
                            imgUrlList.addAll(certUrls);
                            imgAdapterForPhoto.notifyDataSetChanged();
                            tv_tip_btn.setText(imgUrlList.size() + "/" + MAX_PHOTO);

                            //底层 tip ， 呼叫客服
                            String bottomTip = salesReturnBean.getBottomTip();
                            tvCall.setText(Html.fromHtml(bottomTip));
                            bottomAction = salesReturnBean.getBottomAction();
                        }
                    }
                });
    }

    /**
     * 加载商品列表
     */
    private void loadGoodsList(boolean isCanMoney) {
        // Builds one object per item whose selected value is the string "true", e.g. two items
        // with quantities 2 and 1 give [{orderSkuUniqueId:…,quantity:2},{…,quantity:1}]; it
        // appends to mListGoodsSelect, so callers that reload clear that list first.
        JSONArray array = new JSONArray();
        for (int i = 0; i < mListGoods.size(); i++) {
            if (mListGoods.get(i).getSelected().equals("true")) {
                SalesReturnGoodsItem salesReturnGoodsItem = mListGoods.get(i);
                if (!isCanMoney) {//首次进入页面，全部的都选中，显示全部的金额
                    salesReturnGoodsItem.setQuantity_select(salesReturnGoodsItem.getQuantity());
                }
                mListGoodsSelect.add(salesReturnGoodsItem);
                JSONObject js = new JSONObject();
                js.put("orderSkuUniqueId", mListGoods.get(i).getOrderSkuUniqueId());
                js.put("quantity", mListGoods.get(i).getQuantity_select());
                array.add(js);
            }
        }
        // Stored for loadGoodsMoney and commitInfos.
        orderSkuQuantityJson = array.toString();

        //重新选择商品后才重新计算金额
        if (isCanMoney) {
            loadGoodsMoney();
        }

        //如果有选中的商品展示
        if (mListGoodsSelect.size() > 0) {
            salesReturnGoodsListHorAdapter.notifyDataSetChanged();
            // The count replaces the X in the string resource, e.g. 3 selected items puts 3 where
            // X was.
            String s = getText(R.string.retrun_goods_item_size).toString().replace("X", mListGoodsSelect.size() + "");
            tv_return_goods.setText(s);
            rvGoods.setVisibility(View.VISIBLE);
        } else {
            tv_return_goods.setText(getText(R.string.please_select_tip_text).toString());
            rvGoods.setVisibility(View.GONE);
        }
    }

    /**
     * 重新计算商品金额
     */
    private void loadGoodsMoney() {
        // Sends the current selection; on success it updates the refund amount, tip text and tip
        // action, and on any failure the previous values stay.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_SALE_RETURN_GOODS_MONEY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderId)//               ID  订单ID
                .addParams("orderSkuQuantityJson", orderSkuQuantityJson)//  退货商品
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }

                        JSONObject json = JSON.parseObject(responseBody);
                        if (json.getString("code").equals("000000")) {
                            JSONObject data = json.getJSONObject("data");
                            String s = data.toString();
                            SalesReturnSubMoney salesReturnSubMoney = JSON.parseObject(s, SalesReturnSubMoney.class);

                            //退货价格
                            String s2 = salesReturnSubMoney.getRefundAmount();
                            tvMoney.setText(s2);

                            //tip
                            String refundTip = salesReturnSubMoney.getRefundTip();
                            tvView.setText(Html.fromHtml(refundTip));
                            refundTipAction = salesReturnSubMoney.getRefundTipAction();
                        }
                    }
                });
    }

    /**
     * 加载商品原因信息
     */
    private void loadReasonInfos(boolean isInit) {
        StringBuffer sb = new StringBuffer();
        StringBuffer cb = new StringBuffer();
        for (int i = 0; i < mListReason.size(); i++) {
            // Selection is a string comparison with "true".
            if (mListReason.get(i).getSelected().equals("true")) {//是否选中
                // Names are joined with a comma and a space for display, and codes with a bare
                // comma for the server, e.g. codes A and B give "A,B".
                if (TextUtils.isEmpty(sb)) {
                    sb.append(mListReason.get(i).getReason());
                    cb.append(mListReason.get(i).getCode());
                } else {
                    sb.append(", " + mListReason.get(i).getReason());
                    cb.append("," + mListReason.get(i).getCode());
                }
                mListReasonSelect.add(mListReason.get(i));
            }
        }

        if (isInit) {
            // On first load the server's own reason codes and description are used, although
            // mListReasonSelect is still filled from the flags above.
            orderReasonCode = salesReturnBean.getReasonCodes();
            tvReason.setText(salesReturnBean.getReasonDesc());
        } else {
            orderReasonCode = cb.toString();
            // With nothing selected the code becomes empty, so commitInfos will ask for a reason.
            if (mListReasonSelect.size() > 0) {
                tvReason.setText(sb.toString());
            } else {
                tvReason.setText("");
            }
        }
    }

    /**
     * 加载图片相册控件
     */
    private void loadPhoto(int number) {
        // number caps how many images the picker lets the user take or choose; the result arrives
        // in onActivityResult with REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .canPreview(true) //设置是否可以预览图片
                .setMaxSelectCount(number) // 图片的最大选择数量
                .start(this, REQUEST_CODE); // 打开相册
    }

}
