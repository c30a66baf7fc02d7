/*
 * Banner page loader for the promotion page. It takes the picture URL from each ActionPagerBean
 * page and loads it with ImageUtils.loadImage260x260.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the promotion page banner: each page is an ActionPagerBean, shown by its picture URL (a
 * plain URL string is loaded as it is).
 */
public class GlideImageLoaderForPopu extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any page that is neither an ActionPagerBean nor a String leaves this null, and it is
        // still passed to the loader.
        String url = null;
        if (path instanceof ActionPagerBean) {
            url = ((ActionPagerBean) path).getPicUrl();
        } else if (path instanceof String) {
            url = (String) path;
        }
        ImageUtils.loadImage260x260(context, url, imageView);
    }
}
