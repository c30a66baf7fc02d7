/*
 * Lets the user enter or view the return shipment for one return order: the carrier, the tracking
 * number, the sender address and up to a limit of proof photos. getData loads the order's shipping
 * details by returnOrderId and fills the screen. An address picked elsewhere arrives through an
 * AddrSelectEvent. The scanner result and the photo picker result both come back through
 * onActivityResult. Each picked photo goes through a worker thread, then getUploadParams for
 * signed fields, then uploadImgAliYun, and finally handler_upload, which appends the public URL to
 * imgUrlList. The adapter, the photo viewer and saveShip all share that one list. When the is_read
 * extra is "true", the screen is view-only.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.bean.ReturnShipBean;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.event.ReturnFinishPageEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForPayGoodsList;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.functions.Consumer;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退货退款 填写寄回物流
 */
public class SalesReturnShipActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.iv_arrow_addr)
    ImageView ivArrowAddr;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_qrcode)
    TextView tvQrcode;
    @BindView(R.id.tv_company_tip)
    TextView tvCompanyTip;
    @BindView(R.id.tv_code_tip)
    TextView tvCodeTip;
    @BindView(R.id.tv_user_addr_tip)
    TextView tvUserAddrTip;
    @BindView(R.id.tv_img_tip)
    TextView tv_img_tip;
    @BindView(R.id.iv_left5)
    ImageView ivLeft5;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_warehouse_details)
    TextView tvWarehouseDetails;
    @BindView(R.id.tv_warehouse2)
    TextView tvWarehouse2;
    @BindView(R.id.tv_warehouse_details2)
    TextView tvWarehouseDetails2;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.rl_btn_img)
    RelativeLayout rlBtnImg;
    @BindView(R.id.rl_btn_buttom)
    RelativeLayout rlBtnButtom;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.rl_warn)
    LinearLayout rlWarn;
    @BindView(R.id.tv_tip_btn)
    TextView tvTipBtn;
    @BindView(R.id.iv_arrow_goods)
    ImageView ivArrowGoods;
    @BindView(R.id.rl_view_goods)
    RelativeLayout rl_view_goods;

    /**
     * Sent as returnOrderId on every request this screen makes; it stays empty when the intent has
     * no extras.
     */
    private String returnOrderId = "";

    /**
     * Extra key used both to read the incoming order id and to pass it on to the details page
     * after saving.
     */
    public static final String RETURNORDERID = "returnOrderId";
    /**
     * Filled from the detail response and shown by dialogForPayGoodsList; that dialog stays null
     * until the details load, so tapping the goods row does nothing before then.
     */
    private List<PayProductListBean> mListGoods = new ArrayList<>();
    private DialogForPayGoodsList dialogForPayGoodsList;
    /**
     * Sent as userAddressUniqueId on save; set by the detail response and by any later
     * AddrSelectEvent, whichever came last.
     */
    private String addressId = "";
    private ImgAdapterForPhoto imgAdapterForPhoto;
    /**
     * Holds the uploaded URLs plus the local paths picked in the current batch; its size is the
     * target that handler_upload compares against to know the batch is done.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Defaults to 3 and is replaced by the server's maxCertCount whenever that value is nonzero.
     */
    private int MAX_PHOTO = 3;
    private String imgListStr = "";
    /**
     * Only the exact string "true" switches the screen to view-only; any other value leaves it
     * editable.
     */
    private String isRead = "false";
    public static final String IS_READ = "is_read";

    /**
     * Request code 1 for the scanner; the picker uses 0x11 (17), so onActivityResult can tell the
     * two results apart.
     */
    private int REQUEST_CODE_SCAN = 1;
    private static final int REQUEST_CODE = 0x00000011;
    /**
     * The same list instance is handed to the adapter and to the photo viewer bundle, so it is
     * changed in place and the adapter is then notified.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    /**
     * Uploads finish on OkHttp background threads, so they post message 1 with the uploaded URL
     * here to update the list, the counter and the adapter on the main thread. The loading dialog
     * closes only once every selected photo has an uploaded URL, i.e. when imgUrlList has caught
     * up with mPhotos; a failed upload never adds a URL, so the count stays short (a failure
     * closes the dialog itself).
     */
    private Handler handler_upload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                imgUrlList.add((String) msg.obj);
                tvTipBtn.setText(imgUrlList.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.setShowClose(true);
                imgAdapterForPhoto.notifyDataSetChanged();

                if (imgUrlList.size() == mPhotos.size()) {//上传完毕
                    LoadingDialog.dismiss((Activity) context);
                }
            }
        }
    };
    /**
     * Target opened when tvCall is tapped; it stays null until the details load, and until then
     * the tap is ignored.
     */
    private ActionPagerBean bottomAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_shipping;
    }

    /**
     * Reports a page event under the given seat id; this screen uses 0027001 on start, 0027002 on
     * back and 0027003 on submit.
     */
    private void doPointForPager(String seatId) {
        PointUtils.loadInPagerInfos(context, seatId, "1480", "return-logistics");
    }

    /**
     * Reads the extras, applies view-only mode if needed, then starts loading the details.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            returnOrderId = extras.getString(RETURNORDERID);
            isRead = extras.getString(IS_READ);
        }

        if (isRead.equals("true")) {
            // View-only mode hides the address arrow, the scan entry, the photo add button and the
            // submit bar, and makes both text fields unfocusable so they cannot be edited.
            ivArrowAddr.setVisibility(View.GONE);
            et_company.setFocusable(false);
            et_company.setFocusableInTouchMode(false);
            etCode.setFocusable(false);
            etCode.setFocusableInTouchMode(false);
            llQrcode.setVisibility(View.GONE);
            tv_img_tip.setVisibility(View.GONE);
            rlBtnImg.setVisibility(View.GONE);
            rlBtnButtom.setVisibility(View.GONE);
        } else {
            ivArrowAddr.setVisibility(View.VISIBLE);
        }

        getData();
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewTitle.setTitle(R.string.retrun_goods_ship_title);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doPointForPager("0027002");

                SalesReturnShipActivity.this.finish();
            }
        });

        ivLine.setVisibility(View.GONE);
        // The add-photo button is a square 14/75 of the screen width; for example, a 1080 px
        // screen gives 1080*14/75 = 201 px.
        int w = OtherUtils.getScreenWidth(context) * 14 / 75;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBtnImg.getLayoutParams();
        params.width = w;
        params.height = w;
        rlBtnImg.setLayoutParams(params);

        // The adapter renders imgUrlList directly, which is why uploads and deletions only mutate
        // that list and then notify.
        imgAdapterForPhoto = new ImgAdapterForPhoto(context, imgUrlList);

        // Guards against stacking a second spacing decoration if this runs again on the same
        // RecyclerView.
        if (rvPhoto.getItemDecorationCount() == 0) {
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration6(1));
        }
        rvPhoto.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPhoto.setAdapter(imgAdapterForPhoto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan writes the decoded text from the "codedContent" extra into the
        // tracking number field.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                etCode.setText(content);
            }
        }

        /*------------------imgselector---------------*/
        if (requestCode == REQUEST_CODE && data != null) {
            final ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // Rebuilds mPhotos as the already-uploaded URLs followed by the new picks. For
            // example, with 1 uploaded and 2 picked the target is 3, and the dialog closes when
            // imgUrlList reaches 3.
            mPhotos.clear();
            mPhotos.addAll(imgUrlList);
            mPhotos.addAll(images);
            // One loading dialog covers the whole batch; it is closed by handler_upload or by any
            // failure path in the upload chain.
            LoadingDialog.showDialog((Activity) context, false);
            for (int i = 0; i < images.size(); i++) {
                try {
                    final String photoPath = images.get(i);
                    // Scaling happens on the main thread before the worker starts; the random
                    // filename is later reused as the multipart file name.
                    Bitmap bitmap = OtherUtils.zoomImg(photoPath);
                    final String filename = OtherUtils.getRandom();

                    Runnable saveRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The suffix is the text after the last dot; "IMG_1.jpg" gives "jpg",
                            // and a path with no dot yields the whole path. It is sent to the
                            // server as fileSuffix.
                            String[] split = photoPath.split("\\.");
                            String type = split[split.length - 1];
                            // The returned string is used from here on as the path of the file
                            // that gets uploaded.
                            String name = OtherUtils.setImg(bitmap, filename, type);
                            getUploadParams(name, filename, type);
                        }
                    };

                    new Thread(saveRunnable).start();
                } catch (Exception e) {
                    ToastManager.shortToast(context, "fail!");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Pending messages are dropped and the field is nulled; the upload callback copies the
        // field and checks it for null, so late uploads post nothing after destroy.
        if (handler_upload != null) {
            handler_upload.removeMessages(1);
            handler_upload.removeCallbacks(null);
            handler_upload = null;
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddrSelectEvent event) {
        if (event != null) {
            addressId = event.getAddressId();
            tvName.setText(event.getUserName());
            tvPhone.setText(event.getTelNumber());
            tvAddr.setText(event.getFullAddress());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("0027001");

    }

    @Override
    protected void initListeners() {
        imgAdapterForPhoto.setiCallBack(new ImgAdapterForPhoto.ICallBack() {
            @Override
            public void onClick(int position) {
                // Opens the viewer at the tapped index with save and delete enabled, passing the
                // shared URL list.
                Bundle bundle = new Bundle();
                //长按保存和删除
                bundle.putInt("isShowSave", 1);
                bundle.putInt("isShowDel", 1);
                //位置判断
                bundle.putInt("currentPosition", position);
                //地址
                bundle.putStringArrayList("urls", imgUrlList);
                OtherUtils.openActivity(SalesReturnShipActivity.this.context, PhotoViewActivity.class, bundle);
            }

            @Override
            public void onDel(int position) {
                // Both removals are bounds-checked and use the same index, which keeps the lists
                // aligned while mPhotos starts with the uploaded URLs in the same order.
                if (mPhotos.size() >= position + 1) {
                    mPhotos.remove(position);
                }

                if (imgUrlList.size() >= position + 1) {
                    imgUrlList.remove(position);
                }
                tvTipBtn.setText(imgUrlList.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.notifyDataSetChanged();
            }
        });

        llAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view-only mode the address cannot be changed.
                if (isRead.equals("true")) {
                    return;
                }

                Bundle bundle = new Bundle();
                // pageType 1 is passed to AddrManagerActivity; the chosen address comes back later
                // as an AddrSelectEvent.
                bundle.putInt("pageType", 1);
                //退货地址选择
                OtherUtils.openActivity(context, AddrManagerActivity.class, bundle);
            }
        });

        rl_view_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogForPayGoodsList != null) {
                    dialogForPayGoodsList.show();
                }
            }
        });

        llQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning needs the camera permission first; see requestPermissionsCamera.
                requestPermissionsCamera();
            }
        });

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomAction != null) {
                    AdverUtils.toAdverForObj(context, bottomAction);
                }
            }
        });

        rlBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRead.equals("true")) {
                    return;
                }
                // The picker limit is the number of remaining slots; with MAX_PHOTO 3 and 1
                // uploaded, at most 2 can be picked.
                if (imgUrlList.size() >= MAX_PHOTO) {
                    return;
                }
                loadPhoto(MAX_PHOTO - imgUrlList.size());
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit event is reported before validation, so it is logged even when
                // saveShip stops early.
                doPointForPager("0027003");
                saveShip();
            }
        });
    }


    //暂不检测是否开启权限
    private void loadPhoto(int noChooseNum) {
        // Opens a multi-select picker with a camera option, capped at noChooseNum; the chosen
        // paths arrive in onActivityResult under REQUEST_CODE as "select_result".
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .canPreview(true) //是否点击放大图片查看
                .setMaxSelectCount(noChooseNum) // 图片的最大选择数量
                .start(this, REQUEST_CODE); // 打开相册
    }

    @SuppressLint("CheckResult")
    private void requestPermissionsCamera() {
        // requestEach emits one Permission per requested name, and only CAMERA is requested here.
        // If the camera is granted but isCameraCanUse is false, nothing opens and no message is
        // shown.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {

                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (permission.name.equals(Manifest.permission.CAMERA)) {
                                //摄像授权
                                if (OtherUtils.isCameraCanUse()) {
                                    Intent intent = new Intent(context, CaptureActivity.class);
                                    ZxingConfig config = new ZxingConfig();
                                    config.setShowbottomLayout(true);//底部布局（包括闪光灯和相册）
                                    config.setPlayBeep(true);//是否播放提示音
                                    config.setShake(true);//是否震动
                                    config.setShowAlbum(true);//是否显示相册
                                    config.setShowFlashLight(true);//是否显示闪光灯
                                    intent.putExtra("zxingConfig", config);
                                    // The scan result returns to onActivityResult under
                                    // REQUEST_CODE_SCAN.
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                }
                            }
                        } else {
                            // Oups denied
                            ToastManager.shortToast(context, "请打开此应用的摄像头权限");
                        }
                    }
                });
    }

    /**
     * This asks the server for signed upload fields for one file. Only a response with code
     * "000000" goes on to the OSS upload. Any other code leaves that photo without a URL and
     * closes the loading dialog.
     */
    private void getUploadParams(String photoPath, String filename, String type) {

        // Called from the photo worker thread; the request carries the order id, the file suffix
        // and type "2".
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_SALE_RETURN_UPLOAD_IMG);
        getBuilder.headers(OtherUtils.getHeaderParams(context))
                .addParams("returnOrderId", returnOrderId)
                .addParams("fileSuffix", type)
                .addParams("type", "2")
                .build().execute(new BeanCallback(context) {


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);

                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);

                String code = jsonObject.getString("code");
                // Only code "000000" continues to the upload.
                if (code.equals("000000")) {
                    // GetUploadParams supplies the form fields, the upload URL and the access URL
                    // used by uploadImgAliYun.
                    GetUploadParams getUploadParams = JSON.parseObject(jsonObject.getJSONObject("data").toString(), GetUploadParams.class);

                    //上传阿里云oss
                    uploadImgAliYun(getUploadParams, photoPath, filename);
                } else {
                    LoadingDialog.dismiss((Activity) context);
                }
            }
        });
    }


    /**
     * Shows the loading dialog and fetches this order's shipping details; the request is tagged
     * with this context.
     */
    private void getData() {
        LoadingDialog.showDialog((Activity) context);

        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_SALE_RETURN_SHIPPING_DETAILS);
        getBuilder.tag(context).headers(OtherUtils.getHeaderParams(context))
                .addParams("returnOrderId", returnOrderId)
                .build().execute(new BeanCallback(context) {


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // The dialog is closed before parsing, so it closes whatever code comes back.
                LoadingDialog.dismiss((Activity) context);

                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");

                if (code.equals("000000")) {
                    ReturnShipBean returnShipBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ReturnShipBean.class);

                    // A maxCertCount of 0 keeps the current limit.
                    if (returnShipBean.getMaxCertCount() != 0) {
                        MAX_PHOTO = returnShipBean.getMaxCertCount();
                    }

                    // The goods are appended to the list that the dialog built on the next line
                    // displays.
                    mListGoods.addAll(returnShipBean.getReturnOrderSkuViews());
                    dialogForPayGoodsList = new DialogForPayGoodsList(context, mListGoods, 1);
                    String shippingCompany = returnShipBean.getShippingCompany();
                    String shippingCode = returnShipBean.getShippingCode();
                    et_company.setText(shippingCompany);
                    etCode.setText(shippingCode);

                    //收货地址
                    PayBean.AddressBean address = returnShipBean.getAddress();
                    if (address != null) {
                        tvName.setText(address.getUserName());
                        tvPhone.setText(address.getTelNumber());
                        tvAddr.setText(address.getFullAddress());
                        addressId = address.getAddressId();
                    }


                    // The warehouse name and address shown here are the destination the goods are
                    // shipped back to.
                    String receiptWarehouse = returnShipBean.getReceiptWarehouse();
                    tvWarehouse2.setText(receiptWarehouse);
                    String receiptAddress = returnShipBean.getReceiptAddress();
                    tvWarehouseDetails2.setText(receiptAddress);

                    // Saved proof pictures are loaded only in view-only mode, into both lists to
                    // keep their indexes aligned, with delete buttons hidden; in edit mode the
                    // photo list starts empty.
                    if (isRead.equals("true")) {
                        List<String> shippingCertPics = returnShipBean.getShippingCertPics();
                        imgUrlList.addAll(shippingCertPics);
                        mPhotos.addAll(shippingCertPics);
                        imgAdapterForPhoto.setShowClose(false);
                        imgAdapterForPhoto.notifyDataSetChanged();
                    }

                    // The counter shows uploaded over allowed, for example "2/3".
                    tvTipBtn.setText(imgUrlList.size() + "/" + MAX_PHOTO);


                    String bottomTip = returnShipBean.getBottomTip();
                    if (TextUtils.isEmpty(bottomTip)) {
                        tvCall.setVisibility(View.GONE);
                    } else {
                        tvCall.setVisibility(View.VISIBLE);
                        // bottomTip is rendered as HTML; an empty tip hides the row.
                        tvCall.setText(Html.fromHtml(bottomTip));
                    }

                    bottomAction = returnShipBean.getBottomAction();
                }
            }
        });

    }

    /**
     * 保存物流信息
     */
    private void saveShip() {


        // Checks run in order: carrier, then tracking number, then at least one uploaded photo;
        // the first failure shows its toast and stops.
        String company = et_company.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(company)) {
            ToastManager.shortToast(context, R.string.retrun_goods_logist_company_fillin);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastManager.shortToast(context, R.string.retrun_goods_logist_code_fillin);
            return;
        }

        // Joins the uploaded URLs with commas, for example [a, b] gives "a,b".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == 0) {
                sb.append(imgUrlList.get(i));
            } else {
                sb.append("," + imgUrlList.get(i));
            }
        }
        imgListStr = sb.toString();

        if (TextUtils.isEmpty(imgListStr)) {
            ToastManager.shortToast(context, R.string.sales_retun_goods_upload_img2);
            return;
        }

        LoadingDialog.showDialog((Activity) context);

        PostFormBuilder postBuilder = OkHttpUtils.post().url(ConstantUrl.URL_SALE_RETURN_SHIPPING_SAVE);
        postBuilder.headers(OtherUtils.getHeaderParams(context))
                .addParams("returnOrderId", returnOrderId)
                .addParams("shippingCompany", company)
                .addParams("shippingCode", code)
                .addParams("userAddressUniqueId", addressId)
                .addParams("shippingCertPic", imgListStr)//物流证明图片，多个以逗号分开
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
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // On success, a ReturnFinishPageEvent is posted for other subscribers, the
                        // details page opens for the same order, and this screen closes. Other
                        // codes leave the user on this screen.
                        if (code.equals("000000")) {

                            EventBus.getDefault().post(new ReturnFinishPageEvent());

                            Bundle bundle = new Bundle();
                            bundle.putString(RETURNORDERID, returnOrderId);
                            OtherUtils.openActivity(context, SalesReturnDetailsActivity.class, bundle);

                            SalesReturnShipActivity.this.finish();
                        }
                    }
                });
    }


    /**
     * 上传图片到阿里云oss
     *
     * @param getUploadParams
     */
    private void uploadImgAliYun(final GetUploadParams getUploadParams, String photoPath, String filename) {

        // Builds a multipart form with the server-given key/value fields first, followed by the
        // file part named "file" under the random filename, always typed "image/jpg".
        File file = new File(photoPath);
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<GetUploadParams.ParamsBean> params = getUploadParams.getParams();
        for (int i = 0; i < params.size(); i++) {
            multipartBody.addFormDataPart(params.get(i).getKey(), params.get(i).getValue());
        }

        // 文件类型
        RequestBody uploadReq = RequestBody.create(MEDIA_TYPE_PNG, file);
        // 加入文件
        multipartBody.addFormDataPart("file", filename, uploadReq);
        RequestBody uploadBody = multipartBody.build();

        // The form is posted to uploadUrl, but the URL that gets stored and submitted is
        // accessUrl.
        Request postBothReq = new Request.Builder()
                .url(getUploadParams.getUploadUrl()).post(uploadBody) // 上传地址
                .build();

        try {
            // A new client is made for each upload; enqueue runs the call asynchronously and
            // invokes the callbacks on an OkHttp thread.
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(postBothReq).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    LoadingDialog.dismiss((Activity) context);
                    // 处理失败
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only HTTP 200 counts as success; any other status closes the dialog without
                    // adding a URL.
                    if (response.code() == 200) {
                        // 成功
                        Handler handler = handler_upload;
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(1, getUploadParams.getAccessUrl()));
                        }
                    } else {
                        LoadingDialog.dismiss((Activity) context);
                    }
                }
            });
        } catch (Exception e) {

        }
    }


}
