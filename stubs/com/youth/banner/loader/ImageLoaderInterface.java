/* Stand-in for youth Banner's ImageLoaderInterface: a small working replacement written for this app (no registry serves the library). */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes the view for one banner page and shows one image (any object the app passes) in it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
