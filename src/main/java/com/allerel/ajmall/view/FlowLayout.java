/*
 * Places visible children in order and starts a new line whenever the next child plus the
 * horizontal spacing would overflow the content width. onMeasure and onLayout run the same
 * line-breaking walk over the same measured sizes, so the lines that are measured are the lines
 * that are laid out. Each child's footprint is its measured size plus its margins. Children must
 * carry MarginLayoutParams, which the check and generate overrides guarantee.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下就换行。
 * horizontalSpacing / verticalSpacing（像素）是同一行相邻子 View、相邻两行之间的间距，子 View 自己的
 * margin 另外计算。Right-to-left layouts start each line at the right edge.
 */
public class FlowLayout extends ViewGroup {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width nothing wraps, and all children sit on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstInLine = true;
        boolean anyLine = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec with no width used, so it is
            // never squeezed to fit the rest of its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: max width 300, spacing 10 and a line already 200 wide. A 95-wide child
            // needs 305 and wraps; an 85-wide child needs 295 and stays on the line.
            int needed = firstInLine ? childWidth : lineWidth + horizontalSpacing + childWidth;
            // The first child of a line is always placed even if it alone overflows, so a child
            // wider than the line gets a line of its own and no empty line is produced.
            if (!firstInLine && needed > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            firstInLine = false;
            anyLine = true;
        }
        // Only the last line is still open at this point; with no visible children the content
        // size stays 0 and only padding counts.
        if (anyLine) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight;
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize honours EXACTLY and AT_MOST limits, so the measured width can be smaller
        // than the widest line when the parent caps it.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Lines are broken against the final width; this matches the walk in onMeasure when the
        // laid-out width equals the width spec.
        int maxLineWidth = width - getPaddingLeft() - getPaddingRight();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean firstInLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // start is the offset of the child's margin box from the line's starting edge; x is
            // where the previous box ended.
            int start = firstInLine ? 0 : x + horizontalSpacing;
            if (!firstInLine && start + childWidth > maxLineWidth) {
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
                start = 0;
            }
            int left;
            if (rtl) {
                // In right-to-left layouts the same offset is measured from the right padding
                // edge, so the first child sits rightmost. Example: width 400, right padding 10,
                // start 0, a 100-wide box and a left margin of 5 give left = 295.
                left = width - getPaddingRight() - start - childWidth + lp.leftMargin;
            } else {
                left = getPaddingLeft() + start + lp.leftMargin;
            }
            int top = y + lp.topMargin;
            // The child is laid out at its measured size without margins; margins only shift its
            // position.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x = start + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            firstInLine = false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for plain LayoutParams makes addView convert them through
        // generateLayoutParams, so the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
