/* Stand-in for ch.ielse SwitchView: a small working replacement written for this app (no registry serves the library). */
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob, green and knob at the end when on, grey
 * and knob at the start when off. A tap flips it before the click listener runs.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = 0xFF4EBB7F;
    private static final int COLOR_OFF = 0xFFE3E3E3;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private boolean mOpened;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        if (mOpened != opened) {
            mOpened = opened;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        setOpened(!mOpened);
        return super.performClick();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(52) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(32) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        mRect.set(left, top, right, bottom);
        mPaint.setColor(mOpened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);

        float inset = height * 0.08f;
        float radius = height / 2 - inset;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        boolean knobAtRight = mOpened != rtl;
        float cx = knobAtRight ? right - inset - radius : left + inset + radius;
        mPaint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, top + height / 2, radius, mPaint);
    }
}
