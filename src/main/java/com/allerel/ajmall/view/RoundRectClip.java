/*
 * Holds the rounded-rectangle Path for one view and, on each draw, clips the canvas to it when
 * rounding is on. The owning view must call setSize whenever its size or radius changes.
 */
package com.allerel.ajmall.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 圆角裁剪（RoundRectLayout / RoundRectLayout2 共用）：roundMode 为 1 时按 cornerRadius（像素）
 * 裁成圆角矩形，为 0 时不裁剪。
 */
class RoundRectClip {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    float cornerRadius = 0;
    int roundMode = 0;

    /**
     * The path uses the radius at the time of this call, so a radius change takes effect only
     * after setSize runs again.
     */
    void setSize(int w, int h) {
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /** Clips the canvas when rounding applies; returns the save count to restore, or -1. */
    int begin(Canvas canvas) {
        // Also skips when the size is still zero, such as before the first layout.
        if (roundMode != 1 || cornerRadius <= 0 || rect.isEmpty()) {
            return -1;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        return save;
    }
}
