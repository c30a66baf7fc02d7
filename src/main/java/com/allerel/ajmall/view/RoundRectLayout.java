/*
 * Keeps a RoundRectClip, feeds it the radius and the view size, and wraps the whole draw pass in
 * its clip so the background and children are cut to the same shape.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角 LinearLayout：roundMode 为 1 时按 cornerRadius（像素）把自身和子 View 一起裁成圆角矩形，
 * roundMode 为 0 时不裁剪。
 */
public class RoundRectLayout extends LinearLayout {

    private final RoundRectClip clip = new RoundRectClip();

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a LinearLayout with no background can be drawn without draw() being
        // called, and the clip would be skipped.
        setWillNotDraw(false);
    }

    public void setCornerRadius(float cornerRadius) {
        clip.cornerRadius = cornerRadius;
        // Rebuilds the path at once. Before the first layout the size is 0 by 0, so nothing is
        // clipped until onSizeChanged runs.
        clip.setSize(getWidth(), getHeight());
        invalidate();
    }

    public void setRoundMode(int roundMode) {
        clip.roundMode = roundMode;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.setSize(w, h);
    }

    /** draw() paints the background and then the children, so one clip covers both. */
    @Override
    public void draw(Canvas canvas) {
        int save = clip.begin(canvas);
        super.draw(canvas);
        // begin returns -1 when it did not save, so the restore only runs after a real save.
        if (save >= 0) {
            canvas.restoreToCount(save);
        }
    }
}
