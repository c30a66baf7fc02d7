/*
 * Lets the user write, or only view, a comment with a star rating, option choices and up to three
 * photos for one ordered SKU, and submits it. initData reads the extras, then getData preloads the
 * product, any earlier comment, the photos and the rating dimensions, and fills the form. Each
 * picked photo goes from onActivityResult to a worker thread, then getUploadParams, then
 * uploadImgAliYun, which puts the photo's access URL into imgUrlList. mPhotos and imgUrlList stay
 * index-aligned: every add, remove and failure changes both at the same index. saveData posts the
 * text, the stars, the dimension choices and the uploaded URLs.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.donkingliang.imageselector.entry.RefrePhotoEvent;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.adapter.OrderGoodsTypeAdapter;
import com.allerel.ajmall.adapter.TagGoodsAdapter;
import com.allerel.ajmall.adapter.TagGoodsAdapterForCommentCheck;
import com.allerel.ajmall.bean.CommentDimensionsBean;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.RefreshCommentsList;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.ImageUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 发布评论
 */
@Route(path = "/ajmall/comment_goods_commit")
public class PublishCommentActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar              viewTitle;
    @BindView(R.id.et_infos)
    EditText                 etInfos;
    @BindView(R.id.rv_photo)
    RecyclerView             rv_photo;
    @BindView(R.id.ll_root_comment)
    LinearLayout             ll_root_comment;
    /**
     * The orderSkuUniqueId extra; it is sent on the preload, on each upload-parameter request and
     * on submit.
     */
    private String           skuId     = "";
    @BindView(R.id.tv_tip_btn)
    TextView                 tv_tip_btn;
    @BindView(R.id.rl_btn)
    RelativeLayout           rl_btn;
    /**
     * Tag labels from the SKU. The preload appends to this list without clearing it.
     */
    private List<String>     mTags     = new ArrayList<>();
    @BindView(R.id.ll_root)
    LinearLayout             llRoot;
    /**
     * What the photo strip shows: preloaded URLs, or local paths of picked files. Its size drives
     * the "n/3" counter and the room left for picking.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    @BindView(R.id.tv_price)
    TextView                 tvPrice;
    @BindView(R.id.iv_big)
    ImageView                ivBig;
    @BindView(R.id.re_view_tag)
    RecyclerView             re_view_tag;
    private ImgAdapterForPhoto imgAdapterForPhoto;
    /**
     * Matched in onActivityResult to tell the image selector's result from other results.
     */
    private static final int REQUEST_CODE = 17;//选择图片的requestCode
    public static final int MAX_PHOTO     = 3;//最大图片选择数量
    /**
     * Extra keys this screen reads in initData. ORDERSKUUNIQUE_ID is also the query name on the
     * preload.
     */
    public static final String ORDERSKUUNIQUE_ID = "orderSkuUniqueId";
    public static final String ORDER_TYPE = "action_type";
    @BindView(R.id.iv_load)
    ImageView                iv_load;
    @BindView(R.id.rb_motion)
    RatingBar                rbMotion;
    @BindView(R.id.tv_share_tip)
    TextView tv_share_tip;
    @BindView(R.id.rv_types)
    RecyclerView             reView;
    /**
     * Measured height of one item_tag view, set in initView; the tag list is sized to it plus 20
     * so one row of chips fits.
     */
    private int height;
    List<String> propViews=new ArrayList<>();
    /**
     * Height of the large star drawable, used as the rating bar's height; it stays 0 if decoding
     * fails.
     */
    private int scroeHeight;
    private List<CommentDimensionsBean> commentDimensionsBeans = new ArrayList<>();
    /**
     * When this equals "22" the screen is read-only: no adding photos, no picking options, no
     * editing text, and the submit button is hidden.
     */
    private String        action;
    /**
     * Copy of the typed text taken in saveData; it is sent as the "comment" field.
     */
    private String comment="";
    @Override
    protected void initData() {
        // Without extras, skuId stays "" and the preload still runs with it.
        Bundle bundle=this.getIntent().getExtras();
        if (bundle!=null){
            skuId=bundle.getString(ORDERSKUUNIQUE_ID);
            action=bundle.getString(ORDER_TYPE);
            // Read-only mode hides the submit button, the share tip and the add-photo button
            // before any data arrives.
            if (action.equals("22")){
                viewTitle.setRightShow(false);
                tv_share_tip.setText("");
                rl_btn.setVisibility(View.GONE);
            }
        }

        getData(skuId);
    }

    /**
     * Fetches everything the form needs in a single GET and shows llRoot only after a success
     * code, so a failed load leaves the form hidden. The loading dialog is dismissed on both error
     * and response.
     */
    private void getData(String skuId) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_COMMENT_PRE)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams(ORDERSKUUNIQUE_ID, skuId)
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
                        // responseBody is read only after super.onResponse has run; an empty body
                        // leaves the form hidden with no message.
                        if (TextUtils.isEmpty(responseBody)) return;

                        JSONObject jobj = JSON.parseObject(responseBody);
                        String code = jobj.getString("code");
                        // "000000" is the success code. Any other code shows the server's message
                        // and keeps the form hidden.
                        if (code.equals("000000")) {
                            JSONObject jsonObject = jobj.getJSONObject("data");

                                // Earlier photos are already on the server, so each URL goes into
                                // both lists. That makes it count as uploaded, and setNetImg tells
                                // the adapter these are remote images.
                                JSONArray  jsonArray=jsonObject.getJSONArray("picUrls");
                            if (jsonArray!=null&&jsonArray.size()>0){
                                for (int i = 0; i <jsonArray.size() ; i++) {
                                    mPhotos.add(jsonArray.get(i).toString());
                                    imgUrlList.add(jsonArray.get(i).toString());
                                }
                                imgAdapterForPhoto.setNetImg(true);
                                imgAdapterForPhoto.notifyDataSetChanged();
                            }
                            // The counter's "/3" is written out here and in the other places that
                            // update it; it matches MAX_PHOTO.
                            tv_tip_btn.setText(mPhotos.size() + "/3");
                            JSONArray   jsonArray1=jsonObject.getJSONArray("commentDimensions");
                            if (jsonArray1!=null&&jsonArray1.size()>0){
                                // The parsed beans are kept in the field because saveData later
                                // reads the selected option of each dimension from them.
                                commentDimensionsBeans = JSON.parseArray(jsonArray1.toString(),CommentDimensionsBean.class);
                                loadCommentList(commentDimensionsBeans);
                            }

                            JSONObject  sku =jsonObject.getJSONObject("sku");
                            // propViews is cleared first, so a repeated load replaces the chips
                            // instead of adding to them. An empty list hides that row.
                            JSONArray jsonViewsArray=sku.getJSONArray("propViews");
                            propViews.clear();
                            for (int i = 0; i <  jsonViewsArray.size(); i++) {
                                propViews.add(jsonViewsArray.get(i).toString());
                            }
                            if (propViews.size()==0){
                                reView.setVisibility(View.GONE);
                            }else {
                                OrderGoodsTypeAdapter adapter = new OrderGoodsTypeAdapter(context, propViews);
                                // Adding a decoration only when none exists keeps the spacing from
                                // doubling if this code runs again on the same RecyclerView.
                                if (reView.getItemDecorationCount() == 0) {
                                    reView.addItemDecoration(new GridSpacingItemDecoration6(10));
                                }
                                reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());

                                reView.setAdapter(adapter);

                                reView.setVisibility(View.VISIBLE);
                            }
                            JSONArray jsonArray2=sku.getJSONArray("tags");
                            for (int i = 0; i <jsonArray2.size() ; i++) {
                                mTags.add(jsonArray2.get(i).toString());
                            }
                            // The chip list gets a fixed height of one measured tag row plus 20,
                            // so it does not resize as ChipsLayoutManager lays out.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) re_view_tag.getLayoutParams();
                            layoutParams.height = height + 20;
                            re_view_tag.setLayoutParams(layoutParams);
                            re_view_tag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());

                            if (re_view_tag.getItemDecorationCount() == 0) {
                                re_view_tag.addItemDecoration(new GridSpacingItemDecoration6(10));
                            }
                            re_view_tag.setAdapter(new TagGoodsAdapter(context, mTags));
                            String cover=sku.getString("cover");
                            String name=sku.getString("name");
                            ImageUtils.loadImage260x260(context,cover,ivBig);
                            tvPrice.setText(name);
                            String comment = jsonObject.getString("comment");
                            String stars = jsonObject.getString("stars");
                            // In read-only mode the saved text and stars are shown and locked.
                            // stars must parse as a float, so "4" gives a rating of 4.0.
                            if (action.equals("22")){
                                if (comment!=null){
                                    etInfos.setText(comment);
                                }

                                etInfos.setEnabled(false);
                                rbMotion.setRating(Float.parseFloat(stars));
                                rbMotion.setIsIndicator(true);

                            }
                            llRoot.setVisibility(View.VISIBLE);
                        } else {
                            String msg = jobj.getString("message");
                            ToastManager.shortToast(context, msg);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // The check stops a second registration. The subscriber refrePage needs this so it can
        // hear deletions from the photo viewer.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewTitle.setTitle(R.string.publish_comment_text);
        viewTitle.showBackBtn(true);
        viewTitle.setRightText(R.string.submit_comment);
        viewTitle.setRightTextColor(getResources().getColor(R.color.red_FE3824));
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a tracking event before closing; saveData is not called, so nothing is
                // submitted on back.
                PointUtils.loadInPagerInfos(context, "0043002", "1855", "release-comment");
                finish();
            }
        });

        // The add-photo box is 14/75 of the screen width. For example, 1080 px gives 1080*14/75 =
        // 201 px after integer division.
        int width2 = (OtherUtils.getScreenWidth(context) * 14) / 75;
        int height_button = (int) (context.getResources().getDimension
                (R.dimen.DIMEN_48PX) / 2);
        // The button is that square plus half of DIMEN_48PX in height, and the image sits at its
        // bottom. With a 48 px dimension the result is 201 wide by 24+201 = 225 tall.
        LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(width2, height_button + width2);
        rl_btn.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_load.getLayoutParams();
        layoutParams2.width = width2;
        layoutParams2.height = width2;
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        iv_load.setLayoutParams(layoutParams2);
        try {
            // The rating bar is sized to the star drawable's real pixel height, so the stars are
            // not clipped or stretched. If decoding fails, the height stays 0.
            Bitmap bm_large = BitmapFactory.decodeResource(context
                            .getResources(),
                    R.mipmap.iv_star_big_false1);
            int bl = bm_large.getHeight();
            scroeHeight = bl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewGroup.LayoutParams rbgl = rbMotion.getLayoutParams();
        rbgl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rbgl.height = scroeHeight;
        rbMotion.setLayoutParams(rbgl);
        // New comments start at five stars, so the zero-star check in saveData only fails if the
        // user lowers the rating to zero.
        rbMotion.setRating(5.0F);
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.item_tag,
                null);
        // The tag view is inflated without a parent only so its height can be measured. The value
        // is used when getData sizes the tag list.
        height = OtherUtils.getViewHeight(inflate1, true);
        imgAdapterForPhoto = new ImgAdapterForPhoto(context, mPhotos);
        if (rv_photo.getItemDecorationCount() == 0) {
            rv_photo.addItemDecoration(new GridSpacingItemDecoration6(1));
        }
        // The orientation value 0 is LinearLayoutManager.HORIZONTAL, so photos scroll sideways in
        // one row.
        rv_photo.setLayoutManager(new LinearLayoutManager(context, 0, false));
        rv_photo.setAdapter(imgAdapterForPhoto);

        imgAdapterForPhoto.setiCallBack(new ImgAdapterForPhoto.ICallBack() {
            @Override
            public void onClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putInt("isShowSave", 1);
                // isShowDel is set to 1 in read-only mode and 0 otherwise. The viewer gets the
                // live mPhotos list and the tapped position.
                if (action.equals("22")){
                    bundle.putInt("isShowDel", 1);
                }else {
                    bundle.putInt("isShowDel", 0);
                }

                bundle.putInt("currentPosition", pos);
                bundle.putStringArrayList("urls", mPhotos);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }

            @Override
            public void onDel(int pos) {
                // pos is removed from both lists so they stay aligned. An upload still running for
                // that photo will then find no entry to update.
                if (mPhotos.size() == 0) return;
                mPhotos.remove(pos);
                // imgUrlList holds each photo's URL (a picked photo's local path until its upload
                // ends) at the photo's own index, so the same photo leaves both lists.
                imgUrlList.remove(pos);
                tv_tip_btn.setText(mPhotos.size() + "/3");
                imgAdapterForPhoto.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListeners() {
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0043001", "1855", "release-comment");
                saveData();
            }
        });
        rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking is blocked in read-only mode and once three photos are present.
                // Otherwise only the free slots are offered: with one photo, up to 2 more can be
                // picked.
                if (action.equals("22")){
                    return;
                }
                //已经选满3张则不再打开相册
                if (mPhotos.size() >= MAX_PHOTO) {
                    return;
                }
                loadPhoto(3 - mPhotos.size());
            }
        });
    }
    /**
     * 加载相册
     */
    private void loadPhoto(int num) {
        // The selector can also use the camera and allows multiple picks, up to num. Its result
        // comes back in onActivityResult with REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(true)//使用相机
                .setSingle(false)//多选
                .canPreview(true)//图片详情
                .setMaxSelectCount(num)
                .start(this, REQUEST_CODE);
    }

    /**
     * Checks the text, then the rating, then builds and posts the form. The request is sent only
     * when both checks pass. It does not wait for uploads still running.
     */
    private void saveData() {
        //1、判断评价的内容
        if (TextUtils.isEmpty(etInfos.getText().toString())) {
            ToastManager.shortToast(context, ""+getText(R.string.share_infos_empty));
            return;
        }
        if (!TextUtils.isEmpty(etInfos.getText().toString())){
            comment = etInfos.getText().toString();
        }
        // A rating of exactly zero is refused. Any rating above zero is sent as a whole number of
        // stars: 3.5 is cast to 3.
        if (rbMotion.getRating()==0){
            ToastManager.shortToast(context, R.string.star_level_text);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Sends one form field per dimension, named by paramName, holding the value of the last
        // option marked "true"; a dimension with nothing selected is sent as an empty string.
        // commentDimensionsBeans stays empty when the preload returned no dimensions.
        for (int i = 0; i <commentDimensionsBeans.size() ; i++) {
            String paramName = commentDimensionsBeans.get(i).getParamName();
            List<CommentDimensionsBean.CommentOptionsBean> commentOptions = commentDimensionsBeans.get(i).getCommentOptions();
            String value="";
            for (int j = 0; j <commentOptions.size() ; j++) {
                if (commentOptions.get(j).getSelected().equals("true")){
                    value = commentOptions.get(j).getValue();
                }
            }
            params.put(paramName,value);

        }
        // Every entry equal to some mPhotos entry is removed. That leaves the access URLs of
        // finished uploads and drops local paths still waiting. Preloaded URLs appear in both
        // lists, so they are removed as well.
        List<String> uploaded = new ArrayList<>(imgUrlList);
        uploaded.removeAll(mPhotos);//还没传完的图片仍是本地路径，不提交
        // The list is joined into one comma-separated string: the brackets and every space in
        // toString's output are dropped. For example, [u1, u2] becomes "u1,u2", and an empty list
        // becomes "".
        String replace = uploaded.toString().replace("[", "").replace("]", "").replace(" ","");
        OkHttpUtils.post().url(ConstantUrl.URL_GET_COMMENT_COMMIT)
                .headers(OtherUtils.getHeaderParams(context))
                .params(params)
                .addParams("picUrls",replace)
                .addParams("orderSkuUniqueId", skuId)
                .addParams("comment",comment)
                .addParams("stars",((int)rbMotion.getRating())+"")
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
                        JSONObject jobj = JSON.parseObject(responseBody);
                        String code = jobj.getString("code");
                        // On success, listeners are told to refresh comments and order counts
                        // before the screen closes. The server's message is shown whether or not
                        // the code was success.
                        if (code.equals("000000")) {
                            EventBus.getDefault().post(new RefreshCommentsList());
                            EventBus.getDefault().post(new RefreOrderNum());
                            finish();
                        }
                        String msg = jobj.getString("message");
                        ToastManager.shortToast(context, msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_publish;
    }

    /**
     * Handles the image selector's result. The new paths are added to both lists at once so they
     * get their slots. Each file is then resized and uploaded on its own thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // A null Intent, as when the picker gives no data back, changes nothing.
            if (data == null) return;

            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // Both lists grow by the same paths in the same order, so a photo's index matches in
            // both until it is removed.
            mPhotos.addAll(list);
            imgUrlList.addAll(list);//上传完成前先放本地路径，占住图片自己的位置
            LogUtils.e("guos","list=="+mPhotos.toString());
            imgAdapterForPhoto.notifyDataSetChanged();

            tv_tip_btn.setText(mPhotos.size() + "/3");
            for (int i = 0; i < list.size(); i++) {
                try {
                    final String filePath = list.get(i);
                    // The image is scaled here, on the main thread. Only the writing to disk and
                    // the upload request happen on the worker thread.
                    final Bitmap bitmap = OtherUtils.zoomImg(filePath);
                    String random= OtherUtils.getRandom();
                    final String randomName=random;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            String s = filePath;
                            // The suffix is the text after the last dot. For example,
                            // "/img/a.b.jpg" gives "jpg". A path with no dot gives the whole path.
                            String[] split = s.split("\\.");
                            String suffix=split[split.length-1];
                            // The scaled bitmap is written to a new file under randomName. The
                            // original path s is passed along too, because the lists store that
                            // path, not the new file.
                            String filePath = OtherUtils.setImg(bitmap, randomName, suffix);
                            getUploadParams(s,filePath,randomName,suffix);
                        }
                    };
                    new Thread(runnable).start();

                } catch (Exception e) {
                    // A failure while preparing one file shows a toast. The loop goes on to the
                    // next file, and this file's path stays in both lists.
                    ToastManager.shortToast(context, "fail!");
                }
            }
        }

    }

    /**
     * Asks the server for a target uploadUrl, extra form fields and the final accessUrl for one
     * file with this suffix; an error takes the photo off the form with a message, a non-success
     * code leaves that photo unuploaded with no message.
     */
    private void getUploadParams(final String photo, final String localPath, final String randomName, String suffix) {
        OkHttpUtils.get().url(ConstantUrl.URL_POST_UPLOAD_PIC)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderSkuUniqueId", skuId)
                .addParams("fileSuffix",suffix)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        uploadFailed(photo);
                               }
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jobj = JSON.parseObject(responseBody);
                        String code = jobj.getString("code");
                        // A success code leads on to the real upload. Any other code, or an empty
                        // body, stops here, so the photo keeps its local path and is not
                        // submitted.
                        if (code.equals("000000")) {
                            JSONObject jsonObject = jobj.getJSONObject("data");
                            GetUploadParams beans = JSON.parseObject(jsonObject.toString(), GetUploadParams.class);
                            uploadImgAliYun(beans,photo,localPath,randomName);
                        }
                    }
                });
    }
    /**
     * Holds, at each photo's own index in mPhotos, the access URL the upload server accepted with
     * HTTP 200, or the photo's local path while it is uploading; saveData sends the URLs as
     * "picUrls", so a photo still uploading is left out of the comment.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Adds one row per rating dimension, with its name and a chip list of options.
     */
    private void loadCommentList(List<CommentDimensionsBean> commentDimensionsBeans) {
        // Rows are built only when the container is empty, so a second preload does not add
        // duplicate rows.
        if (ll_root_comment.getChildCount()==0){
            for (int i = 0; i <commentDimensionsBeans.size() ; i++) {
                View inflate1 = LayoutInflater.from(context).inflate(R.layout.item_comment_select_list,
                        null);
                TextView tv_tip = (TextView) inflate1.findViewById(R.id.tv_tip);
                RecyclerView rv_check = (RecyclerView) inflate1.findViewById(R.id.rv_check);
                tv_tip.setText(commentDimensionsBeans.get(i).getViewName());

                rv_check.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                if (rv_check.getItemDecorationCount() == 0) {
                    rv_check.addItemDecoration(new GridSpacingItemDecoration6(10));
                }
                // The adapter and the click handler share this options list from the bean, so the
                // selected flags set here are what saveData reads from getCommentOptions.
                final List<CommentDimensionsBean.CommentOptionsBean> options = commentDimensionsBeans.get(i).getCommentOptions();
                final TagGoodsAdapterForCommentCheck adapter = new TagGoodsAdapterForCommentCheck(context, options);
                rv_check.setAdapter(adapter);
                adapter.setiCallBack(new TagGoodsAdapterForCommentCheck.ICallBack() {
                    @Override
                    public void onClick(int pos) {
                        if (action.equals("22")){
                            return;
                        }
                        // One choice per dimension: every option is cleared, then the tapped one
                        // is marked "true". Read-only mode ignores taps.
                        for (int j = 0; j <options.size() ; j++) {
                            options.get(j).setSelected("false");
                        }
                        options.get(pos).setSelected("true");
                        adapter.notifyDataSetChanged();

                    }
                });
                ll_root_comment.addView(inflate1);

            }

        }
    }
    /**
    * @parms localPath 本地图片的路径
    * @parms randomName 本地图片的名字
     * @parms params get请求获取到的参数
    */
    private void uploadImgAliYun(final GetUploadParams params, final String photo, String localPath, final String randomName) {
        LogUtils.e("guos","上传成功的图片url=="+params.getAccessUrl());
        // Every file is sent with the image/jpg content type, whatever its suffix.
        final MediaType IMAGE = MediaType.parse("image/jpg");
        //根据本地图片地址获取文件
        File file = new File(localPath);
        RequestBody requestBody = RequestBody.create(IMAGE, file);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<GetUploadParams.ParamsBean> paramsBeanList = params.getParams();
        // The form fields the server returned are added in their given order. The file part under
        // the name "file" comes after all of them.
        for (int i = 0; i <paramsBeanList.size() ; i++) {
            String key = paramsBeanList.get(i).getKey();
            String value = paramsBeanList.get(i).getValue();
            multipartBuilder.addFormDataPart(key,value);
        }

        MultipartBody multipartBody = multipartBuilder
                .addFormDataPart("file", randomName, requestBody)
                .build();
        // The upload goes to the server-supplied uploadUrl, not the app's API, so the app's header
        // parameters are not added.
        final Request request = new Request.Builder()
                .url(params.getUploadUrl())
                .post(multipartBody)
                .build();
        try {
            // A new client per photo; the request is asynchronous, so this method returns before
            // the upload ends.
            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call arg0, IOException arg1) {
                    // Network failures arrive on a background thread. The list change and the
                    // toast in uploadFailed are moved to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadFailed(photo);
                        }
                    });
                }
                @Override
                public void onResponse(Call arg0, Response arg1) throws IOException {
                    // Runs on an OkHttp background thread, so the URL is set on the main thread,
                    // where saveData reads the list and onDel removes from it; it takes the
                    // photo's place unless the photo was deleted.
                    if (arg1.code() == 200) {
                        // A response other than 200 does nothing, so the photo keeps its local
                        // path and is left out on submit.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int at = imgUrlList.indexOf(photo);
                                if (at >= 0) {
                                    imgUrlList.set(at, params.getAccessUrl());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A photo's upload failed on the network: says so and takes the photo off the form, since it
     * would not be sent. Nothing to do when the user has deleted it already.
     */
    private void uploadFailed(String photo) {
        // The photo is found by its original path, not by index, because earlier deletions may
        // have moved it.
        int at = imgUrlList.indexOf(photo);
        if (at >= 0) {
            mPhotos.remove(at);
            imgUrlList.remove(at);
            imgAdapterForPhoto.notifyDataSetChanged();
            tv_tip_btn.setText(mPhotos.size() + "/3");
            ToastManager.shortToast(context, R.string.blank_network_error_text);
        }
    }


    @Override
    protected void onDestroy() {
        // The subscriber is unregistered here, to balance the registration in initView.
        super.onDestroy();
        //取消EventBus订阅
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen-view tracking event each time this screen comes back to the foreground.
        OtherUtils.doPointForGoogle(context, "publish_comment");
    }


    /**
     * The photo viewer posts the deleted position; the photo and its URL at that index are both
     * dropped, so the deleted photo is not sent on submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrePage(RefrePhotoEvent event) {

        // The position comes from the viewer, which got mPhotos; it indexes both lists because
        // they are aligned.
        int postion = event.getPostion();
        mPhotos.remove(postion);
        imgUrlList.remove(postion);
        imgAdapterForPhoto.notifyDataSetChanged();
        tv_tip_btn.setText(mPhotos.size() + "/3");
    }
}
