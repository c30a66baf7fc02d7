/*
 * Banner page loader for the goods details pictures. A GoodsBannerBean page goes whole to
 * loadImage300NoCrop, which picks its own URLs; a plain string goes to loadImage260x260NoCrop.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the goods details picture banner: each page is a GoodsBannerBean, its small picture shown
 * first and replaced by the full one, uncropped (a plain URL string is loaded as it is).
 */
public class GlideImageLoaderForGoods extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof GoodsBannerBean) {
            ImageUtils.loadImage300NoCrop(context, (GoodsBannerBean) path, imageView);
        } else if (path instanceof String) {
            ImageUtils.loadImage260x260NoCrop(context, (String) path, imageView);
        }
    }
}
