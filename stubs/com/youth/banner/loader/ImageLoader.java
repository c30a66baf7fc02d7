/* Stand-in for youth Banner's ImageLoader: a small working replacement written for this app (no registry serves the library). */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** An image loader whose pages are plain ImageViews; subclasses only load the image. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
