/*
 * Wraps Glide image loading for ImageViews in a set of fixed presets. Most public loaders first
 * pass the context to isNullForContext and return early when there is no usable host. Each loader
 * then builds a request from a URL or a drawable resource. Some apply one of the shared
 * RequestOptions builders, all of which use RGB_565 and resource-only disk caching, and many use
 * the empty loading drawable (loaded through loadTransform) as the thumbnail or error fallback.
 * Animated WebP results get corner rounding through optionalTransform, and two loaders hide a
 * ProgressBar the first time each URL finishes loading, using a map the caller owns.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsBannerBean;

import java.io.File;
import java.util.Map;

/**
 * 图片加载工具
 */

public class ImageUtils {
    /**
     * Only builds the path: a name from OtherUtils.getPhotoFileName plus ".jpg" inside the "img"
     * directory. Constructing a File does not create anything on disk.
     */
    public static File getOutPutFile(Context activity) {
        return new File(FileUtils.getDir(activity, "img"), OtherUtils.getPhotoFileName() + ".jpg");
    }

    /**
     * 图片过度模式：
     *
     * @param radius 设置圆角大小
     */
    private static RequestOptions getRequestOptions(int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap. RGB_565 drops alpha and uses half the memory of ARGB_8888.
        // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result and not the
        // source data.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不显示动画效果
                .format(DecodeFormat.PREFER_RGB_565)//设置格式
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存方式
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        return options;
    }

    /**
     * 图片过度模式：
     * 无圆角
     */
    private static RequestOptions getRequestOptionsNoRadius() {
        // Uses the same decode and cache settings as getRequestOptions but applies only a center
        // crop, with no corner rounding.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不显示动画效果
                .format(DecodeFormat.PREFER_RGB_565)//设置格式
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存方式
                .centerCrop();
        return options;
    }

    /**
     * 图片过度模式：
     * 无圆角
     */
    private static RequestOptions getRequestOptionsNoRadiusNoCrop() {
        // fitCenter scales the whole image into the view without cropping any of it.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不显示动画效果
                .format(DecodeFormat.PREFER_RGB_565)//设置格式
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存方式
                .fitCenter();
        return options;
    }


    /**
     * Builds a request for a local drawable that these loaders pass to thumbnail or error. The
     * radius matches the main request's corners, so the placeholder and the final image share the
     * same shape.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int resourceId, int radius) {
        return Glide.with(context).load(resourceId)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)));
    }

    //本地图片
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int resourceId) {
        return Glide.with(context).load(resourceId)
                .apply(new RequestOptions().centerCrop());
    }

    public static void loadImage260x260(Context mContext, int resId, ImageView view) {
        if (isNullForContext(mContext)) return;
        // The return value of the chained call below is dropped. This relies on a freshly created,
        // unlocked Glide options object being changed in place.
        BaseRequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.iv_loading_empty)
                .error(R.mipmap.iv_loading_empty);
        Glide.with(mContext).load(resId)
                .apply(options)
                .into(view);
    }

    //本地gif
    public static void loadGifImageLocal(Context context, int resId, ImageView imageView) {
        if (isNullForContext(context)) return;
        // No options are applied, so Glide's defaults decide scaling and caching.
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage260x260(Context mContext, String url, ImageView view) {
        // The cropped empty drawable is shown as a thumbnail until the URL loads, and it stays if
        // the load fails.
        Glide.with(mContext).load(url)
                .apply(getRequestOptionsNoRadius())
                .error(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    public static void loadImage260x260NoCrop(Context mContext, String url, ImageView view) {
        Glide.with(mContext).load(url)
                .apply(getRequestOptionsNoRadiusNoCrop())
                .error(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    /**
     * There is no placeholder, error drawable or transform, so the view shows nothing new until
     * the URL decodes.
     */
    public static void loadImage260x260Empty(Context mContext, String url, ImageView view) {

        RequestOptions options = new RequestOptions()
                .dontAnimate()//不显示动画效果
                .format(DecodeFormat.PREFER_RGB_565)//设置格式
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存方式

        Glide.with(mContext).load(url)
                .apply(options)
                .into(view);
    }

