package com.allerel.ajmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角 LinearLayout：roundMode 为 1 时按 cornerRadius（像素）把自身和子 View 一起裁成圆角矩形，
 * roundMode 为 0 时不裁剪。
 */
public class RoundRectLayout extends LinearLayout {

    /** 不裁剪 */
    public static final int MODE_NONE = 0;
    /** 四个角都是圆角 */
    public static final int MODE_ALL = 1;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius = 0;
    private int roundMode = MODE_NONE;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    private boolean needClip() {
        return roundMode == MODE_ALL && cornerRadius > 0 && getWidth() > 0 && getHeight() > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (needClip()) {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (needClip()) {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
