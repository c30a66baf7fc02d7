/* Stand-in for GlideWebpDecoder's WebpDrawableTransformation: a small working replacement written for this app (no registry serves the Glide 4.9 WebP integration). */
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/** Applies a bitmap transformation (e.g. rounded corners) to a WebpDrawable's frame. */
public class WebpDrawableTransformation implements Transformation<WebpDrawable> {

    private final Transformation<Bitmap> mWrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        if (wrapped == null) {
            throw new NullPointerException("wrapped transformation must not be null");
        }
        mWrapped = wrapped;
    }

    @NonNull
    @Override
    public Resource<WebpDrawable> transform(@NonNull Context context, @NonNull Resource<WebpDrawable> resource,
                                            int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap frame = resource.get().getFirstFrame();
        Resource<Bitmap> frameResource = new BitmapResource(frame, pool);
        Resource<Bitmap> transformed = mWrapped.transform(context, frameResource, outWidth, outHeight);
        // Only the first frame is transformed here, into a new drawable, whereas the library sets
        // the transformation on the drawable itself and returns the same resource, so every frame
        // gets transformed.
        if (transformed.equals(frameResource)) {
            return resource;
        }
        return new WebpDrawableResource(new WebpDrawable(transformed.get()), transformed);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        mWrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation
                && mWrapped.equals(((WebpDrawableTransformation) o).mWrapped);
    }

    @Override
    public int hashCode() {
        return mWrapped.hashCode();
    }

    /** Holds a transformed drawable; recycling it returns its frame to the pool. */
    private static class WebpDrawableResource implements Resource<WebpDrawable> {
        private final WebpDrawable mDrawable;
        private final Resource<Bitmap> mFrame;

        WebpDrawableResource(WebpDrawable drawable, Resource<Bitmap> frame) {
            mDrawable = drawable;
            mFrame = frame;
        }

        @NonNull
        @Override
        public Class<WebpDrawable> getResourceClass() {
            return WebpDrawable.class;
        }

        @NonNull
        @Override
        public WebpDrawable get() {
            return mDrawable;
        }

        @Override
        public int getSize() {
            return mFrame.getSize();
        }

        @Override
        public void recycle() {
            mFrame.recycle();
        }
    }
}
