/*
 * Shows one message conversation as a pull-to-refresh list and lets the user add text or image
 * messages to it; the conversation is identified by a batch id taken from the intent extras. Text
 * from the input box goes through postContent, which posts it together with the shared format
 * field and, on success, reloads from page 1 through getData. getData puts each fetched page in
 * front of the rows already shown, so pulling from the top loads older entries. Images come from
 * the gallery (picked, then cropped) or from the camera; they are scaled, written to a file and
 * uploaded in two steps: uploadImg fetches upload data, and uploadImg3 posts the file form and
 * then sends the resulting URL through postContent as an image message. When a source extra is
 * given, postId first posts the batch id with that source as its format and may take a new batch
 * id from the reply before loading.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ConverAdapter2;
import com.allerel.ajmall.bean.ConversationBean2;
import com.allerel.ajmall.bean.MsgPhotoBean;
import com.allerel.ajmall.bean.UploadInfos;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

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
 * Desc 资讯详情
 */
public class MsgDetailsActivity2 extends BaseActivity
{
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.ll_buttom)
    LinearLayout llButton;
    @BindView(R.id.ll_buttom_root)
    LinearLayout llButtonRoot;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.tv_photo1)
    TextView tvPhoto1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_photo2)
    TextView tvPhoto2;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Key of the conversation for every request. A null value stops getData from sending anything,
     * and null or "-1" hides the input bar in initData.
     */
    private String batId = "";
    /**
     * Rows shown by converAdapter. getData inserts each fetched page at index 0 and clears the
     * list only when it loads page 1.
     */
    private List<ConversationBean2> list = new ArrayList<>();
    private ConverAdapter2 converAdapter;

    private ListView refreshableView;
    /**
     * Reused for each photo viewer launch; it is cleared first so it holds exactly one URL, the
     * big picture of the tapped row.
     */
    private ArrayList<String> list_img = new ArrayList<>();
    private boolean isCamera = false;
    private boolean isStorage = false;
    /**
     * Format sent by postContent. Callers set it to "text" or "image" just before the call,
     * because postContent reads this field rather than taking the format as a parameter.
     */
    private String format = "";
    /**
     * Next page that getData asks for. It starts at 1, grows by one after each reply that has a
     * contents array, and is reset to 1 after a successful send.
     */
    private int pageNumber = 1;
    /**
     * 资讯详情图片上传地址
     */
    private String upload_type = "message_center";

    /**
     * Fixed file that the crop activity writes to and onActivityResult reads back. Each crop
     * overwrites it, and its file name is the same as IMAGE_FILE_NAME_TEMP.
     */
    private Uri imageCropUri = Uri.fromFile(new File("/sdcard/ajmall/img_down", "faceImage_temp.jpg"));

    @RequiresApi(api = 18)
    private void initPhotoError()
    {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * The callbacks of getData later use converAdapter and refreshableView, which are created
     * here, so this must have run before any load returns.
     */
    @Override
    protected void initView()
    {
        if (android.os.Build.VERSION.SDK_INT >= 18)
        {
            initPhotoError();
        }
        viewTitle.showBackBtn(true);
        lvInfos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshableView = lvInfos.getRefreshableView();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The same spacer layout is added as both header and footer. The header shifts every list
        // position by one, which the item click listener accounts for.
        refreshableView.addHeaderView(layoutInflater.inflate(R.layout.item_header_20, null));
        refreshableView.addFooterView(layoutInflater.inflate(R.layout.item_header_20, null));

        converAdapter = new ConverAdapter2(context, list);
        lvInfos.setAdapter(converAdapter);
        // Pulling from the top calls getData with the current pageNumber. After the first load,
        // this fetches the next older page rather than reloading page 1.
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                getData();
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard's send action posts non-empty text in the same way as the ask
                // button. Returning false leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND)
                {
                    if (!TextUtils.isEmpty(etInput.getText()))
                    {
                        format = "text";
                        postContent(etInput.getText().toString());
                        etInput.setText("");
                    }
                }
                return false;
            }
        });
        lvInfos.setEmptyView(layoutInflater.inflate(R.layout.item_no_data_base, null));

    }

    /**
     * Reads the batch id and source extras. With a source, loading waits for the reply to postId;
     * otherwise the first page is requested at once.
     */
    @Override
    protected void initData()
    {
        Bundle bundle = getIntent().getExtras();
        batId = bundle.getString(BATCHID);
        source = bundle.getString(SOURCE);
        if (source != null)
        {
            postId();
        }
        else
        {
            getData();
        }

        // This visibility is decided from the batch id read here; a new id taken later by postId
        // does not change it.
        if (batId == null || batId.equals("-1"))
        {
            llButtonRoot.setVisibility(View.GONE);
        }
        else
        {
            llButtonRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners()
    {
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 is the header view and the position after the last row the footer view.
                // Every other position p maps to list index p - 1, so position 3 reads list.get(2).
                if (position == 0 || position > list.size())
                    return;
                // Only rows whose format is "image" open the photo viewer, which gets a one-entry
                // URL list and starts at index 0.
                if (list.get(position - 1).getFormat().equals("image"))
                {
                    list_img.clear();
                    list_img.add(list.get(position - 1).getFormatData().getBigPic());
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", 0);
                    bundle.putStringArrayList("urls", list_img);
                    OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
                }

            }
        });
        // Empty input is ignored; otherwise the text is sent as format "text" and the box is
        // cleared at once, before the reply arrives.
        tvAsk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!TextUtils.isEmpty(etInput.getText()))
                {
                    format = "text";
                    postContent(etInput.getText().toString());
                    etInput.setText("");
                }
            }
        });

        // Touching the input hides the image panel and clears isShowUpdateImg, so the next loadAdd
        // shows the panel again. Returning false lets the EditText still handle the touch.
        etInput.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                llButton.setVisibility(View.GONE);
                isShowUpdateImg = false;
                return false;
            }
        });

        // The image panel toggles only after the camera permission is granted.
        ivUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                requestPermissions();
            }
        });
        // The gallery route: the picked image is cropped before it is uploaded.
        rlLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadPhoto();
            }
        });

        rlRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The name is the current time in milliseconds plus ".jpg". It is kept in a field
                // because onActivityResult for request code 1 loads the same path.
                fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                Intent i_getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i_getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/ajmall/img_down/" + fileName)));
                startActivityForResult(i_getImageByCamera, 1);
            }
        });
    }

    /**
     * Shared by loadAdd and the input's touch listener to track whether the image panel is shown.
     */
    private boolean isShowUpdateImg;

    /**
     * Toggles the image panel. Showing it also drops focus from the input and hides the soft
     * keyboard, so the two do not overlap.
     */
    private void loadAdd()
    {
        etInput.clearFocus();
        if (!isShowUpdateImg)
        {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            llButton.setVisibility(View.VISIBLE);
            isShowUpdateImg = true;

        }
        else
        {
            llButton.setVisibility(View.GONE);
            isShowUpdateImg = false;
        }
    }

    /**
     * Requests only CAMERA. requestEach emits one Permission per name: the granted branch calls
     * loadAdd, and the denied branch shows a toast.
     */
    private void requestPermissions()
    {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>()
                {
                    @Override
                    public void accept(Permission permission) throws Exception
                    {
                        if (permission.granted)
                        {
                            if (permission.name.equals(Manifest.permission.CAMERA))
                            {
                                isCamera = true;
                            }
                            if (isCamera)
                            {
                                loadAdd();
                            }
                        }
                        else
                        {
                            if (permission.name.equals(Manifest.permission.CAMERA))
                            {
                                isCamera = false;
                            }
                            if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                            {
                                isStorage = false;
                            }
                            ToastManager.shortToast(context, "permission is denied");
                        }
                    }
                });
    }

    /**
     * 发送文字内容问题
     */
    private void postContent(String content)
    {
        // More than 400 characters shows a toast and sends nothing; exactly 400 is still sent.
        if (content.length() > 400)
        {
            ToastManager.shortToast(context, R.string.text_max_lenth);
            return;
        }
        // The dialog is dismissed as either callback here starts, whatever the answer.
        LoadingDialog.showDialog(((Activity) context));
        OkHttpUtils.post().url(ConstantUrl.URL_POST_MSG_ASK)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("content", content)
                .addParams("batchId", batId)
                .addParams("format", format)
                .build()
                .execute(new BeanCallback(context)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss(((Activity) context));
                        // The bound list is checked for null before it is used, so a reply that
                        // arrives when the views are null does nothing further.
                        if (lvInfos == null)
                        {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id)
                    {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss(((Activity) context));
                        if (lvInfos == null)
                        {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody))
                        {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(responseBody);
                        // On code "000000" the list reloads from page 1; that first page scrolls
                        // to the bottom, where the newly sent message shows.
                        if (obj.getString("code").equals("000000"))

                        {
                            etInput.setText("");
                            pageNumber = 1;
                            getData();
                        }
                    }
                });
    }

    /**
     * Posts the batch id itself as content, with source as the format, and shows no loading
     * dialog. On code "000000", a non-null data.batchId replaces batId, and then the first page
     * loads.
     */
    private void postId()
    {
        OkHttpUtils.post().url(ConstantUrl.URL_POST_MSG_ASK)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("content", batId)
                .addParams("format", source)
                .addParams("batchId", batId)
                .build()
                .execute(new BeanCallback(context)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                        if (lvInfos == null)
                        {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id)
                    {
                        super.onResponse(response, id);
                        if (lvInfos == null)
                        {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody))
                        {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(responseBody);
                        if (obj.getString("code").equals("000000"))
                        {
                            JSONObject jsonObject = obj.getJSONObject("data");
                            if (jsonObject.getString("batchId") != null)
                            {
                                batId = jsonObject.getString("batchId");
                            }
                            getData();
                        }
                    }
                });
    }

    /**
     * 获取对话内容
     */
    private void getData()
    {
        // A null batId sends no request.
        if (batId == null)
        {
            return;
        }
        // Asks for pageNumber of the conversation. The reply also carries the title, input hint,
        // button text, icons and the two image options shown at the bottom.
        OkHttpUtils.get().url(ConstantUrl.URL_POST_MSG_CONVERSATION)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("batchId", batId)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (lvInfos == null)
                        {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id)
                    {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (lvInfos == null)
                        {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody))
                        {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(responseBody);
                        if (obj.getString("code").equals("000000"))

                        {
                            // Page 1 replaces the list; later pages add to the rows already shown.
                            if (pageNumber == 1)
                            {
                                list.clear();
                            }
                            JSONObject dataObj = obj.getJSONObject("data");
                            if (dataObj != null)
                            {
                                // Each of the optional fields action.text, title and prompt
                                // updates its view only when present, so the layout defaults stay
                                // otherwise.
                                JSONObject object = dataObj.getJSONObject("action");
                                if (object != null && object.getString("text") != null)
                                {
                                    tvAsk.setText(object.getString("text"));
                                }
                                if (!TextUtils.isEmpty(dataObj.getString("title")))
                                {
                                    viewTitle.setTitle(dataObj.getString("title"));
                                }
                                if (!TextUtils.isEmpty(dataObj.getString("prompt")))
                                {
                                    etInput.setHint(dataObj.getString("prompt"));
                                }


                                String ajmallIcon = dataObj.getString("ajmallIcon");
                                String avatarIcon = dataObj.getString("avatarIcon");

                                // The two icon URLs are handed to the adapter before the new rows
                                // are added, so the refresh below draws with them.
                                converAdapter.setData(ajmallIcon, avatarIcon);
                                dataObj.getString("batchId");
                                JSONArray infosAry = dataObj.getJSONArray("moreActions");

                                // moreActions is read as having at least two entries: the first
                                // fills ivPic1 and tvPhoto1, and the second fills ivPic2 and
                                // tvPhoto2.
                                if (infosAry != null)
                                {
                                    List<MsgPhotoBean> msgPhotoBeanList = JSON.parseArray(infosAry.toString(),
                                            MsgPhotoBean.class);
                                    MsgPhotoBean bean1 = msgPhotoBeanList.get(0);
                                    MsgPhotoBean bean2 = msgPhotoBeanList.get(1);

                                    tvPhoto1.setText(bean1.getMessage());
                                    tvPhoto2.setText(bean2.getMessage());

                                    ImageUtils.loadImage(context, bean1.getIcon(),ivPic1);
                                    ImageUtils.loadImage(context, bean2.getIcon(),ivPic2);

                                }

                                JSONArray infosAry2 = dataObj.getJSONArray("contents");
                                if (infosAry2 != null)
                                {
                                    List<ConversationBean2> conversationBeanList =
                                            JSON.parseArray(infosAry2.toString(), ConversationBean2.class);
                                    // Inserting at index 0 keeps older pages above newer ones.
                                    // With rows A,B from page 1 and C,D from page 2, the list
                                    // becomes C,D,A,B.
                                    list.addAll(0, conversationBeanList);
                                    converAdapter.notifyDataSetChanged();
                                    if (pageNumber == 1)
                                    {
                                        // Only the first page moves the selection to the end, so
                                        // the newest messages show; older pages leave the position
                                        // alone.
                                        refreshableView.setSelection(converAdapter.getCount() - 1);
                                    }
                                    // pageNumber grows only when contents is present, so a reply
                                    // without it makes the next pull ask for the same page again.
                                    pageNumber++;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Desc 上传照片
     */
    private void uploadImg()
    {
        // First step of an image upload: asks the server for upload data under the upload_type
        // prefix and parses the data object into UploadInfos.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_IMG_UPLOAD)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("prefix", upload_type)
                .tag(context)
                .build()
                .execute(new BeanCallback(context)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);

                    }

                    @Override
                    public void onResponse(Response response, int id)
                    {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                        {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(responseBody);
                        if (obj.getString("code").equals("000000"))
                        {
                            final UploadInfos bean = JSON.parseObject(obj.getJSONObject("data").toString(), UploadInfos.class);
                            // uploadImg3 runs on a new thread, where it only builds the request
                            // and enqueues it.
                            new Thread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    uploadImg3(bean);
                                }
                            }).start();

                        }

                    }
                });

    }

    /**
     * Request codes for the gallery pick and for the crop; the camera uses the literal 1.
     */
    private static final int IMAGE_REQUEST_CODE = 15;
    private static final int RESULT_REQUEST_CODE = 16;
    public static final String SOURCE_ORDER = "order";
    public static final String SOURCE_ITEM = "item";
    public static final String IMAGE_FILE_NAME_TEMP = "faceImage_temp.jpg";
    private String fileName;
    /**
     * Path returned by OtherUtils.setImg, which uploadImg3 reads as the file to send.
     */
    private String fileNameUpload = "";
    /**
     * Random name from setImgSomeThing, used by uploadImg3 both as the object name and in the
     * message URL.
     */
    private String imgName = "";
    private String source;
    public static final String SOURCE = "source";
    public static final String BATCHID = "batchId";
    private Bitmap bitmap;

    /**
     * Picks one image from external media; the result returns with IMAGE_REQUEST_CODE.
     */
    private void loadPhoto()
    {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, IMAGE_REQUEST_CODE);
    }

    /**
     * Handles the three requests. The camera branch (1) decodes its capture file and uploads only
     * a non-null bitmap; the gallery branch (15) needs non-null data and passes the chosen Uri on
     * to cropping; the crop branch (16) reads imageCropUri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1)
        {
            bitmap = OtherUtils.loadBitmap("/sdcard/ajmall/img_down/" + fileName);
            if (bitmap != null)
            {
                setImgSomeThing(bitmap);
            }
        }
        if (requestCode == IMAGE_REQUEST_CODE && data != null)
        {
            startPhotoZoom(data.getData());
        }

        if (requestCode == RESULT_REQUEST_CODE && resultCode == RESULT_OK)
        {
            try
            {
                // The crop writes into imageCropUri rather than returning data ("return-data" is
                // false), so the result is read back from that file. A cancelled crop leaves an
                // earlier crop's file there, so it is not read.
                bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(imageCropUri));
                if (bitmap != null)
                {
                    setImgSomeThing(bitmap);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts the crop action on the given image, with JPEG output written to imageCropUri. "scale"
     * false and "noFaceDetection" true are passed as extras to the crop activity.
     */
    public void startPhotoZoom(Uri uri)
    {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("scale", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Gives each image a new random name, writes a scaled copy to a file and starts the upload.
     * imgName and fileNameUpload are read later by uploadImg3, not passed along to it.
     */
    private void setImgSomeThing(Bitmap bitmap)
    {
        imgName = OtherUtils.getRandom();
        fileNameUpload = OtherUtils.setImg(OtherUtils.zoomImg(bitmap), imgName);
        uploadImg();
    }

    @Override
    protected int getLayoutId()
    {
        // Layout that holds every view bound above.
        return R.layout.activity_msg_details;
    }


    private void uploadImg3(UploadInfos bean)
    {
        // With upload URL U, prefix P and name N, this is U/P/N.jpg, the address of the object
        // stored under the key P/N.jpg set below.
        final String imageUrl =
            bean.getAliyunserverURL() + "/" + bean.getPrefix() + "/" + imgName + ".jpg";
        // The file at fileNameUpload is read when the request is sent, so it must still exist at
        // that time.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), new File(fileNameUpload));
        // The multipart form carries the access key id, policy and signature from bean, the object
        // key, and the file part named after imgName.
        MultipartBody requestBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("OSSAccessKeyId", bean.getOSSAccessKeyId())
            .addFormDataPart("policy", bean.getPolicy())
            .addFormDataPart("Signature", bean.getSignature())
            .addFormDataPart("key", bean.getPrefix() + "/" + imgName + ".jpg")
            .addFormDataPart("file", imgName, body)
            .build();
        LogUtils.e("222", "图片名字========" +
            bean.getAliyunserverURL() + "/" + bean.getPrefix() + "/" + imgName + ".jpg");
        Request request = new Request.Builder()
            .url(bean.getAliyunserverURL())
            .post(requestBody)
            .build();
        try
        {
            // enqueue returns at once and the reply comes on an OkHttp thread, so the try covers
            // only building and queuing the call.
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback()
            {

                // A failed upload sends no message and shows nothing to the user.
                @Override
                public void onFailure(Call call, IOException e)
                {

                }

                // Any HTTP response, including an error status, sends imageUrl as an image
                // message, on the main thread. A network failure sends nothing.
                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException
                {
                    // postContent shows a dialog and reads views, so it must run on the UI thread;
                    // format is set first so that the URL goes out as "image".
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            format = "image";
                            postContent(imageUrl);
                        }
                    });
                }
            });
        }
        catch (Exception e)
        {

        }
    }
}
