/*
 * Draws the current image as a circle inscribed in the padded content area, scaled centre-crop
 * style. Every way of setting an image, and every size change, goes through resetBitmap, which
 * turns the drawable into a bitmap and drops the cached shader. onDraw rebuilds the shader and its
 * scale-and-translate matrix lazily on the next draw. It then paints a single circle with that
 * shader, replacing ImageView's own drawing entirely.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片按 centerCrop 缩放后裁成内切圆绘制。
 * Any drawable works (Glide's bitmaps, resources, colours); it is drawn into a bitmap of the
 * view's content size whenever the drawable or the size changes.
 */
public class CircleImageView extends ImageView {

    /**
     * Shared across draws; its shader is replaced each time onDraw builds a new one.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap bitmap;
    private BitmapShader shader;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBitmap();
    }

    private void resetBitmap() {
        // Dropping the shader forces onDraw to recompute the matrix, which depends on both the
        // bitmap and the view size.
        bitmap = getBitmapFromDrawable(getDrawable());
        shader = null;
        invalidate();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable's own bitmap is used directly, so no new bitmap is allocated for it.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width;
        int height;
        // Colours and drawables without an intrinsic size are rendered at the content size, at
        // least 1x1 because createBitmap rejects zero sizes. Before the first layout this gives a
        // 1x1 bitmap, which onSizeChanged later replaces.
        if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 1);
            height = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 1);
        } else {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Drawing a mutated copy keeps setBounds from changing the bounds of the drawable that
        // ImageView itself holds; drawables without a constant state are drawn as they are.
        Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
        copy.setBounds(0, 0, width, height);
        copy.draw(canvas);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn while padding leaves no room.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // centerCrop: scale so the shorter side fills the circle, then centre
            float scale = Math.max(contentWidth / bitmap.getWidth(), contentHeight / bitmap.getHeight());
            // Example: a 200x100 bitmap in a 100x100 content area gives scale max(0.5, 1) = 1 and
            // a scaled size of 200x100. Then dx = (100 - 200) / 2 + paddingLeft = -50 +
            // paddingLeft, so the middle 100 pixels show.
            float dx = (contentWidth - bitmap.getWidth() * scale) / 2f + getPaddingLeft();
            float dy = (contentHeight - bitmap.getHeight() * scale) / 2f + getPaddingTop();
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(dx, dy);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
        }
        // The radius comes from the shorter side, so a non-square view shows a centred circle
        // rather than an oval.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        canvas.drawCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f, radius, bitmapPaint);
    }
}
