/*
 * Pages through a list of image URLs. Each page is a view inflated from item_goods_photo_banner,
 * and the PhotoView inside shows the image while the name label stays hidden. The shared progress
 * bar is shown for the first page created and afterwards only for URLs the map marks as not yet
 * loaded. ImageUtils then loads the image using that bar and map. A tap on the photo finishes the
 * host, so context must be an Activity. Pages are keyed by their inflated root view and removed
 * from the container when destroyed.
 */
package com.allerel.ajmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivityAdapterForGoods extends PagerAdapter {
    private List<String> imageUrls;
    private ProgressBar mProgressBar;
    private Context context;
    /**
     * Cleared by the first instantiateItem call, so only that page shows the bar without
     * consulting the map.
     */
    private boolean isFirstLoad = true;
    private Map<String, Boolean> loadImageUrlsMap;
    private LayoutInflater inflater;

    public PhotoViewActivityAdapterForGoods(List<String> imageUrls, Context context, ProgressBar mProgressBar, Map<String, Boolean> loadImageUrlsMap) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.mProgressBar = mProgressBar;
        this.loadImageUrlsMap = loadImageUrlsMap;
        // Created once and reused for every page.
        inflater = LayoutInflater.from(context);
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

        // Passing container with false applies its layout parameters without attaching; the root
        // is added explicitly below.
        View view = inflater.inflate(R.layout.item_goods_photo_banner,container,false);

        PhotoView photoView = view.findViewById(R.id.photoView);
        TextView tv_name = view.findViewById(R.id.tv_name);
        // The banner layout's name label is never shown here.
        tv_name.setVisibility(View.GONE);

        String url = imageUrls.get(position);

        // A null URL becomes "" and so falls to the static-image loader.
        if (url == null) {
            url = "";
        }
        //控制是否显示加载中图片
        if (isFirstLoad) {
            mProgressBar.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            if (loadImageUrlsMap != null) {
                // Unboxing the map's Boolean needs every URL, including "", to have an entry in
                // the map.
                if (!loadImageUrlsMap.get(url)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        //加载
        if (url.endsWith("gif")) {
            // The suffix check is case-sensitive; "a.GIF" takes the static branch.
            ImageUtils.loadGifImageProgress(context, url, photoView, mProgressBar, loadImageUrlsMap);
        } else {
            ImageUtils.loadImage260x260NoplaceProgress(context, url, photoView, mProgressBar, loadImageUrlsMap);
        }
        // The tap listener sits on the inner PhotoView, not on the page root.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                ((Activity) context).finish();
            }
        });
        // The inflated root, not the PhotoView, is added and returned, so isViewFromObject and
        // destroyItem operate on the root.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object
    ) {
        //将位置设置为POSITION_NONE，以便调用时notifyDataSetChanged重新加载
        return POSITION_NONE;
    }
}
