/* Stand-in for BadgeView's QBadgeView: a small working replacement written for this app (no registry serves the library). */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a badge over its target view: the target's overlay gets a drawable that paints the
 * bubble at the chosen corner, kept in step with the target's size.
 */
public class QBadgeView extends View implements Badge {

    private int mBadgeNumber;
    private int mBackgroundColor = 0xFFE84E40;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private final float mPadding;
    private View mTarget;
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private final OnLayoutChangeListener mTargetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mOffsetX = dp(1);
        mOffsetY = dp(1);
        mPadding = dp(5);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View view) {
        if (view == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
            mTarget.removeOnLayoutChangeListener(mTargetLayoutListener);
        }
        mTarget = view;
        // A window drawn in software skips the overlay of a view that draws nothing itself.
        view.setWillNotDraw(false);
        mDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        // The stub paints the badge into the target's overlay and never adds itself to the view
        // tree. The library's QBadgeView instead puts the target and itself into a container that
        // takes the target's place in its parent, and throws when the target has no parent; here a
        // target without a parent is accepted.
        view.getOverlay().add(mDrawable);
        view.addOnLayoutChangeListener(mTargetLayoutListener);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is stored as given here. The library's setBadgeGravity accepts only its
        // listed corner, edge and centre combinations and throws IllegalStateException for any
        // other.
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    private void refresh() {
        mDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }

    /** The text in the bubble, "" for a dot, or null when nothing shows. */
    private String badgeText() {
        if (mBadgeNumber == 0) {
            return null;
        }
        if (mBadgeNumber < 0) {
            return "";
        }
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    /** Paints the bubble inside the given target bounds. */
    private void drawBadge(Canvas canvas, Rect bounds) {
        String text = badgeText();
        if (text == null || bounds.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = text.isEmpty() ? dp(8) : textHeight + mPadding / 2;
        float width = text.isEmpty() ? height : Math.max(height, mTextPaint.measureText(text) + mPadding * 2);

        int direction = mTarget == null ? LAYOUT_DIRECTION_LTR : mTarget.getLayoutDirection();
        int gravity = Gravity.getAbsoluteGravity(mGravity, direction);
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = bounds.left + mOffsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = bounds.exactCenterX() - width / 2;
                break;
            default:
                left = bounds.right - mOffsetX - width;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = bounds.bottom - mOffsetY - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = bounds.exactCenterY() - height / 2;
                break;
            default:
                top = bounds.top + mOffsetY;
                break;
        }
        RectF bubble = new RectF(left, top, left + width, top + height);
        mBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(bubble, height / 2, height / 2, mBackgroundPaint);
        if (!text.isEmpty()) {
            float baseline = bubble.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, bubble.centerX(), baseline, mTextPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, new Rect(0, 0, getWidth(), getHeight()));
    }

    /** What the target's overlay draws. */
    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
