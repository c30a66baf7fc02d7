/*
 * Shows a list of image URLs from the launch extras in a full-screen pager, with a page counter,
 * an optional caption, a delete button and a save path. initView stores the extras in bundle, then
 * initData reads the caption, start index and URL list, seeds per-URL flags and wires the pager.
 * Two page listeners keep currentPosition (counter and saving) and checkIndex (delete) on the
 * visible page. Each delete is posted on the default EventBus as a RefrePhotoEvent with the
 * removed index, and the screen closes once the list is empty.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.entry.RefrePhotoEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PhotoViewActivityAdapter;
import com.allerel.ajmall.utils.FileUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.PhotoViewPager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片查看器
 */
public class PhotoViewActivityForComment extends BaseActivity {
    /**
     * Extras key for the caption; an empty or missing value leaves tv_infos with its layout text.
     */
    public static final String DESC = "desc";
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager_photo)
    PhotoViewPager viewPagerPhoto;
    @BindView(R.id.tv_infos)
    TextView tv_infos;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;

    @BindView(R.id.rl_ave_image_photo)
    RelativeLayout rlAveImagePhoto;
    @BindView(R.id.iv_del)
    ImageView iv_del;//删除
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private Bundle bundle;
    private String uri;
    /**
     * currentPosition is the page the counter and save act on, checkIndex the page delete removes;
     * both start at the launch index and both listeners set them to the same position on a page
     * change.
     */
    private int currentPosition, checkIndex;
    private ArrayList<String> urls;
    private PhotoViewActivityAdapter adapter;
    /**
     * One flag per URL in urls order, set true after a copy succeeds so a repeat save of that page
     * only shows a "saved" toast.
     */
    private ArrayList<Boolean> saves = new ArrayList<>();
    /**
     * Keyed by URL, so duplicate URLs share one entry; every entry starts false and the map is
     * handed to the adapter.
     */
    private Map<String, Boolean> loadImageUrlsMap = new HashMap<>();

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // requestEach emits one Permission per requested name; a grant stores "yes" under
        // has_storage and starts the save at once, a denial stores "no" and does nothing more.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context, "has_storage", "yes");
                                savePhoth();
                            }
                        } else {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                //存储权限未授权
                                SPUtils.put(context, "has_storage", "no");
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this);
        return R.layout.activity_photo_view_for_comment;
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having stored the extras in bundle first.
        String desc = bundle.getString(DESC);
        if (!TextUtils.isEmpty(desc)) {
            tv_infos.setText(desc);
        }
        currentPosition = bundle.getInt("currentPosition");
        checkIndex = currentPosition;
        urls = bundle.getStringArrayList("urls");
        // Without a URL list nothing below is wired and the pager has no adapter.
        if (urls == null) {
            return;
        }
        // Both collections get one false entry per URL, keeping the flag list index-aligned with
        // urls.
        for (String url : urls) {
            saves.add(false);
            loadImageUrlsMap.put(url, false);
        }
        //初始化PagerAdapter
        adapter = new PhotoViewActivityAdapter(urls, this, mProgressBar, loadImageUrlsMap);
        // Counter is 1-based: opening at index 2 of five URLs shows "3/5".
        tvImageCount.setText((currentPosition + 1) + "/" + urls.size());
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvImageCount.setText((currentPosition + 1) + "/" + urls.size());
            }
        });
        viewPagerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter is set before setCurrentItem so the launch index exists when it is selected.
        viewPagerPhoto.setAdapter(adapter);
        viewPagerPhoto.setCurrentItem(currentPosition);
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                checkIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Every exit from this handler reports the click to the analytics helper first,
                // including this no-op when nothing is left.
                if (urls.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Removes the entry under checkIndex, then posts that same index so subscribers
                // can drop the matching item from their own list.
                urls.remove(checkIndex);
                RefrePhotoEvent refrePhotoEvent = new RefrePhotoEvent();
                refrePhotoEvent.setPostion(checkIndex);
                EventBus.getDefault().post(refrePhotoEvent);
                // Deleting the last remaining image closes the viewer instead of showing an empty
                // pager.
                if (urls.size() == 0) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                adapter.notifyDataSetChanged();
                // checkIndex is reused for the counter; after deleting the last page the pager
                // moves back one page, and checkIndex moves back with it.
                tvImageCount.setText((checkIndex + 1) + "/" + urls.size());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initView() {
        // A null bundle leaves currentPosition at 0 and urls null at this point.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            //当前的位置索引
            currentPosition = bundle.getInt("currentPosition");
            //图片的所有的url
            urls = bundle.getStringArrayList("urls");
        }
    }

    @Override
    protected void onDestroy() {
        urls.clear();
        urls = null;
        adapter = null;
        super.onDestroy();
    }

    /**
     * Saves the page at currentPosition: Glide downloads the URL to its cache, the cached file is
     * copied to the path from ImageUtils, and that index's flag is set only after the copy
     * succeeds.
     */
    public void savePhoth() {
        if (urls.size() == 0) return;
        uri = urls.get(currentPosition);
        if (!saves.get(currentPosition)) {
            // The dialog stays up until the download fails, the copy fails or the copy finishes;
            // each of those paths dismisses it.
            LoadingDialog.showDialog((Activity) context);
            final File file = ImageUtils.getOutPutFile(context);
            Glide.with(this)
                    .load(uri)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            LoadingDialog.dismiss((Activity) context);
                            Toast.makeText(PhotoViewActivityForComment.this, "fail to save", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                            try {
                                FileUtils.copyFile(resource, file);
                            } catch (IOException e) {
                                // Returning before the flag is set lets the same page be saved
                                // again.
                                LoadingDialog.dismiss((Activity) context);
                                Toast.makeText(PhotoViewActivityForComment.this, "fail to save", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            saves.set(currentPosition, true);
                            LoadingDialog.dismiss((Activity) context);
                            Toast.makeText(PhotoViewActivityForComment.this, "save to" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            // On API 19 and above the new file is passed to the media scanner so
                            // it appears in media listings; the completion callback does nothing.
                            if (Build.VERSION.SDK_INT >= 19) {
                                MediaScannerConnection.scanFile(
                                        context,
                                        new String[]{file.getAbsolutePath()},
                                        null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });
                            }
                        }
                    });
        } else {
            // Already-saved branch: no dialog was shown on this call, only the "saved" toast.
            LoadingDialog.dismiss((Activity) context);
            ToastManager.shortToast(context, "saved");
        }

    }
}
