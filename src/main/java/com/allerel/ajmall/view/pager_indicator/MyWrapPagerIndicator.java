/*
 * Draws one shape that follows the current tab title and blends toward the next title as the pager
 * scrolls. The mode is fixed at construction: a thin bar just under the text, or a filled rounded
 * block around it. All dp sizes are converted to pixels once in the constructor, while the corner
 * radius and color are given in pixels and color and redraw at once. Title bounds come from
 * onPositionDataProvide, the geometry is worked out in onPageScrolled, and onDraw only paints the
 * last rect.
 */
package com.allerel.ajmall.view.pager_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟随标题文字宽度的指示器，翻页时在两个标题之间线性过渡。
 * lineMode 为 true 时画在文字下方的一条细线（宽同文字，高 LINE_HEIGHT_DP），
 * 为 false 时是包住文字的填充圆角块。圆角半径用 setRoundRadius 设置（像素）。
 */
public class MyWrapPagerIndicator extends View implements IPagerIndicator {

    private static final int LINE_HEIGHT_DP = 2;
    private static final int LINE_OFFSET_DP = 3;
    private static final int WRAP_PADDING_DP = 6;

    /**
     * Fixed for the view's lifetime and picks which rect onPageScrolled builds.
     */
    private final boolean lineMode;
    private final int lineHeight;
    private final int lineOffset;
    private final int wrapPadding;
    private int fillColor;
    private float roundRadius;
    private List<PositionData> positionDataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MyWrapPagerIndicator(Context context, boolean lineMode) {
        super(context);
        this.lineMode = lineMode;
        paint.setStyle(Paint.Style.FILL);
        // Pixel sizes are computed once here from the dp constants; for example 6 dp at density 2
        // gives 12 px.
        lineHeight = UIUtil.dip2px(context, LINE_HEIGHT_DP);
        lineOffset = UIUtil.dip2px(context, LINE_OFFSET_DP);
        wrapPadding = UIUtil.dip2px(context, WRAP_PADDING_DP);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Indexes are clamped, so on the last page both entries are the same title and the shape
        // does not move.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));
        // Each edge is a linear blend; for example right 200 to 360 at offset 0.25 gives 200 + 160
        // * 0.25 = 240.
        float left = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * positionOffset;
        float right = current.mContentRight + (next.mContentRight - current.mContentRight) * positionOffset;
        float top = current.mContentTop + (next.mContentTop - current.mContentTop) * positionOffset;
        float bottom = current.mContentBottom + (next.mContentBottom - current.mContentBottom) * positionOffset;
        if (lineMode) {
            // Line mode uses only the blended left, right and bottom: a bar lineHeight tall,
            // lineOffset below the text.
            rect.set(left, bottom + lineOffset, right, bottom + lineOffset + lineHeight);
        } else {
            // The wrap block grows by the full padding left and right but by half of it above and
            // below, so with 12 px padding it is 24 px wider and 12 px taller than the text.
            rect.set(left - wrapPadding, top - wrapPadding / 2f, right + wrapPadding, bottom + wrapPadding / 2f);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until the first scroll callback has set a rect with real size.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        paint.setColor(fillColor);
        // Uses the radius exactly as given; with the default 0 the corners are square.
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
