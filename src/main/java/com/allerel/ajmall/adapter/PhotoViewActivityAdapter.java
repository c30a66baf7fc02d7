/*
 * Pages through a list of image URLs, creating a new PhotoView for each page and removing it when
 * the pager destroys it. A shared progress bar is shown for the first page created, and after that
 * only for URLs that the map marks as not yet loaded. ImageUtils loads the image with the same bar
 * and map. Tapping a photo finishes the host, so context must be an Activity. getItemPosition
 * always answers POSITION_NONE, so every page is rebuilt when the data set changes.
 */
package com.allerel.ajmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivityAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private ProgressBar mProgressBar;
    private Context context;
    /**
     * True only until the first instantiateItem call, which shows the bar unconditionally.
     */
    private boolean isFirstLoad = true;
    private Map<String, Boolean> loadImageUrlsMap;

    public PhotoViewActivityAdapter(List<String> imageUrls, Context context, ProgressBar mProgressBar, Map<String, Boolean> loadImageUrlsMap) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.mProgressBar = mProgressBar;
        this.loadImageUrlsMap = loadImageUrlsMap;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String url = imageUrls.get(position);
        PhotoView photoView = new PhotoView(context);

        // A null URL is treated as "", which then goes to the static-image loader.
        if (url == null) {
            url = "";
        }

        //控制是否显示加载中图片
        if (isFirstLoad) {
            mProgressBar.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            if (loadImageUrlsMap != null) {
                // The map's Boolean is unboxed, so every URL, including "" for a null entry, needs
                // an entry in the map.
                if (!loadImageUrlsMap.get(url)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        //加载
        if (url.endsWith("gif")) {
            ImageUtils.loadGifImageProgress(context, url, photoView, mProgressBar, loadImageUrlsMap);
        } else {
            ImageUtils.loadImage260x260NoplaceProgress(context, url, photoView, mProgressBar, loadImageUrlsMap);
        }
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                ((Activity) context).finish();
            }
        });
        // The PhotoView itself is the page key, which is what isViewFromObject compares by
        // identity.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.POSITION_NONE;
    }
}
