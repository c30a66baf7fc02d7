/*
 * Banner page loader for the home new-and-hot mini banners. Each page is one floor goods item, and
 * its cover URL is loaded with ImageUtils.loadImage260x260.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.ImageUtils;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads the pages of the home "new and hot" mini banners: each page is one goods item of the
 * floor, shown by its cover picture (a plain URL string is loaded as it is).
 */
public class GlideImageLoaderHot extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Pages of any other type keep this null, and the load call is still made with it.
        String url = null;
        // The nested ItemsBean type is matched exactly; a goods bean from another response class
        // falls through to the null URL.
        if (path instanceof HostActivitysBean.ItemViewListBean.ItemsBean) {
            url = ((HostActivitysBean.ItemViewListBean.ItemsBean) path).getCoverUrl();
        } else if (path instanceof String) {
            url = (String) path;
        }
        ImageUtils.loadImage260x260(context, url, imageView);
    }
}
