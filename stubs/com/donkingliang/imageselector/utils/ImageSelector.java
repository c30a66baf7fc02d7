/* Stand-in for imageselector's ImageSelector: a small replacement written for this app. The gallery
 * picker is a host the app cannot have here; start() opens ImageSelectorActivity, which asks the
 * system picker (ACTION_GET_CONTENT image/*) and returns file paths under SELECT_RESULT. */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {

    /** Result extra: ArrayList<String> of the chosen image file paths. */
    public static final String SELECT_RESULT = "select_result";

    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_IS_SINGLE = "is_single";

    private ImageSelector() {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean useCamera = true;
        private boolean single = false;
        private boolean canPreview = true;
        private int maxSelectCount = 0;

        private ImageSelectorBuilder() {
        }

        /** Kept for the call; the system picker decides whether a camera source is offered. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** Kept for the call; the system picker has its own preview. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /** 0 or less means no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            // Only the count and the single flag reach the activity; useCamera and canPreview stay
            // in the builder, whereas the library hands them on to its gallery screen.
            intent.putExtra(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
            intent.putExtra(EXTRA_IS_SINGLE, single);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
