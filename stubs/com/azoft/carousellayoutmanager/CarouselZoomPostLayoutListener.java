/* Stand-in for Azoft's CarouselZoomPostLayoutListener: a small working replacement written for this app (no registry serves the library). */
package com.azoft.carousellayoutmanager;

import android.view.View;

/** Shrinks items by their distance from the middle and draws the neighbours in towards it. */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    /** Scale lost per item of distance from the middle. */
    private static final float SHRINK_PER_ITEM = 0.2f;

    @Override
    public void transformChild(View child, float offsetFromCenter, int orientation) {
        float distance = Math.min(Math.abs(offsetFromCenter), 2f);
        float scale = 1f - SHRINK_PER_ITEM * distance;
        child.setScaleX(scale);
        child.setScaleY(scale);
        // Close the gap the shrinking leaves between an item and the middle one.
        float gap = child.getWidth() * (1f - scale) / 2f;
        child.setTranslationX(offsetFromCenter > 0 ? -gap : (offsetFromCenter < 0 ? gap : 0f));
    }
}
