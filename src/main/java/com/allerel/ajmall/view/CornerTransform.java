/*
 * A Glide bitmap transformation that centre-crops to the requested size and then rounds the
 * corners, leaving any corner flagged through setExceptCorner square. The radius and the four
 * flags make up its identity. equals, hashCode and updateDiskCacheKey all derive from them, so
 * Glide's memory and disk caches keep differently rounded results apart. Because the flags feed
 * the cache key, they are set before the instance is handed to Glide.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先按目标大小 centerCrop，再把四个角裁成半径 radius（像素）的圆角。
 * setExceptCorner 标记为 true 的角保持直角，例如 (false, false, true, true) 只圆上面两个角。
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * ID feeds both hashCode and the disk cache key, so it has to stay unique to this class.
     */
    private static final String ID = "com.allerel.ajmall.view.CornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 除了哪些角之外都是圆角：true 的角不做圆角。
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The output comes from Glide's bitmap pool; ARGB_8888 with alpha is needed because the
        // cut-away corners must be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the cropped source 1:1 onto the canvas, so every shape drawn with this
        // paint shows the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 先画整张圆角矩形，再把不需要圆角的角用直角小方块补上
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Each square is radius by radius and repaints the image into a corner that the round rect
        // cut away.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            // Example: radius 20 on a 200x100 result fills the rectangle from (180,80) to
            // (200,100).
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the pooled bitmap from the canvas before it is returned.
        canvas.setBitmap(null);
        // The cropped intermediate goes back to the pool only when centerCrop created a new
        // bitmap; the input bitmap stays with Glide.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius
                && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + cornerFlags();
    }

    private int cornerFlags() {
        // Packs the four flags into bits 0 to 3; for example, excepting only the two bottom
        // corners gives 4 | 8 = 12.
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: four for the float radius, then four for the flag bits, matching the fields
        // compared in equals.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerFlags()).array());
    }
}
