/*
 * Shows a pager of image URLs from the extras with a one-based counter, back and tap-to-close, and
 * either a save bar or a delete icon. The save bar asks for write-storage permission, then
 * savePhoth downloads the current image through Glide into a file from ImageUtils, copies it there
 * and asks the media scanner to index it; a flag per index in saves stops repeat downloads. Delete
 * removes the url at checkIndex from the list the adapter holds, posts a RefrePhotoEvent with that
 * index on EventBus and closes the screen once no url is left. currentPosition and checkIndex both
 * follow the selected page through separate listeners.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
 * 查看图片
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.view_pager_photo)
    PhotoViewPager viewPagerPhoto;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.tv_image_count)
    TextView tvImageCount;

    @BindView(R.id.rela_save_image_photo)
    RelativeLayout relaSaveImagePhoto;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_del)
    ImageView iv_del;

    @BindView(R.id.tv_save_image_photo)
    TextView tvSaveImagePhoto;
    @BindView(R.id.rl_ave_image_photo)
    RelativeLayout rlAveImagePhoto;
    /**
     * Read as ints in initData: IS_SHOW_SAVE 1 hides the save bar, and then IS_SHOW_DEL 1 hides
     * the delete icon; any other IS_SHOW_SAVE value, a missing key read as 0 included, shows save
     * and hides delete.
     */
    public static final String IS_SHOW_SAVE = "isShowSave";
    public static final String IS_SHOW_DEL = "isShowDel";

    private PhotoViewActivityAdapter adapter;
    private ArrayList<String> urls;

    /**
     * One flag per url, filled to the list's size in initData and set true once a copy for that
     * index was written.
     */
    private ArrayList<Boolean> saves = new ArrayList<>();
    private Bundle bundle;
    /**
     * 当前显示图片的下标
     */
    private int currentPosition;

    private String uri;
    private int isShowSave;
    private int isShowDel;
    /**
     * Maps each url to false and is handed to the adapter; duplicate urls share one entry.
     */
    private Map<String, Boolean> loadImageUrlsMap = new HashMap<>();
    /**
     * Index used by delete; starts at the extras position and follows onPageSelected of the second
     * listener.
     */
    private int checkIndex;

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this);
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        // initView keeps the bundle for initData, which reads from it directly and so depends on
        // initView having run first.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPosition = bundle.getInt("currentPosition");
            urls = bundle.getStringArrayList("urls");
        }
    }

    @Override
    protected void initData() {
        isShowSave = bundle.getInt(IS_SHOW_SAVE);
        isShowDel = bundle.getInt(IS_SHOW_DEL);
        checkIndex=currentPosition = bundle.getInt("currentPosition");
        urls = bundle.getStringArrayList("urls");
        // With no url list nothing below is wired: the pager gets no adapter and the delete icon
        // no listener.
        if (urls == null) {
            return;
        }
        for (String u : urls) {
            saves.add(false);
            loadImageUrlsMap.put(u, false);
        }

        if (isShowSave != 1) {
            relaSaveImagePhoto.setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.GONE);
        } else {
            relaSaveImagePhoto.setVisibility(View.GONE);
            if (isShowDel == 1) {
                iv_del.setVisibility(View.GONE);
            } else {
                iv_del.setVisibility(View.VISIBLE);
            }

        }

        adapter = new PhotoViewActivityAdapter(urls, this, mProgressBar, loadImageUrlsMap);

        // The counter is one-based, e.g. position 2 of 5 urls shows "3/5".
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
        // The adapter is set before setCurrentItem so the starting page exists when it is
        // selected.
        viewPagerPhoto.setAdapter(adapter);
        viewPagerPhoto.setCurrentItem(currentPosition);
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Out-of-range indexes are ignored, for example when no image is left.
                if (urls.size() == 0 || checkIndex > urls.size() - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Removes from the same list the adapter holds, and the event carries the removed
                // index so other listeners can drop the same entry.
                urls.remove(checkIndex);
                RefrePhotoEvent event = new RefrePhotoEvent();
                event.setPostion(checkIndex);
                EventBus.getDefault().post(event);

                if (urls.size() == 0) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                adapter.notifyDataSetChanged();

                // After a delete the counter shows checkIndex against the new size, e.g. deleting
                // index 1 of 4 shows "2/3".
                tvImageCount.setText((checkIndex + 1) + "/" + urls.size());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Empties the list before dropping references, so it works on the list the adapter was
        // given.
        urls.clear();
        urls = null;
        adapter = null;
        super.onDestroy();
    }

    public void savePhoth() {
        // An empty list saves nothing; otherwise the image at currentPosition is the one saved.
        if (urls.size() == 0) return;
        uri = urls.get(currentPosition);
        // A flag already true skips the download and only shows "saved".
        if (!saves.get(currentPosition)) {
            LoadingDialog.showDialog((Activity) context);
            // The target file is picked before the download starts, so every attempt writes to its
            // own file from ImageUtils.
            final File outputFile = ImageUtils.getOutPutFile(context);
            Glide.with(this).load(uri).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    LoadingDialog.dismiss((Activity) context); //能在ui线程关闭
                    Toast.makeText(PhotoViewActivity.this, "fail to save", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResourceReady(File file, @Nullable Transition<? super File> transition) {
                    try {
                        //将图片保存到指定位置
                        FileUtils.copyFile(file, outputFile);
                    } catch (IOException e) {
                        // On a copy failure the flag stays false, so the next tap tries the
                        // download again.
                        LoadingDialog.dismiss((Activity) context); //能在ui线程关闭
                        Toast.makeText(PhotoViewActivity.this, "fail to save", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    saves.set(currentPosition, true);

                    LoadingDialog.dismiss((Activity) context); //能在ui线程关闭
                    Toast.makeText(PhotoViewActivity.this, "save to" + outputFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

                    // The scan runs only from API 19 on, and its completion listener does nothing.
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        //通知图库刷新显示
                        MediaScannerConnection.scanFile(context, new String[]{outputFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                    }
                }
            });
        } else {
            LoadingDialog.dismiss((Activity) context); //能在ui线程关闭
            ToastManager.shortToast(context, "saved");
        }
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
        relaSaveImagePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestPermissions();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                                SPUtils.put(context, "has_storage", "no");
                            }
                        }
                    }
                });
    }
}
