/* Stand-in for MagicIndicator's CommonNavigator: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row of the adapter's titles with the adapter's indicator drawn behind them.
 * <p>
 * In adjust mode the titles share the width equally; otherwise each keeps its own width and the
 * row scrolls sideways, keeping the current title in the middle. Page scrolls make titles enter
 * and leave, page selection selects and deselects them, and both move the indicator; a page chosen
 * without a finger (a tapped title) is shown at once rather than following the pager's slide.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mLeftPadding;
    private int mRightPadding;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private boolean mAttached;

    private int mSelectedIndex;
    private int mScrollPosition;
    private float mScrollOffset;
    private int mScrollOffsetPixels;
    /** How far each title is entered: 1 fully, 0 not at all, below 0 not told yet. */
    private float[] mEnterFractions = new float[0];
    private float mLastScrollValue;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /** Whether a finger moves the pager since it last rested (its scrolls then lead the titles). */
    private boolean mDragged;
    /** A page chosen without a finger (a tapped title): titles and indicator stand on it at once. */
    private boolean mJumped;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAttached) {
                init();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    /** Whether the titles share the width equally; takes effect when the titles are next built. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        // Only adjust mode and paddings can be set here; the library's CommonNavigator also has
        // setters such as setSkimOver, setFollowTouch, setSmoothScroll and setIndicatorOnTop.
        mRightPadding = rightPadding;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private int count() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    /** Builds titles and indicator from the adapter. */
    private void init() {
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        mPositionDataList.clear();
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);

        ViewGroup row;
        if (mAdjustMode) {
            row = this;
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            row = new FrameLayout(getContext());
            mScrollView.addView(row, new HorizontalScrollView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        row.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams params = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, params);
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                indicatorContainer.addView((View) mIndicator, new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mEnterFractions = new float[count()];
        Arrays.fill(mEnterFractions, -1f);
        mLastScrollValue = mScrollPosition + mScrollOffset;
        applySelection(-1, mSelectedIndex);
        dispatchTitleScroll(mScrollPosition, mScrollOffset);
    }

    private IPagerTitleView titleAt(int index) {
        if (index < 0 || index >= count()) {
            return null;
        }
        View child = mTitleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    private void applySelection(int oldIndex, int newIndex) {
        int count = count();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == newIndex) {
                title.onSelected(i, count);
            } else if (oldIndex < 0 || i == oldIndex) {
                title.onDeselected(i, count);
            }
        }
    }

    private void dispatchTitleScroll(int position, float offset) {
        int count = count();
        float value = position + offset;
        boolean leftToRight = value >= mLastScrollValue;
        mLastScrollValue = value;
        for (int i = 0; i < count; i++) {
            float fraction = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            float old = mEnterFractions[i];
            if (fraction == old) {
                continue;
            }
            mEnterFractions[i] = fraction;
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (fraction > old) {
                title.onEnter(i, count, fraction, leftToRight);
            } else {
                title.onLeave(i, count, 1f - fraction, leftToRight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        collectPositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, mScrollOffsetPixels);
        }
        scrollToCurrent();
    }

    /** Title bounds in the coordinates shared by the titles row and the indicator. */
    private void collectPositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < count(); i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = mTitleContainer.getLeft() + child.getLeft();
            data.mTop = mTitleContainer.getTop() + child.getTop();
            data.mRight = mTitleContainer.getLeft() + child.getRight();
            data.mBottom = mTitleContainer.getTop() + child.getBottom();
            if (child instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) child;
                data.mContentLeft = mTitleContainer.getLeft() + measurable.getContentLeft();
                data.mContentTop = mTitleContainer.getTop() + measurable.getContentTop();
                data.mContentRight = mTitleContainer.getLeft() + measurable.getContentRight();
                data.mContentBottom = mTitleContainer.getTop() + measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    /** Keeps the current title in the middle of a scrolling row. */
    private void scrollToCurrent() {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(mScrollPosition, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(mScrollPosition + 1, last)));
        float center = current.horizontalCenter()
                + (next.horizontalCenter() - current.horizontalCenter()) * mScrollOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mJumped) {
            return; // the pager's slide to a chosen page: already shown on it
        }
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        mScrollOffsetPixels = positionOffsetPixels;
        if (mTitleContainer == null) {
            return;
        }
        dispatchTitleScroll(position, positionOffset);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToCurrent();
    }

    @Override
    public void onPageSelected(int position) {
        int old = mSelectedIndex;
        mSelectedIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        if (old != position) {
            applySelection(old, position);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // Chosen without a finger while the pager slides there: follow the page, not the slide.
        if (!mDragged && mScrollState == ViewPager.SCROLL_STATE_SETTLING) {
            mJumped = false;
            onPageScrolled(position, 0f, 0);
            mJumped = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state != ViewPager.SCROLL_STATE_SETTLING) {
            mDragged = state == ViewPager.SCROLL_STATE_DRAGGING;
            mJumped = false;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
