/*
 * Draws a filled shape with round ends behind the current tab title and slides it between titles
 * as the pager scrolls. The tab host passes in each title's content bounds through
 * onPositionDataProvide, then each scroll callback blends the current and next bounds, grows them
 * by the paddings, and requests a redraw. The paddings and color are plain fields read on the next
 * scroll; only a color change redraws at once.
 */
package com.allerel.ajmall.view.pager_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页标签的指示器：当前标题文字后面一块两端圆头的填充色块，左右比文字宽 horizontalPadding、
 * 上下比文字高 verticalPadding（像素）。翻页时色块的位置和宽度在两个标题之间线性过渡。
 */
public class MyLinePagerIndicator extends View implements IPagerIndicator {

    private int verticalPadding;
    private int horizontalPadding;
    private int fillColor;
    /**
     * Filled by onPositionDataProvide; until then the empty list makes onPageScrolled do nothing.
     */
    private List<PositionData> positionDataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MyLinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setVerticalPadding(int verticalPadding) {
        // Read on the next onPageScrolled; setting it does not redraw by itself.
        this.verticalPadding = verticalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the caller's list itself, so later bounds come from whatever the list holds at
        // scroll time.
        positionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indexes are clamped to the list, so on the last page next is the same title and the
        // shape stays put.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));
        // Example: current left 100, next left 300, offset 0.5, horizontal padding 10 gives 100 -
        // 10 + 200 * 0.5 = 190.
        rect.left = current.mContentLeft - horizontalPadding + (next.mContentLeft - current.mContentLeft) * positionOffset;
        rect.right = current.mContentRight + horizontalPadding + (next.mContentRight - current.mContentRight) * positionOffset;
        rect.top = current.mContentTop - verticalPadding + (next.mContentTop - current.mContentTop) * positionOffset;
        rect.bottom = current.mContentBottom + verticalPadding + (next.mContentBottom - current.mContentBottom) * positionOffset;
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
        // The rect is all zeros until the first scroll callback, so nothing is drawn before then.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        paint.setColor(fillColor);
        // A radius of half the height makes both ends full semicircles, whatever the height.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
