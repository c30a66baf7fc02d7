/*
 * Vertical layout that lets a header scroll out of view above a ViewPager. Its views are looked up
 * after inflation, measuring fixes the scroll range from the header's height, and scrollTo keeps
 * scrolling within that range.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StickyLayoutHost2 extends LinearLayout {
    private int headerHeight;
    /**
     * Maximum vertical scroll offset, recomputed on every measure pass.
     */
    private int                mHeaderHeight;
    private ViewPager          mContentView;
    private LinearLayout               mHeaderView;
    private MagicIndicator               mStickyView;

    public StickyLayoutHost2(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated children, because onMeasure dereferences the header
        // without a null check.
        mContentView = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        mHeaderView = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
        mStickyView = (MagicIndicator) findViewById(R.id.id_stickynavlayout_indicator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header is read before super.onMeasure measures it, so this is its height from the
        // previous pass.
        int measuredHeight = mHeaderView.getMeasuredHeight();
        mHeaderHeight = measuredHeight-headerHeight;
        // Grow the layout by the scrollable header part so the content fills the screen once it is scrolled away
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0)
            y = 0;

        // With a range of 300, scrollTo(0, 450) stops at 300 and scrollTo(0, -20) at 0.
        y = y > mHeaderHeight ? mHeaderHeight : y;
        super.scrollTo(x, y);
    }

    public StickyLayoutHost2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
