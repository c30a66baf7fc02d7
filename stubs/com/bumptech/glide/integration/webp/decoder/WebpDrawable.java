/* Stand-in for GlideWebpDecoder's WebpDrawable: a small working replacement written for this app (no registry serves the Glide 4.9 WebP integration). */
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable for a decoded WebP image, drawing its first frame scaled to its bounds. It is the
 * resource type that WebP transformations (see {@link WebpDrawableTransformation}) are keyed on.
 */
public class WebpDrawable extends Drawable {

    private final Bitmap mFirstFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect mSource;

    public WebpDrawable(Bitmap firstFrame) {
        mFirstFrame = firstFrame;
        mSource = new Rect(0, 0, firstFrame.getWidth(), firstFrame.getHeight());
    }

    public Bitmap getFirstFrame() {
        return mFirstFrame;
    }

    /**
     * Only the first frame is drawn and the drawable never animates, unlike the library's
     * WebpDrawable, which plays every frame of an animated WebP.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!mFirstFrame.isRecycled()) {
            canvas.drawBitmap(mFirstFrame, mSource, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mFirstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFirstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