    /**
     * Hides pb only on the first successful load of each URL, tracked in img_loaded_map. The map
     * must already hold a Boolean for url, because its value is unboxed directly.
     */
    public static void loadImage260x260NoplaceProgress(Context mContext, String url, ImageView view, ProgressBar pb, Map<String, Boolean> img_loaded_map) {
        Glide.with(mContext).load(url).
                apply(getRequestOptionsNoRadiusNoCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        if (img_loaded_map.get(url)) {
                        } else {
                            pb.setVisibility(View.GONE);
                        }
                        img_loaded_map.put(url, true);
                        return false;
                    }
                }).into(view);
    }

    public static void loadImage260x360(Context mContext, String url, ImageView view) {
        Glide.with(mContext).load(url).
                apply(getRequestOptionsNoRadiusNoCrop())
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    //圆角:10
    public static void loadImage260x260CircularNormal(Context mContext, String url, ImageView view) {
        loadImage260x260Circular(mContext, url, view, 10);
    }

    //圆角
    public static void loadImage260x260Circular(Context mContext, String url, ImageView view, int radius) {
        // The thumbnail is rounded with the same radius, so the placeholder's corners match the
        // final image.
        Glide.with(mContext).load(url).
                apply(getRequestOptions(radius))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty, radius))
                .into(view);
    }

    //260*260 GIF
    public static void loadImage260x260ForGif(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        BaseRequestOptions options = new RequestOptions();
        // A radius of 1 gives static images almost square corners. The same value is passed to the
        // WebP transformation below, so animated results look the same.
        options.transforms(new RoundedCorners(1));
        options.placeholder(R.mipmap.iv_loading_empty)
                .error(R.mipmap.iv_loading_empty);
        Glide.with(mContext).load(url)
                .apply(options)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(1)))
                .into(view);
    }

    public static void loadImageCir(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        BaseRequestOptions options = new RequestOptions();
        // The image is circle-cropped, with the empty drawable as placeholder and error fallback.
        options = options.placeholder(R.mipmap.iv_loading_empty)
                .error(R.mipmap.iv_loading_empty);
        options = options.circleCrop();
        Glide.with(mContext).load(url)
                .apply(options)
                .into(view);
    }


    /**
     * Shows the empty drawable as both placeholder and error fallback, with no transform;
     * loadImage260x160 is built the same way.
     */
    public static void loadImage720x170(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        BaseRequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.iv_loading_empty)
                .error(R.mipmap.iv_loading_empty);

        Glide.with(mContext).load(url)
                .apply(options)
                .into(view);
    }

    //260*160
    public static void loadImage260x160(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        BaseRequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.iv_loading_empty)
                .error(R.mipmap.iv_loading_empty);

        Glide.with(mContext).load(url)
                .apply(options)
                .into(view);
    }

    //260*160
    public static void loadGifImageCropCorners260_160(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        RoundedCorners roundedCorners = new RoundedCorners(1);
        // Only animated WebP results are rounded. Static images are loaded without any
        // transformation.
        Glide.with(mContext).load(url)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCorners))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    //260*160
    public static void loadGifImageCropCorners260_160Circle(Context mContext, String url, ImageView view, int radius) {
        if (isNullForContext(mContext)) return;
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        Glide.with(mContext).load(url)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCorners))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    //无圆角
    public static void loadGifImageNoCropCornersVer(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        RequestOptions options = new RequestOptions();
        Glide.with(mContext).load(url)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(1)))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    public static void loadGifImageGrid(Context mContext, String url, ImageView view, int radius) {
        if (isNullForContext(mContext)) return;
        BaseRequestOptions options = new RequestOptions();
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped bitmap;
        // animated WebP gets the same radius.
        options = options.transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(mContext).load(url)
                .apply(options)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(radius)))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty, radius))
                .into(view);
    }

    /**
     * Returns true for a null context or a destroyed Activity. Glide.with throws on a destroyed
     * Activity, so callers return early instead. Contexts that are not an Activity, such as the
     * Application, always pass.
     */
    private static boolean isNullForContext(Context context){
        if(context == null){
            return true;
        }else{
            if(context instanceof Activity){
                Activity activity = ((Activity)context);
                if(activity.isDestroyed()){
                    return true;
                }
            }
        }
        return false;
    }

    //GIF【图片】
    public static void loadGifImage(Context mContext, String url, ImageView view, int radius) {
        if (isNullForContext(mContext)) return;
        RequestOptions options = new RequestOptions();
        // Static images are only center-cropped; the radius is used only when the result decodes
        // as an animated WebP.
        options = options.transforms(new CenterCrop());
        Glide.with(mContext).load(url)
                .apply(options)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(radius)))
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }


    public static void loadImage(Context mContext, String url, ImageView view) {
        if (isNullForContext(mContext)) return;
        Glide.with(mContext).load(url)
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .apply(getRequestOptionsNoRadius())
                .into(view);
    }

    //260*160
    public static void loadGifImageProgress(Context mContext, String url, ImageView view, ProgressBar pb, Map<String, Boolean> img_loaded_map) {
        if (isNullForContext(mContext)) return;
        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .thumbnail(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        if (img_loaded_map.get(url)) {
                        } else {
                            pb.setVisibility(View.GONE);
                        }
                        img_loaded_map.put(url, true);
                        return false;
                    }
                })
                .error(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .into(view);
    }

    public static void loadImage300NoCrop(Context mContext, GoodsBannerBean mGoodsMoreBannerTemp, ImageView view) {
        // sPic is the main image. The mPic request acts as its thumbnail, so mPic shows while sPic
        // loads, and the empty drawable replaces it if sPic fails.
        Glide.with(mContext).load(mGoodsMoreBannerTemp.getsPic())
                .apply(getRequestOptionsNoRadiusNoCrop())
                .error(loadTransform(mContext, R.mipmap.iv_loading_empty))
                .thumbnail(Glide.with(mContext).load(mGoodsMoreBannerTemp.getmPic()))
                .into(view);
    }
}
